/*
 * exposition and orderId must be passed in, while orderMediaList defaults to null.
 */
package com.evdelin.gxwall.core.api

data class RefundCreateRequest(
    val exposition: String,
    val orderId: Long,
    val orderMediaList: List<OrderMedia>? = null
)
