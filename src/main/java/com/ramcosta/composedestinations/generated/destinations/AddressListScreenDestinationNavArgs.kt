/*
 * Carries selectAddress, false unless set, for AddressListScreenDestination.
 */
package com.ramcosta.composedestinations.generated.destinations

data class AddressListScreenDestinationNavArgs(
    val selectAddress: Boolean = false,
)
