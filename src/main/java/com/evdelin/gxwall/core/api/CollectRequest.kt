package com.evdelin.gxwall.core.api

/**
 * 收藏帖子参数
 */
data class CollectRequest(
    /** 操作类型 */
    val action: Int = 1,
    /** 帖子ID */
    val postId: Long = 0L,
    /** 帖子类型 */
    val postType: Int = 0
)
