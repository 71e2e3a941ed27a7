/*
 * Holds one bought order's fields; amount is a Double and both times are plain strings.
 */
package com.evdelin.gxwall.profile.mybought

data class BoughtOrderItem(
    val id: Long,
    val title: String,
    val description: String,
    val amount: Double,
    val quantity: Int,
    val status: String,
    val createTime: String,
    val updateTime: String
)
