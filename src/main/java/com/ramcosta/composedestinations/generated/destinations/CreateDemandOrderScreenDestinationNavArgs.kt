/*
 * Holds the three parsed route values for the order-creation destination.
 */
package com.ramcosta.composedestinations.generated.destinations

data class CreateDemandOrderScreenDestinationNavArgs(
	val id: Long,
	val count: Int,
	val isCreate: Boolean,
)
