package com.ramcosta.composedestinations.generated.destinations

/**
 * Holds the WeChat login token that the bind-phone step sends back with the phone; no default.
 */
public data class BindPhoneNumberScreenDestinationNavArgs(
    public val token: String,
)
