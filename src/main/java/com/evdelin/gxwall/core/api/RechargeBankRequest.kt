/*
 * Bundles a bank recharge: amount, proof URL, inBankId and the sender's bank details.
 */
package com.evdelin.gxwall.core.api

data class RechargeBankRequest(
    val inBankId: Long = 0L,
    val money: Double = 0.0,
    val proofUrl: String = "",
    val sendBankAccount: String = "",
    val sendBankName: String = "",
    val sendBankNumber: String = ""
)
