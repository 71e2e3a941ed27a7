/*
 * Consignment view object; every field has a default, allowing construction with no arguments.
 */
package com.evdelin.gxwall.core.api

data class ConsignmentVO(
    val consignmentId: Long = 0L,
    val exposition: String = "",
    val orderMediaList: List<OrderMedia> = emptyList(),
    val posterName: String = "",
    val status: Int = 0,
    val uploadTime: String = ""
)
