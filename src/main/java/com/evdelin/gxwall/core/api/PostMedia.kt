/*
 * One media item of a post; every field has a default, so PostMedia() needs no arguments.
 */
package com.evdelin.gxwall.core.api

data class PostMedia(
    val mediaSize: String = "",
    val mediaThumb: String = "",
    val mediaType: Int = 0,
    val mediaUrl: String = "",
    val postId: Long = 0L,
    val postMediaId: Long = 0L,
    val postType: Int = 0
)
