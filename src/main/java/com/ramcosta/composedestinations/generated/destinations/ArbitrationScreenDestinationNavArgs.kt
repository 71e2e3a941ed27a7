/*
 * Holds the three values an arbitration screen route carries: two ids and a status.
 */
package com.ramcosta.composedestinations.generated.destinations

data class ArbitrationScreenDestinationNavArgs(
    val takePeopleId: Long,
    val orderTakeId: Long,
    val status: Int
)
