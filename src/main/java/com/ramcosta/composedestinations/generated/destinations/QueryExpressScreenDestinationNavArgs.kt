package com.ramcosta.composedestinations.generated.destinations

/**
 * Carries the required parentId that QueryExpressScreenDestination reads and passes on.
 */
data class QueryExpressScreenDestinationNavArgs(
    val parentId: Long,
)
