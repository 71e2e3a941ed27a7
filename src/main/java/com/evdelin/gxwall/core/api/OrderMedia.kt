/*
 * Describes one order media entry tied to a record through parentId.
 */
package com.evdelin.gxwall.core.api

data class OrderMedia(
    val mediaThumb: String = "",
    val mediaType: Int = 0,
    val mediaUrl: String = "",
    val orderMediaId: Long = 0L,
    val parentId: Long = 0L
)
