/*
 * Declares Retrofit suspend endpoints under orderSupply/ for the supply order lifecycle: creating
 * orders, paging buyer and seller lists, viewing details, changing the price, shipping, receiving,
 * refunding, paying and changing the address. Most state changes are GET calls whose inputs are
 * nullable query parameters that default to null. Retrofit omits null query values, so a call made
 * with no arguments sends only the path. Many calls return ApiResponse<Any>, which leaves their
 * payload untyped for callers.
 */
package com.evdelin.gxwall.core.api

import com.evdelin.gxwall.core.data.model.ApiResponse
import com.evdelin.gxwall.core.data.model.PageResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paging uses start and pageSize, and status filters both the buyer and seller lists, but only the
 * buyer list also takes a title filter. myOrderRefundAgree passes agree as an Int rather than a
 * Boolean, so this interface does not fix what each value means.
 */
interface OrderSupplyApi {

    /** 创建订单 */
    @POST("orderSupply/createOrder")
    suspend fun createOrder(@Body param: CreateOrderRequest): ApiResponse<Long>

    /** 我的购买单列表 */
    @GET("orderSupply/myBuyOrderPage")
    suspend fun myBuyOrderPage(
        @Query("pageSize") pageSize: Int? = null,
        @Query("start") start: Int? = null,
        @Query("status") status: Int? = null,
        @Query("title") title: String? = null
    ): ApiResponse<PageResult<OrderSupplyItem>>

    /** 我的出售单列表 */
    @GET("orderSupply/mySellOrderPage")
    suspend fun mySellOrderPage(
        @Query("pageSize") pageSize: Int? = null,
        @Query("start") start: Int? = null,
        @Query("status") status: Int? = null
    ): ApiResponse<PageResult<OrderSupplyItem>>

    /** 订单详情 */
    @GET("orderSupply/myOrderDetails")
    suspend fun myOrderDetails(@Query("orderId") orderId: Long): ApiResponse<OrderSupplyDetail>

    /** 修改订单价格 */
    @GET("orderSupply/myOrderChangePrice")
    suspend fun myOrderChangePrice(
        @Query("newPrice") newPrice: Double? = null,
        @Query("orderId") orderId: Long? = null
    ): ApiResponse<Any>

    /** 设置快递信息 */
    @GET("orderSupply/myOrderSetExpress")
    suspend fun myOrderSetExpress(
        @Query("expressName") expressName: String? = null,
        @Query("expressNumber") expressNumber: String? = null,
        @Query("expressPhone") expressPhone: String? = null,
        @Query("orderId") orderId: Long? = null
    ): ApiResponse<Any>

    /** 确认收货 */
    @GET("orderSupply/myOrderReceive")
    suspend fun myOrderReceive(@Query("orderId") orderId: Long): ApiResponse<Any>

    /** 退款处理 */
    @GET("orderSupply/myOrderRefundAgree")
    suspend fun myOrderRefundAgree(
        @Query("agree") agree: Int? = null,
        @Query("orderId") orderId: Long? = null
    ): ApiResponse<Any>

    /** 创建退款 */
    @POST("orderSupply/myOrderRefundCreate")
    suspend fun myOrderRefundCreate(@Body param: RefundCreateRequest): ApiResponse<Any>

    /** 退款单列表 */
    @GET("orderSupply/myOrderRefundList")
    suspend fun myOrderRefundList(@Query("orderId") orderId: Long): ApiResponse<List<RefundItem>>

    /** 支付订单 */
    @GET("orderSupply/payOrder")
    suspend fun payOrder(
        @Query("orderId") orderId: Long? = null,
        @Query("payMethod") payMethod: Int? = null
    ): ApiResponse<Any>

    /** 修改地址 */
    @GET("orderSupply/updateAddress")
    suspend fun updateAddress(
        @Query("addressId") addressId: Long? = null,
        @Query("orderId") orderId: Long? = null
    ): ApiResponse<Any>
}
