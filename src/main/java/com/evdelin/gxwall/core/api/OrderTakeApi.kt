/*
 * Declares Retrofit suspend endpoints for taking orders: a paged listing of OrderTakeItem, a
 * submit that posts an OrderTakeRequest as the body, and a confirm keyed by
 * requirementOrderTakeId. Every call returns an ApiResponse, and submit and confirm carry Unit.
 */
package com.evdelin.gxwall.core.api

import com.evdelin.gxwall.core.data.model.ApiResponse
import com.evdelin.gxwall.core.data.model.PageResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The pageOrderTake query parameters default to null, and Retrofit leaves null query values out of
 * the URL, so omitted filters are not sent.
 */
interface OrderTakeApi {

    /** 分页查询接单，可按 status 筛选 */
    @GET("orderTake/pageOrderTake")
    suspend fun pageOrderTake(
        @Query("status") status: Int? = null,
        @Query("start") start: Int? = null,
        @Query("pageSize") pageSize: Int? = null
    ): ApiResponse<PageResult<OrderTakeItem>>

    /** 提交接单 */
    @POST("orderTake/submitOrderTake")
    suspend fun submitOrderTake(@Body param: com.evdelin.gxwall.core.api.OrderTakeRequest): ApiResponse<Unit>


    /** 确认接单 */

    @POST("orderTake/confirmOrderTake")

    suspend fun confirmOrderTake(@Query("requirementOrderTakeId") requirementOrderTakeId: Long): ApiResponse<Unit>
}
