/*
 * Holds one requirement as a list entry and works out a width-to-height ratio from its posterSize
 * text.
 */
package com.evdelin.gxwall.core.api

import java.math.BigDecimal
import java.math.RoundingMode

data class RequirementItem(
    val channelName: String = "",
    val channelStar: Long = 0,
    val distance: Float = 0f,
    val exposition: String = "",
    val moneyNet: Double = 0.0,
    val moneyStatus: Int = 0,
    val poster: MemberVO? = null,
    val posterId: Long = 0,
    val posterSize: String = "",
    val posterUrl: String = "",
    val requirementId: Long = 0,
    val title: String = ""
) {
    /**
     * 获取宽高比
     */
    fun getScale(): Double {
        var scale = 1.0
        if (posterSize.isNotEmpty()) {
            // For "300*200" the parts are 300 and 200, giving 1.5 once rounded half up to one
            // decimal place.
            val split = posterSize.split("*")
            // Any other number of parts, like an empty posterSize, leaves the ratio at 1.0.
            if (split.size == 2) {
                scale = BigDecimal(split[0])
                    .divide(BigDecimal(split[1]), 1, RoundingMode.HALF_UP).toDouble()
            }
        }
        return scale
    }
}
