/*
 * Carries the orderId that the detail destination reads from its route.
 */
package com.ramcosta.composedestinations.generated.destinations

data class MyBoughtDetailScreenDestinationNavArgs(
    val orderId: Long,
)
