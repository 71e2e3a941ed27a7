/*
 * Holds the six edit-address arguments, with defaults that match the declared navigation
 * arguments; the field order is what the destructuring in Content depends on.
 */
package com.ramcosta.composedestinations.generated.destinations

data class EditAddressScreenDestinationNavArgs(
    val addressId: Long? = null,
    val receiver: String? = null,
    val phone: String? = null,
    val adminDivision: String? = null,
    val detailedAddress: String? = null,
    val isDefault: Boolean = false,
)
