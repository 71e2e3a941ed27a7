/*
 * Declares Retrofit suspend endpoints under the order/ path for the acceptance, arbitration,
 * consignment and express steps of an order. Every call returns an ApiResponse envelope, which
 * callers must check before using the payload. Submit calls send request objects as the body,
 * while lookups pass IDs as query parameters. The list calls are keyed by orderTakeId, and the
 * acceptanceId or consignmentId values they return feed the confirm and download calls.
 */
package com.evdelin.gxwall.core.api

import com.evdelin.gxwall.core.data.model.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface OrderApi {
    @GET("order/acceptanceList")
    suspend fun acceptanceList(@Query("orderTakeId") orderTakeId: Long): ApiResponse<List<AcceptanceVO>>

    @POST("order/acceptanceSubmit")
    suspend fun acceptanceSubmit(@Body param: AcceptanceRequest): ApiResponse<Unit>

    /**
     * Typed ApiResponse<Unit>, so no file content is read from this response.
     */
    @GET("order/acceptanceZipDownload")
    suspend fun acceptanceZipDownload(@Query("acceptanceId") acceptanceId: Long): ApiResponse<Unit>

    /**
     * money may be null, and Retrofit then leaves it out of the query, so only acceptanceId and
     * status are sent.
     */
    @GET("order/acceptanceConfirm")
    suspend fun acceptanceConfirm(
        @Query("acceptanceId") acceptanceId: Long,
        @Query("money") money: Double? = null,
        @Query("status") status: Int
    ): ApiResponse<Unit>

    @GET("order/arbitrationGet")
    suspend fun arbitrationGet(@Query("orderId") orderId: Long): ApiResponse<ArbitrationVO>

    @POST("order/arbitrationSubmit")
    suspend fun arbitrationSubmit(@Body param: ArbitrationRequest): ApiResponse<Unit>

    @GET("order/consignmentList")
    suspend fun consignmentList(@Query("orderTakeId") orderTakeId: Long): ApiResponse<List<ConsignmentVO>>

    @POST("order/consignmentSubmit")
    suspend fun consignmentSubmit(@Body param: ConsignmentRequest): ApiResponse<Unit>

    @GET("order/consignmentConfirm")
    suspend fun consignmentConfirm(@Query("consignmentId") consignmentId: Long): ApiResponse<Unit>

    /**
     * Takes the same parentId as expressGet but yields an untyped Any payload.
     */
    @GET("order/expressInfo")
    suspend fun expressInfo(@Query("parentId") parentId: Long): ApiResponse<Any>

    @GET("order/expressGet")
    suspend fun expressGet(@Query("parentId") parentId: Long): ApiResponse<ExpressInfo>

    @POST("order/expressSubmit")
    suspend fun expressSubmit(@Body param: ExpressRequest): ApiResponse<Unit>
}
