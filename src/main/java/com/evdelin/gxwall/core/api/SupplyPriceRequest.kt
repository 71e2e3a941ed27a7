/*
 * Groups a price with a supply id and a specification id.
 */
package com.evdelin.gxwall.core.api

data class SupplyPriceRequest(
    val price: Double = 0.0,
    val specificationId: Long = 0L,
    val supplyId: Long = 0L
)
