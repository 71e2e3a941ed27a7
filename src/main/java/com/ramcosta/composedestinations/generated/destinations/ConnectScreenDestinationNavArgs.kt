/*
 * Holds the connect destination's three required arguments; property order fixes destructuring.
 */
package com.ramcosta.composedestinations.generated.destinations

data class ConnectScreenDestinationNavArgs(
    val orderTakeId: Long,
    val takePeopleId: Long,
    val status: Int
)
