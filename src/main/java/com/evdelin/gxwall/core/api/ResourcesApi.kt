/*
 * Declares Retrofit suspend endpoints for exchanges, recharges, recharge bank accounts,
 * withdrawals, exchange ratios and swaps. Each call returns an ApiResponse whose data type differs
 * per endpoint, and several leave it untyped as Any?. The create calls send their request object
 * as the body, while swapCreate sends only a query parameter. Retrofit generates the
 * implementation, and these calls must run in a coroutine.
 */
package com.evdelin.gxwall.core.api

import com.evdelin.gxwall.core.data.model.ApiResponse
import com.evdelin.gxwall.core.data.model.PageResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 积分/货币接口 — 交换、充值银行、提现、兑换比例等
 */
interface ResourcesApi {

    // ---- 交换 ----

    @POST("resources/exchangeCreate")
    suspend fun exchangeCreate(@Body param: ExchangeCreateRequest): ApiResponse<Any?>

    /** 交换列表 */
    @GET("resources/exchangeList")
    suspend fun exchangeList(): ApiResponse<List<ExchangeItem>>

    // ---- 充值 ----

    /** 充值列表 */
    @GET("resources/rechargeList")
    suspend fun rechargeList(): ApiResponse<List<RechargeItem>>

    /**
     * Creates a recharge from the request body; the data is untyped Any?, so callers get no parsed
     * payload shape.
     */
    @POST("resources/rechargeCreate")
    suspend fun rechargeCreate(@Body param: RechargeCreateRequest): ApiResponse<Any?>

    // ---- 充值银行 ----

    @GET("resources/rechargeBankList")
    suspend fun rechargeBankList(): ApiResponse<List<BankAccountItem>>

    /**
     * Posts a new recharge bank account as the body; the response data is untyped Any?.
     */
    @POST("resources/rechargeBankCreate")
    suspend fun rechargeBankCreate(@Body param: RechargeBankRequest): ApiResponse<Any?>

    // ---- 提现 ----

    @GET("resources/withdrawCan")
    suspend fun withdrawCan(): ApiResponse<WithdrawCanVO>

    /**
     * Returns withdrawal records as a plain list, while withdrawCreate parses the same item type
     * wrapped in a PageResult.
     */
    @GET("resources/withdrawList")
    suspend fun withdrawList(): ApiResponse<List<WithdrawItem>>

    /**
     * Shares its path with withdrawCreateWechat; this variant decodes data as
     * PageResult<WithdrawItem>, so pick the one whose type matches the server's reply.
     */
    @POST("resources/withdrawCreate")
    suspend fun withdrawCreate(@Body param: WithdrawCreateRequest): ApiResponse<PageResult<WithdrawItem>>

    /** 同一提现端点，响应数据按字符串解析 */
    @POST("resources/withdrawCreate")
    suspend fun withdrawCreateWechat(@Body param: WithdrawCreateRequest): ApiResponse<String>

    // ---- 兑换 ----

    /** 兑换比例 */
    @GET("resources/exchangeRatio")
    suspend fun exchangeRatio(): ApiResponse<Any?>

    @POST("resources/swapCreate")
    suspend fun swapCreate(
        @Query("code") code: String? = null,
    ): ApiResponse<Any?>
}
