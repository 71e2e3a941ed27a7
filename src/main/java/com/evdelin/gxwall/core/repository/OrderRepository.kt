/*
 * Wraps the order endpoints of OrderApi (acceptance, arbitration, consignment and express) as
 * suspend calls. Each call passes its arguments on unchanged, converts the response with
 * toResult() and unwraps it with getOrThrow(), all inside the safeApiCall block inherited from
 * BaseRepository. The class holds no state besides the injected api, so calls need no fixed order.
 */
package com.evdelin.gxwall.core.repository

import com.evdelin.gxwall.core.api.AcceptanceRequest
import com.evdelin.gxwall.core.api.ArbitrationRequest
import com.evdelin.gxwall.core.api.ConsignmentRequest
import com.evdelin.gxwall.core.api.ExpressRequest
import com.evdelin.gxwall.core.api.OrderApi
import com.evdelin.gxwall.core.data.repository.BaseRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Scoped as a singleton, so the injector shares one instance within its scope. The
 * constructor-injected api is its only field.
 */
@Singleton
class OrderRepository @Inject constructor(
    private val api: OrderApi
) : BaseRepository() {

    /**
     * money defaults to null, so a caller can confirm with only an id and a status. The null is
     * passed to the api as is.
     */
    suspend fun acceptanceConfirm(
        acceptanceId: Long, money: Double? = null, status: Int
    ) = safeApiCall { api.acceptanceConfirm(acceptanceId, money, status).toResult().getOrThrow() }

    suspend fun acceptanceList(orderTakeId: Long) = safeApiCall { api.acceptanceList(orderTakeId).toResult().getOrThrow() }

    suspend fun acceptanceSubmit(param: AcceptanceRequest) = safeApiCall { api.acceptanceSubmit(param).toResult().getOrThrow() }

    suspend fun acceptanceZipDownload(acceptanceId: Long) = safeApiCall { api.acceptanceZipDownload(acceptanceId).toResult().getOrThrow() }

    suspend fun arbitrationGet(orderId: Long) = safeApiCall { api.arbitrationGet(orderId).toResult().getOrThrow() }

    suspend fun arbitrationSubmit(param: ArbitrationRequest) = safeApiCall { api.arbitrationSubmit(param).toResult().getOrThrow() }

    suspend fun consignmentConfirm(consignmentId: Long) = safeApiCall { api.consignmentConfirm(consignmentId).toResult().getOrThrow() }

    suspend fun consignmentList(orderTakeId: Long) = safeApiCall { api.consignmentList(orderTakeId).toResult().getOrThrow() }

    suspend fun consignmentSubmit(param: ConsignmentRequest) = safeApiCall { api.consignmentSubmit(param).toResult().getOrThrow() }

    /**
     * expressGet and expressInfo take the same parentId but call separate endpoints.
     */
    suspend fun expressGet(parentId: Long) = safeApiCall { api.expressGet(parentId).toResult().getOrThrow() }

    suspend fun expressInfo(parentId: Long) = safeApiCall { api.expressInfo(parentId).toResult().getOrThrow() }

    suspend fun expressSubmit(param: ExpressRequest) = safeApiCall { api.expressSubmit(param).toResult().getOrThrow() }
}
