/*
 * Holds withdrawal amounts, a handling fee and a platform ratio kept as text.
 */
package com.evdelin.gxwall.core.api

data class WithdrawCanVO(
    val accountMoney: Double = 0.0,
    val canMoney: Double = 0.0,
    val handlingFee: Double = 0.0,
    val platformRatio: String = "",
)
