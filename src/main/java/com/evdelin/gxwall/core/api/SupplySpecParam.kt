/*
 * Holds one specification entry: its name, inventory count and Double price.
 */
package com.evdelin.gxwall.core.api

data class SupplySpecParam(
    val inventory: Long = 0,
    val name: String = "",
    val price: Double = 0.0
)
