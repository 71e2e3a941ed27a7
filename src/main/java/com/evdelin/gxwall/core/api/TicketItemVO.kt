/*
 * Immutable record of one ticket item, with poster details and OrderMedia attachments.
 */
package com.evdelin.gxwall.core.api

/**
 * All defaults allow a no-argument instance; ids default to zero.
 */
data class TicketItemVO(
    val exposition: String = "",
    val orderMediaList: List<OrderMedia> = emptyList(),
    val posterAvater: String = "",
    val posterId: Long = 0L,
    val posterNickname: String = "",
    val posterTime: String = "",
    val posterType: Int = 0,
    val ticketId: Long = 0L,
    val ticketItemId: Long = 0L
)
