/*
 * Plain data holder for one conversation row's summary fields.
 */
package com.evdelin.gxwall.message

data class MessageData(
    val name: String,
    val lastMessage: String,
    val time: String,
    val unreadCount: Int
)
