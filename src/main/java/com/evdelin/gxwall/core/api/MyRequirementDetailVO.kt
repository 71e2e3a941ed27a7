package com.evdelin.gxwall.core.api

/**
 * 我的需求详情 VO
 */
data class MyRequirementDetailVO(
    val exposition: String = "",
    val moneyNet: Double = 0.0,
    val moneyReward: Double = 0.0,
    val orderTakeList: List<RequirementOrderTakeVO> = emptyList(),
    val requirementId: Long = 0L,
    val requirementPeople: Long = 0L,
    val title: String = ""
)
