/*
 * Holds one supply order as an immutable value: the delivery address, buyer and seller, prices,
 * fees, dispute amounts, express tracking, payment and status codes.
 */
package com.evdelin.gxwall.core.api

/**
 * Every property has a default, so it can be built without arguments. arbitrationStatus,
 * refundStatus and the express fields can be null as well, and refundStatus defaults to -1 rather
 * than 0.
 */
data class OrderSupplyDetail(
    val addressDetails: String = "",
    val addressDivision: String = "",
    val addressPhone: String = "",
    val addressReceiver: String = "",
    //仲裁
    val arbitrationStatus:Int?=0,
    val buyCount: Long = 0,
    val buyerDisputeMoney: Double = 0.0,
    val buyerId: Long = 0,
    val buyerNickname: String = "",
    val deliveryMethod: Int = 0,
    //快递信息
    val expressName:String?="",
    val expressNumber:String?="",
    val expressTime:String?="",
    val notes: String = "",
    val payMethod:Int=0,
    val payTime: String = "",
    val platformFee: Double=0.0,
    val priceMode:Int=0,
    val refundStatus:Int?=-1,
    val sellPrice: Double = 0.0,
    val sellTotalPrice: Double = 0.0,
    val sellerDisputeMoney: Double = 0.0,
    val sellerId: Long = 0,
    val sellerNickname: String = "",
    val setPrice: Double = 0.0,
    val specificationId: Long = 0,
    val specificationName: String = "",
    val status: Int = 0,
    val submitTime: String = "",
    val supplyId: Long = 0,
    val supplyOrderId: Long = 0,
    val thumbUrl: String = "",
    val title: String = "",
    val tradeNo: String = "",
    )
