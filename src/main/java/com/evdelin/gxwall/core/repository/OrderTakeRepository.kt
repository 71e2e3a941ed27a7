/*
 * Exposes the order-take endpoints of OrderTakeApi as suspend calls that return Result: listing
 * pages, submitting a request and confirming a taken order. Each method runs its api call inside
 * BaseRepository's safeApiCall and unwraps the response with toResult().getOrThrow(). Within that
 * block, a failure is thrown rather than returned.
 */
package com.evdelin.gxwall.core.repository

import com.evdelin.gxwall.core.api.OrderTakeApi
import com.evdelin.gxwall.core.api.OrderTakeItem
import com.evdelin.gxwall.core.api.OrderTakeRequest
import com.evdelin.gxwall.core.data.model.PageResult
import com.evdelin.gxwall.core.data.repository.BaseRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A single instance is shared through injection, and it holds no state besides the injected api.
 */
@Singleton
class OrderTakeRepository @Inject constructor(
    private val api: OrderTakeApi
) : BaseRepository() {

    /**
     * All filters default to null and are forwarded unchanged. For example, pageOrderTake() sends
     * no status, start or pageSize, which leaves paging to the api.
     */
    suspend fun pageOrderTake(
        status: Int? = null,
        start: Int? = null,
        pageSize: Int? = null
    ): Result<Pair<String, PageResult<OrderTakeItem>>> = safeApiCall {
        api.pageOrderTake(status, start, pageSize).toResult().getOrThrow()
    }

    suspend fun submitOrderTake(param: OrderTakeRequest): Result<Pair<String, Unit>> = safeApiCall {
        api.submitOrderTake(param).toResult().getOrThrow()
    }

    /**
     * The record id is forwarded to the api as given.
     */
    suspend fun confirmOrderTake(requirementOrderTakeId: Long): Result<Pair<String, Unit>> = safeApiCall {
        api.confirmOrderTake(requirementOrderTakeId).toResult().getOrThrow()
    }

}
