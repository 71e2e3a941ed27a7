/*
 * Holds the typed arguments for the add-demand destination, with status defaulting to 0.
 */
package com.ramcosta.composedestinations.generated.destinations

data class AddDemandScreenDestinationNavArgs(
    val requirementId: Long,
    val status: Int = 0,
)
