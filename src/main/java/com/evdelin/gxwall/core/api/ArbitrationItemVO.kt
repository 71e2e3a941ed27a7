/*
 * Arbitration entry with its exposition, OrderMedia attachments, post time and poster nickname,
 * all defaulting to empty.
 */
package com.evdelin.gxwall.core.api

data class ArbitrationItemVO(
    val arbitrationItemId: Long = 0,
    val exposition: String="",
    val orderMediaList: List<OrderMedia> = emptyList(),
    val postTime: String = "",
    val posterNickname: String = "",
)
