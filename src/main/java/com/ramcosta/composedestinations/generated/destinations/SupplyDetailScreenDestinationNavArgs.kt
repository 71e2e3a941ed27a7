/*
 * Holds the single id passed to the detail screen.
 */
package com.ramcosta.composedestinations.generated.destinations

public data class SupplyDetailScreenDestinationNavArgs(
    public val supplyId: Long,
)
