/*
 * Request body shared by both password-recovery steps; unset fields default to empty strings.
 */
package com.evdelin.gxwall.core.api

data class LostPasswordRequest(
    val cardName: String = "",
    val cardNumber: String = "",
    val code: String = "",
    val password: String = "",
    val phone: String = "",
    val token: String = "",
)
