/*
 * Declares the Retrofit endpoints for the requirement service. They cover posting and editing
 * requirements, paging public and own listings, and reading details, broadcasts, channels and
 * fees. They also cover taking, finishing, pricing and ordering. Each call is a suspend function
 * that must run in a coroutine, and each returns the server body wrapped in ApiResponse. Retrofit
 * leaves out any @Query whose value is null, so the null defaults let callers send only the
 * parameters they actually set.
 */
package com.evdelin.gxwall.core.api

import com.evdelin.gxwall.core.data.model.ApiResponse
import com.evdelin.gxwall.core.data.model.PageResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RequirementApi {
    @POST("requirement/submitRequirement")
    suspend fun submitRequirement(@Body param: RequirementRequest): ApiResponse<Long>

    /**
     * Every filter defaults to null, so a call with no arguments sends only the path and leaves
     * all filtering to the server. The money range (moneyStart, moneyEnd) and the location fields
     * (latitude, longitude, distance) are sent only when the caller supplies them.
     */
    @GET("requirement/pageRequirementPublic")
    suspend fun pageRequirementPublic(
        @Query("requirementType") requirementType: String? = null,
        @Query("channelId") channelId: Long? = null,
        @Query("cityCode") cityCode: String? = null,
        @Query("distance") distance:Float?=null,
        @Query("districtCode") districtCode: String?=null,
        @Query("keyword") keyword: String?=null,
        @Query("latitude") latitude:Float?= null,
        @Query("longitude")longitude:Float?=null,
        @Query("moneyEnd") moneyEnd:Float?=null,
        @Query("moneyStart") moneyStart:Float?=null,
        @Query("provinceCode") provinceCode:String ?=null,
        @Query("queryType") queryType:Int?=null,
        @Query("start") start :Int ?=null,
        @Query("pageSize") pageSize :Int ?=null
    ): ApiResponse<PageResult<RequirementItem>>

    @GET("requirement/getBroadCast")
    suspend fun getBroadcast(): ApiResponse<List<BroadcastVO>>

    @GET("requirement/getRequirementPublic")
    suspend fun getRequirementPublic(
        @Query("requirementId") requirementId: Long? = null
    ): ApiResponse<RequirementDetailVO>

    /**
     * feeIds goes out as one string parameter, so several fee ids have to be combined into a
     * single string before the call.
     */
    @GET("requirement/createOrder")
    suspend fun createOrder(
        @Query("feeIds") feeIds:String?=null,
        @Query("payMethod") payMethod:Int?=null,
        @Query("requirementId")  requirementId: Long?=null
    ):ApiResponse<Any>


    @GET("requirement/myPageRequirement")
    suspend fun myPageRequirement(
        @Query("status") status:Int?=null,
        @Query("start") start :Int ?=null,
        @Query("pageSize") pageSize :Int ?=null):ApiResponse<PageResult<MyRequirementItem>>

    /**
     * Two overloads share this endpoint. A non-null Long argument resolves to this one, because
     * Kotlin treats it as more specific. A Long? argument, or no argument at all, resolves to the
     * next one.
     */
    @GET("requirement/takeRequirement")
    suspend fun takeRequirement(@Query("requirementId") requirementId: Long):ApiResponse<Any>

    @GET("requirement/takeRequirement")
    suspend fun takeRequirement(@Query("requirementId")  requirementId: Long?=null):ApiResponse<Any>

    @GET("requirement/myChangeMoneyReward")
    suspend fun myChangeMoneyReward(@Query("moneyReward")moneyReward:Double?=null,@Query("requirementId") requirementId: Long?=null):ApiResponse<Unit>
    @GET("requirement/myDeleteRequirement")
    suspend fun myDeleteRequirement(@Query("requirementId") requirementId: Long?=null) : ApiResponse<Unit>
    @GET("requirement/myDownRequirement")
    suspend fun myDownRequirement(@Query("requirementId") requirementId: Long?=null) : ApiResponse<Unit>
    /**
     * The same overload rule as takeRequirement applies here. A non-null id selects this
     * ApiResponse<Any> form, while a nullable or missing id selects the ApiResponse<Unit> form
     * below.
     */
    @GET("requirement/myRequirementFinish")
    suspend fun myRequirementFinish(@Query("requirementId") requirementId: Long):ApiResponse<Any>
    @GET("requirement/myRequirementFinish")
    suspend fun myRequirementFinish(@Query("requirementId") requirementId: Long?=null):ApiResponse<Unit>

    /**
     * moneyReward is typed Any?, so whatever value is passed is converted to text by Retrofit's
     * string converter. If it is null, that parameter is dropped, while people is always sent.
     */
    @GET("requirement/getPlatformMoney")
    suspend fun getPlatformMoney(@Query("moneyReward") moneyReward: Any?,@Query("people") people: Int):ApiResponse<Any>

    @GET("requirement/myUpdateDetails")
    suspend fun myUpdateDetails(@Query("requirementId") requirementId: Long?=null):ApiResponse<RequirementUpdateVO>

    @GET("requirement/myRequirementDetails")
    suspend fun myRequirementDetails(@Query("requirementId")  requirementId: Long?=null):ApiResponse<MyRequirementDetailVO>

    @GET("requirement/listChannelPublic")
    suspend fun listChannelPublic ():ApiResponse<List<ChannelVO>>

    /**
     * Reuses the RequirementRequest body type from submitRequirement and sends it as the request
     * body rather than as query parameters.
     */
    @POST("requirement/myUpdateRequirement")
    suspend fun myUpdateRequirement(@Body param: RequirementRequest): ApiResponse<Unit>


    @GET("requirement/listFee")
    suspend fun listFee(@Query("requirementId") requirementId: Long?=null): ApiResponse<List<FeeItem>>
}
