/*
 * Carries three ratio values as strings, each defaulting to empty.
 */
package com.evdelin.gxwall.core.api

data class PromotionRatioVO(
    val requirementEnergyRatio: String = "",
    val requirementReferrerRatio: String = "",
    val supplyReferrerRatio: String = ""
)
