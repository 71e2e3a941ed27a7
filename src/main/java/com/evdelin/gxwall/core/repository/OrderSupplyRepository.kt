/*
 * Wraps the order-supply endpoints of OrderSupplyApi in suspending calls. Each request goes to the
 * injected api, its response is turned into a result with toResult and unwrapped with getOrThrow,
 * and the whole chain runs inside BaseRepository's safeApiCall. The class keeps no state beyond
 * the api reference, so its methods can be called in any order.
 */
package com.evdelin.gxwall.core.repository

import com.evdelin.gxwall.core.api.CreateOrderRequest
import com.evdelin.gxwall.core.api.OrderSupplyApi
import com.evdelin.gxwall.core.api.RefundCreateRequest
import com.evdelin.gxwall.core.data.repository.BaseRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OrderSupplyRepository @Inject constructor(
    private val api: OrderSupplyApi
) : BaseRepository() {

    /**
     * getOrThrow raises any failure inside the safeApiCall block, so what the caller gets on error
     * depends on how safeApiCall handles the thrown exception.
     */
    suspend fun createOrder(param: CreateOrderRequest) = safeApiCall { api.createOrder(param).toResult().getOrThrow() }
    /**
     * The paging, status and title filters default to null and are passed to the api as given.
     */
    suspend fun myBuyOrderPage(pageSize: Int? = null, start: Int? = null, status: Int? = null, title: String? = null) = safeApiCall { api.myBuyOrderPage(pageSize, start, status, title).toResult().getOrThrow() }
    suspend fun myOrderChangePrice(newPrice: Double? = null, orderId: Long? = null) = safeApiCall { api.myOrderChangePrice(newPrice, orderId).toResult().getOrThrow() }
    suspend fun myOrderDetails(orderId: Long) = safeApiCall { api.myOrderDetails(orderId).toResult().getOrThrow() }
    suspend fun myOrderReceive(orderId: Long) = safeApiCall { api.myOrderReceive(orderId).toResult().getOrThrow() }
    suspend fun myOrderRefundAgree(agree: Int? = null, orderId: Long? = null) = safeApiCall { api.myOrderRefundAgree(agree, orderId).toResult().getOrThrow() }
    suspend fun myOrderRefundCreate(param: RefundCreateRequest) = safeApiCall { api.myOrderRefundCreate(param).toResult().getOrThrow() }
    suspend fun myOrderRefundList(orderId: Long) = safeApiCall { api.myOrderRefundList(orderId).toResult().getOrThrow() }
    suspend fun myOrderSetExpress(expressName: String? = null, expressNumber: String? = null, expressPhone: String? = null, orderId: Long? = null) = safeApiCall { api.myOrderSetExpress(expressName, expressNumber, expressPhone, orderId).toResult().getOrThrow() }
    suspend fun mySellOrderPage(pageSize: Int? = null, start: Int? = null, status: Int? = null) = safeApiCall { api.mySellOrderPage(pageSize, start, status).toResult().getOrThrow() }
    /**
     * orderId and payMethod also default to null and are forwarded without checks.
     */
    suspend fun payOrder(orderId: Long? = null, payMethod: Int? = null) = safeApiCall { api.payOrder(orderId, payMethod).toResult().getOrThrow() }
    suspend fun updateAddress(addressId: Long? = null, orderId: Long? = null) = safeApiCall { api.updateAddress(addressId, orderId).toResult().getOrThrow() }
}
