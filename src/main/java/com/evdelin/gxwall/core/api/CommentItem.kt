/*
 * Holds a comment whose children list nests replies of the same type, forming a tree.
 */
package com.evdelin.gxwall.core.api

/**
 * Every property has a default; only replyPosterNickname may be null.
 */
data class CommentItem(
    val children: List<CommentItem> = emptyList(),
    val commentId: Long = 0,
    val content: String = "",
    val parentId: Long = 0,
    val postId: Long = 0,
    val postType: Int = 0,
    val posterAvatar: String = "",
    val posterId: Long = 0,
    val posterNickname: String = "",
    val pubTime: String = "",
    val replyPosterAvatar: String = "",
    val replyPosterId: Long = 0,
    val replyPosterNickname: String? = "",
    val reportStatus: Int = 0,
    val status: Int = 0
)
