/*
 * Holds one supply order record: buyer and seller identities, title, specification, thumbnail,
 * count, prices, status codes and express shipping details, with all times kept as strings.
 */
package com.evdelin.gxwall.core.api

/**
 * Every property defaults to zero or an empty string, so an instance can be built with no
 * arguments.
 */
data class OrderSupplyItem(
    val buyCount: Int = 0,
    val buyerId: Long = 0L,
    val buyerNickname: String = "",
    val deliveryMethod: Int = 0,
    val expressName: String = "",
    val expressNumber: String = "",
    val expressTime: String = "",
    val payTime: String = "",
    val sellPrice: Double = 0.0,
    val sellTotalPrice: Double = 0.0,
    val sellerId: Long = 0L,
    val sellerNickname: String = "",
    val setPrice: Double = 0.0,
    val specificationName: String = "",
    val status: Int = 0,
    val submitTime: String = "",
    val supplyId: Long = 0L,
    val supplyOrderId: Long = 0L,
    val thumbUrl: String = "",
    val title: String = ""
)
