package com.evdelin.gxwall.core.api

/** 佣金汇总 */
data class CommissionSumVO(
    val energyAmount: Double = 0.0,
    val platAmount:   Double = 0.0,
    val rewardAmount: Double = 0.0
)
