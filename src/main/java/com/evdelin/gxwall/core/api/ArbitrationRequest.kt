/*
 * Arbitration submission for one orderId; exposition and orderId are required, and the media list
 * defaults to null.
 */
package com.evdelin.gxwall.core.api

data class ArbitrationRequest(
    val exposition: String,
    val orderId: Long,
    val orderMediaList: List<OrderMedia>? = null
)
