/*
 * Holds both ids; their order drives Content's destructuring.
 */
package com.ramcosta.composedestinations.generated.destinations

public data class SupplyCreateOrderScreenDestinationNavArgs(
    public val supplyId: Long,
    public val specificationId: Long,
)
