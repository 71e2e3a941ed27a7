/*
 * Address request with AddressInfo's editable fields, an action code defaulting to 1 and a
 * nullable addressId.
 */
package com.evdelin.gxwall.core.api

data class AddressRequest(
    val action: Int = 1,
    val addressId: Long? = null,
    val adminDivision: String = "",
    val detailedAddress: String = "",
    val first: Int = 0,
    val phone: String = "",
    val receiver: String = "",
)
