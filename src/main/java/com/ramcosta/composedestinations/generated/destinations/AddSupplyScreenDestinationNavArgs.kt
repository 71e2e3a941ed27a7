/*
 * Carries the required supplyId for AddSupplyScreenDestination's route and screen.
 */
package com.ramcosta.composedestinations.generated.destinations

data class AddSupplyScreenDestinationNavArgs(
    val supplyId: Long,
)
