/*
 * Password login credentials by member code; device defaults to "Android".
 */
package com.evdelin.gxwall.core.api

data class PasswordLoginRequest(
    val device: String = "Android",
    val memberCode: String,
    val password: String
)
