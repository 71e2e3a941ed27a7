/*
 * Phone login with phone number and code; device defaults to "Android".
 */
package com.evdelin.gxwall.core.api

data class PhoneLoginRequest(
    val code: String,
    val device: String = "Android",
    val phone: String
)
