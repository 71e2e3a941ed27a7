package com.evdelin.gxwall.core.api

import com.evdelin.gxwall.core.data.model.ApiResponse
import com.evdelin.gxwall.core.data.model.PageResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** 货源接口 */
interface SupplyApi {

    /** 提交货源 */
    @POST("supply/submitSupply")
    suspend fun submitSupply(@Body param: SupplyRequest): ApiResponse<Any>

    /** 货源详情 */
    @GET("supply/getSupplyPublic")
    suspend fun getSupplyPublic(@Query("supplyId") supplyId: Long? = null): ApiResponse<SupplyDetailVO>

    /** 分页查询 */
    @GET("supply/pageSupplyPublic")
    suspend fun pageSupplyPublic(
        @Query("cityCode") cityCode: String? = null,
        @Query("distance") distance: Float? = null,
        @Query("districtCode") districtCode: String? = null,
        @Query("keyword") keyword: String? = null,
        @Query("latitude") latitude: Float? = null,
        @Query("longitude") longitude: Float? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("priceEnd") priceEnd: Float? = null,
        @Query("priceStart") priceStart: Float? = null,
        @Query("provinceCode") provinceCode: String? = null,
        @Query("queryType") queryType: Int? = null,
        @Query("start") start: Int? = null,
    ): ApiResponse<PageResult<SupplyItem>>

    /** 我的货源列表 */
    @GET("supply/mySupplyPage")
    suspend fun mySupplyPage(
        @Query("pageSize") pageSize: Int? = null,
        @Query("start") start: Int? = null,
        @Query("status") status: Int? = null,
    ): ApiResponse<PageResult<MySupplyItem>>

    /** 我的货源详情 */
    @GET("supply/mySupplyDetails")
    suspend fun mySupplyDetails(@Query("supplyId") supplyId: Long? = null): ApiResponse<MySupplyDetailVO>

    /** 修改货源 */
    @POST("supply/mySupplyUpdate")
    suspend fun mySupplyUpdate(@Body param: SupplyRequest): ApiResponse<Any>

    /** 下架 */
    @POST("supply/mySupplyDown")
    suspend fun mySupplyDown(@Query("supplyId") supplyId: Long? = null): ApiResponse<Any>

    /** 删除货源 */
    @POST("supply/mySupplyDelete")
    suspend fun mySupplyDelete(@Query("supplyId") supplyId: Long? = null): ApiResponse<Any>

    /** 改价 */
    @POST("supply/mySupplyChangePrice")
    suspend fun mySupplyChangePrice(@Body param: SupplyPriceRequest): ApiResponse<Any>

    /** 联系卖家 */
    @GET("supply/talkToSeller")
    suspend fun talkToSeller(@Query("supplyId") supplyId: Long): ApiResponse<Any>
}
