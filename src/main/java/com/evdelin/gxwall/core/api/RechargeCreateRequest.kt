/*
 * Pairs a money amount with an integer recharge type; both default to zero.
 */
package com.evdelin.gxwall.core.api

data class RechargeCreateRequest(
    val money: Double = 0.0,
    val rechargeType: Int = 0
)
