/*
 * Holds one broadcast record: title, text, image, team, counts, energy, star and money values.
 */
package com.evdelin.gxwall.core.api

import androidx.annotation.Keep

/**
 * Unlike the other records, every field defaults to null, so readers must handle absent values.
 */
@Keep
data class BroadcastVO(
    val backImg: String? = null,
    val broadcastCount: Int? = null,
    val broadcastTeam: String? = null,
    val energy: Int? = null,
    val exposition: String? = null,
    val moneyNet: Double? = null,
    val moneyReward: Double? = null,
    val moneyStatus: Int? = null,
    val name: String? = null,
    val requirementId: Long? = null,
    val star: Int? = null,
    val title: String? = null
)
