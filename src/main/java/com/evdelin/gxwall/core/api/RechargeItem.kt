/*
 * Describes one recharge: ids, amount, integer type and status, submit time and trade number.
 */
package com.evdelin.gxwall.core.api

data class RechargeItem(
    val bankRechargeId: Long = 0L,
    val memberId: Long = 0L,
    val money: Double = 0.0,
    val rechargeId: Long = 0L,
    val rechargeType: Int = 0,
    val status: Int = 0,
    val submitTime: String = "",
    val tradeNo: String = ""
)
