/*
 * Carries the Int argument that selects the search screen's type.
 */
package com.ramcosta.composedestinations.generated.destinations

data class SearchScreenDestinationNavArgs(val type: Int)
