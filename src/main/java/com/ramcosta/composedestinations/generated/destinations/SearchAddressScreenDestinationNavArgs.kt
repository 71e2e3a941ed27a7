/*
 * Holds the single mandatory address argument for the address search destination.
 */
package com.ramcosta.composedestinations.generated.destinations

data class SearchAddressScreenDestinationNavArgs(val localAddress: String)
