/*
 * Holds one refund record, and every property has a default, so it can be built with no arguments.
 */
package com.evdelin.gxwall.core.api

data class RefundItem(
    val exposition: String = "",
    val orderId: Long = 0,
    val orderMediaList: List<OrderMedia> = emptyList(),
    val postTime: String = "",
    val poster: MemberVO = MemberVO(),
    val refundId: Long = 0
)
