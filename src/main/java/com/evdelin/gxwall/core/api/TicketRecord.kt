package com.evdelin.gxwall.core.api

/**
 * One work order in member/ticketPage; status 1 is shown as handled.
 */
data class TicketRecord(
    val status: Int = 0,
    val submitTime: String = "",
    val ticketId: Long = 0L,
    val title: String = ""
)
