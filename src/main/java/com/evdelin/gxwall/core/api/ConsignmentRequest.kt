/*
 * Consignment request body; orderTakeId is required, orderMediaList may be null.
 */
package com.evdelin.gxwall.core.api

data class ConsignmentRequest(
    val exposition: String,
    val orderMediaList: List<OrderMedia>? = null,
    val orderTakeId: Long
)
