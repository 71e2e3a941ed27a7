package com.evdelin.gxwall.core.api

/**
 * Body of member/ticketPost: type 1 opens a work order, type 2 replies to ticketId.
 */
data class TicketRequest(
    val content: String = "",
    val faultImgs: List<OrderMedia> = emptyList(),
    val ticketId: Long? = null,
    val title: String = "",
    val type: Int = 1
)
