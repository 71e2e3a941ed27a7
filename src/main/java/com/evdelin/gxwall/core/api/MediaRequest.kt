/*
 * Media item request with URL, thumbnail, size and type, defaulting to empty or zero.
 */
package com.evdelin.gxwall.core.api

data class MediaRequest(
    val mediaSize: String = "",
    val mediaThumb: String = "",
    val mediaType: Int = 0,
    val mediaUrl: String = "",
)
