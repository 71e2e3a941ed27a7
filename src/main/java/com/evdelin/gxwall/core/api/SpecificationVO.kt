/*
 * Describes one specification's inventory and prices, defaulting to zeros and an empty name.
 */
package com.evdelin.gxwall.core.api

data class SpecificationVO(
    val inventory: Long = 0,
    val name: String = "",
    val price: Double = 0.0,
    val sellPrice: Double = 0.0,
    val specificationId: Long = 0,
    val supplyId: Long = 0,
)
