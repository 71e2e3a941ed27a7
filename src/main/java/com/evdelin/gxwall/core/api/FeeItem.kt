/*
 * Holds a fee type, money amount and requirementFeeId, each defaulting to zero.
 */
package com.evdelin.gxwall.core.api

data class FeeItem(
    val feeType: Int = 0,
    val money: Double = 0.0,
    val requirementFeeId: Long = 0
)
