package com.evdelin.gxwall.core.api

/**
 * Same fields and defaults as PostMedia, yet a distinct type that cannot be passed where PostMedia
 * is expected.
 */
data class PostMediaVO(
    val mediaSize: String = "",
    val mediaThumb: String = "",
    val mediaType: Int = 0,
    val mediaUrl: String = "",
    val postId: Long = 0L,
    val postMediaId: Long = 0L,
    val postType: Int = 0
)
