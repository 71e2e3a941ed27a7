/*
 * Pairs an integer exchange type with a decimal source count; both default to zero.
 */
package com.evdelin.gxwall.core.api

data class ExchangeCreateRequest(
    val exchangeType: Int = 0,
    val sourceCount: Double = 0.0
)
