/*
 * Holds the single mandatory argument of the order acceptance destination.
 */
package com.ramcosta.composedestinations.generated.destinations

public data class OrderAcceptanceScreenDestinationNavArgs(
    val orderTakeId: Long,
)
