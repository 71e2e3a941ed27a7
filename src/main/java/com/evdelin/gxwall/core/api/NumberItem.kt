/*
 * Pairs a number string with a pause value; both default to empty or zero.
 */
package com.evdelin.gxwall.core.api

data class NumberItem(
    val number: String = "",
    val pause: Int = 0
)
