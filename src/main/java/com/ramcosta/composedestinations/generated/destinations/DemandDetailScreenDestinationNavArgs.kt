/*
 * Holds the single requirementId, parsed from either the route or the deep link.
 */
package com.ramcosta.composedestinations.generated.destinations

data class DemandDetailScreenDestinationNavArgs(
	val requirementId: Long,
)
