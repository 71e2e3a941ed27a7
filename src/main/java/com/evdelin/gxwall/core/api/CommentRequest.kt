/*
 * Carries a comment request; only commentId is nullable, defaulting to null.
 */
package com.evdelin.gxwall.core.api

data class CommentRequest(
    val action: Int = 0,
    val commentId: Long? = null,
    val content: String = "",
    val parentId: Long = 0,
    val postId: Long = 0,
    val postType: Int = 0,
    val replyPosterId: Long = 0
)
