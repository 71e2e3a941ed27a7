/*
 * Holds the token that lostPasswordStep1 returns; it defaults to an empty string.
 */
package com.evdelin.gxwall.core.api

data class LostPasswordToken(
    val token: String = "",
)
