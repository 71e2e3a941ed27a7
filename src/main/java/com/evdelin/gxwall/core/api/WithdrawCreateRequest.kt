/*
 * Carries a withdrawal amount and an integer withdrawal type, both defaulting to zero.
 */
package com.evdelin.gxwall.core.api

data class WithdrawCreateRequest(
    val money: Double = 0.0,
    val withdrawType: Int = 0,
)
