/*
 * Holds one order-take record as paged by pageOrderTake, linking a take to its requirement, poster
 * and taker.
 */
package com.evdelin.gxwall.core.api

/**
 * All properties default to zero or empty, allowing construction without arguments.
 */
data class OrderTakeItem(
    val expressSubmit: Int = 0,
    val moneyNet: Double = 0.0,
    val overPercent: Double = 0.0,
    val overTime: String = "",
    val requirementId: Long = 0L,
    val requirementOrderTakeId: Long = 0L,   // 接单号
    val requirementPosterId: Long = 0L,   // 需求方 ID
    val status: Int = 0,    // 接单状态

    val takePeopleId: Long = 0L,
    val takeTime: String = "",
    val thumbUrl: String = "",
    val title: String = ""
)
