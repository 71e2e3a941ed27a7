/*
 * Holds the single required parentId argument for the add-express destination.
 */
package com.ramcosta.composedestinations.generated.destinations

data class AddExpressScreenDestinationNavArgs(
    val parentId: Long,
)
