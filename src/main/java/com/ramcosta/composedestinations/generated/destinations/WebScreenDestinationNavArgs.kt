/*
 * Holds WebScreen's arguments. The title defaults to empty, the same as the route's default.
 */
package com.ramcosta.composedestinations.generated.destinations

public data class WebScreenDestinationNavArgs(
    public val url: String,
    public val title: String = ""
)
