/*
 * One withdrawal record: amounts, fee, bank details, audit and timing strings, and integer status
 * and type codes.
 */
package com.evdelin.gxwall.core.api

/**
 * Only bankNumber, orderNo and payTime may be null.
 */
data class WithdrawItem(
    val auditor: String = "",
    val auditorTime: String = "",
    val bankAccount: String = "",
    val bankName: String = "",
    val bankNumber: String? = "",
    val handlingFee: Double = 0.0,
    val memberId: Long = 0,
    val money: Double = 0.0,
    val needAuditor: Int = 0,
    val orderNo: String? = "",
    val payTime: String? = "",
    val status: Int = 0,
    val submitTime: String = "",
    val withdrawId: Long = 0,
    val withdrawType: Int = 0,
)
