/*
 * Holds one requirement summary row; each field falls back to an empty string or zero when omitted
 * at construction.
 */
package com.evdelin.gxwall.core.api

data class MyRequirementItem(
    val exposition: String = "",
    val moneyReward: Double = 0.0,
    val moneyStatus: Int = 0,
    val onlinePeriodEndDate: String = "",
    val requirementId: Long = 0L,
    val requirementPeople: Long = 0L,
    val status: Int = 0,
    val submitTime: String = "",
    val thumbUrl: String = "",
    val title: String = ""
)
