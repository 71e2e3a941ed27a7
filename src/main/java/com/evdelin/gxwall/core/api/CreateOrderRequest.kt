package com.evdelin.gxwall.core.api

/** 创建订单请求体 */
data class CreateOrderRequest(
    val supplyId: Long,
    val addressId: Long?,
    val buyCount: Int,
    val notes: String? = null,
    val specificationId: Long? = null
)
