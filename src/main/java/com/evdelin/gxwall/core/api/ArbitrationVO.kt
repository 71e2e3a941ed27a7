/*
 * Holds one arbitration record: its money, items, linked order, result text, status and submission
 * time.
 */
package com.evdelin.gxwall.core.api

import androidx.annotation.Keep

/**
 * Scalar fields are nullable but default to zero or empty, while itemList is non-null.
 */
@Keep
data class ArbitrationVO(
    val arbitrationId: Long? = 0,
    val arbitrationMoney: Double? = 0.0,
    val itemList: List<ArbitrationItemVO> = listOf(),
    val orderId: Long? = 0,
    val resultExposition: String? = "",
    val status: Int? = 0,
    val submitTime: String? = ""
)
