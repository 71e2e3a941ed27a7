/*
 * Groups requirement, poster and taker values in one immutable data class, and every property has
 * a default.
 */
package com.evdelin.gxwall.core.api

/**
 * The defaults give a no-argument constructor; only overTime and takePeople may be null.
 */
data class RequirementOrderTakeVO(
    val expressSubmit: Int = 0,
    val moneyNet: Double = 0.0,
    val overPercent: Double = 0.0,
    val overTime: String? = "",
    val requirementId: Long = 0L,
    val requirementOrderTakeId: Long = 0L,
    val requirementPosterId: Long = 0L,
    val status: Int = 0,
    val takePeople: MemberVO? = null,
    val takePeopleId: Long = 0L,
    val takeTime: String = "",
    val thumbUrl: String = "",
    val title: String = "",
)
