/*
 * Deal notification entry with no default values, so every field must be supplied.
 */
package com.evdelin.gxwall.core.api

data class DealInformItem(
    val dealInformId: Long,
    val exposition: String,
    val informTime: String,
    val informType: Int,
    val memberId: Long,
    val readFlag: Int,
    val targetId: Long,
    val thumbUrl: String,
    val title: String
)
