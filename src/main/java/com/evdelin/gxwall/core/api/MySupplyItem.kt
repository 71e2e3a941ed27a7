/*
 * Summarizes one supply listing; every field defaults to zero or empty text.
 */
package com.evdelin.gxwall.core.api

data class MySupplyItem(
    val inventory: Int = 0,
    val priceBetween: String = "",
    val sellCount: Int = 0,
    val status: Int = 0,
    val supplyId: Long = 0L,
    val thumbUrl: String = "",
    val title: String = "",
    val viewCount: Int = 0
)
