/*
 * Holds one bank account entry, with all fields non-null and empty by default.
 */
package com.evdelin.gxwall.core.api

data class BankAccountItem(
    val bankAccount: String = "",
    val bankId: Long = 0,
    val bankName: String = "",
    val bankNumber: String = ""
)
