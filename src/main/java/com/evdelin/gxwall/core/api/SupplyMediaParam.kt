/*
 * Carries one media entry's URL, thumbnail, size and numeric type code.
 */
package com.evdelin.gxwall.core.api

data class SupplyMediaParam(
    val mediaSize: String = "",
    val mediaThumb: String = "",
    val mediaType: Int = 0,
    val mediaUrl: String = ""
)
