/*
 * Holds one promotion record; every field has a default, so it can be built with no arguments.
 */
package com.evdelin.gxwall.core.api

data class PromotionItem(
    val isRealname: Int = 0,
    val isValid: Int = 0,
    val memberCode: String = "",
    val memberId: Long = 0L,
    val memberNickname: String = "",
    val promoterId: Long = 0L,
    val promotionId: Long = 0L,
    val promotionTime: String = ""
)
