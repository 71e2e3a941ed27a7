/*
 * Holds one exchange record, with every field defaulted so it can be built without arguments.
 */
package com.evdelin.gxwall.core.api

data class ExchangeItem(
    val exchangeId: Long = 0,
    val exchangeTime: String = "",
    val exchangeType: Int = 0,
    val memberId: Long = 0,
    val sourceCount: Double = 0.0,
    val targetCount: Double = 0.0
)
