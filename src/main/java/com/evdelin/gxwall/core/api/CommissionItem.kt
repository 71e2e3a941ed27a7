/*
 * Holds one commission record tying a Double amount to contributor, member, order and post
 * identifiers, plus the post's title and thumbnail.
 */
package com.evdelin.gxwall.core.api

data class CommissionItem(
    val amount: Double = 0.0,
    val commissionId: Long = 0,
    val commissionType: Int = 0,
    val contributorId: Long = 0,
    val contributorName: String = "",
    val createTime: String = "",
    val memberId: Long = 0,
    val orderId: Long = 0,
    val orderStatus: Int = 0,
    val postId: Long = 0,
    val postTitle: String = "",
    val postType: Int = 0,
    val postThumb: String = ""
)
