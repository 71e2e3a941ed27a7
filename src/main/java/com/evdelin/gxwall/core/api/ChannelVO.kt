package com.evdelin.gxwall.core.api

/**
 * 渠道信息
 */
data class ChannelVO(
    val channelId: Long = 0L,
    val energy: Long = 0L,
    val lowestReward: Double = 0.0,
    val name: String = "",
    val star: Long = 0L
)
