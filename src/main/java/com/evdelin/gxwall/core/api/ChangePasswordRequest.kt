/*
 * Bundles a code, a password and a phone as strings; all three must be supplied.
 */
package com.evdelin.gxwall.core.api

data class ChangePasswordRequest(
    val code: String,
    val password: String,
    val phone: String
)
