/*
 * Holds the single Int type argument for the message search destination.
 */
package com.ramcosta.composedestinations.generated.destinations

data class MessageSearchScreenDestinationNavArgs(
    val type: Int,
)
