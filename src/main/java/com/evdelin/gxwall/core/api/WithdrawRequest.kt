/*
 * Groups Alipay login and bank account details, each defaulting to an empty string.
 */
package com.evdelin.gxwall.core.api

data class WithdrawRequest(
    val alipayLogin: String = "",
    val bankAccount: String = "",
    val bankName: String = "",
    val bankNumber: String = "",
)
