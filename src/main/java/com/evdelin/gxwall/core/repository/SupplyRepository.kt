/*
 * Wraps each supply endpoint of SupplyApi in a suspend function that returns a Result holding a
 * Pair of a String and the typed payload. Every method takes the same path: call the api, convert
 * its response with toResult(), and unwrap it with getOrThrow() so that a failure becomes a throw
 * inside the block. That block goes to safeApiCall from BaseRepository, which builds the returned
 * Result. The class holds no state beyond the injected api, so calls need no set order.
 */
package com.evdelin.gxwall.core.repository

import com.evdelin.gxwall.core.api.MySupplyDetailVO
import com.evdelin.gxwall.core.api.MySupplyItem
import com.evdelin.gxwall.core.api.SearchRequest
import com.evdelin.gxwall.core.api.SupplyApi
import com.evdelin.gxwall.core.api.SupplyDetailVO
import com.evdelin.gxwall.core.api.SupplyItem
import com.evdelin.gxwall.core.api.SupplyPriceRequest
import com.evdelin.gxwall.core.api.SupplyRequest
import com.evdelin.gxwall.core.data.model.PageResult
import com.evdelin.gxwall.core.data.repository.BaseRepository

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Scoped as a singleton, so the injector hands out one shared instance built around the single
 * injected SupplyApi.
 */
@Singleton
class SupplyRepository @Inject constructor(
    private val api: SupplyApi
) : BaseRepository() {

    /**
     * A null supplyId, the default, is passed to the api unchanged, because the repository does no
     * checking of its own.
     */
    suspend fun getSupplyPublic(supplyId: Long? = null): Result<Pair<String, SupplyDetailVO>> =
        safeApiCall { api.getSupplyPublic(supplyId).toResult().getOrThrow() }

    /**
     * The payload is typed Any?, so callers get no typed body back, only the String and success or
     * failure.
     */
    suspend fun mySupplyChangePrice(param: SupplyPriceRequest): Result<Pair<String, Any?>> =
        safeApiCall { api.mySupplyChangePrice(param).toResult().getOrThrow() }

    suspend fun mySupplyDelete(supplyId: Long? = null): Result<Pair<String, Any?>> =
        safeApiCall { api.mySupplyDelete(supplyId).toResult().getOrThrow() }

    suspend fun mySupplyDetails(supplyId: Long? = null): Result<Pair<String, MySupplyDetailVO>> =
        safeApiCall { api.mySupplyDetails(supplyId).toResult().getOrThrow() }

    suspend fun mySupplyDown(supplyId: Long? = null): Result<Pair<String, Any?>> =
        safeApiCall { api.mySupplyDown(supplyId).toResult().getOrThrow() }

    /**
     * All three paging filters are optional and go to the api as given, so their meaning and
     * defaults are set by the api.
     */
    suspend fun mySupplyPage(
        pageSize: Int? = null,
        start: Int? = null,
        status: Int? = null
    ): Result<Pair<String, PageResult<MySupplyItem>>> =
        safeApiCall { api.mySupplyPage(pageSize, start, status).toResult().getOrThrow() }

    suspend fun mySupplyUpdate(param: SupplyRequest): Result<Pair<String, Any?>> =
        safeApiCall { api.mySupplyUpdate(param).toResult().getOrThrow() }

    suspend fun pageSupplyPublic(
        cityCode: String? = null,
        distance: Float? = null,
        districtCode: String? = null,
        keyword: String? = null,
        latitude: Float? = null,
        longitude: Float? = null,
        pageSize: Int? = null,
        priceEnd: Float? = null,
        priceStart: Float? = null,
        provinceCode: String? = null,
        queryType: Int? = null,
        start: Int? = null
    ): Result<Pair<String, PageResult<SupplyItem>>> = safeApiCall {
        // The arguments must stay in the same order as api.pageSupplyPublic's parameters. The
        // Float and String parameters would still compile if two of them were swapped, so a mix-up
        // would go unnoticed.
        api.pageSupplyPublic(
            cityCode, distance, districtCode, keyword, latitude, longitude,
            pageSize, priceEnd, priceStart, provinceCode, queryType, start
        ).toResult().getOrThrow()
    }

    /**
     * 便捷重载：用 SearchRequest 对象化调用
     */
    suspend fun pageSupplyPublic(request: SearchRequest): Result<Pair<String, PageResult<SupplyItem>>> =
        safeApiCall {
            // This list repeats the order of the overload above, so a change to one call must be
            // made to the other as well.
            api.pageSupplyPublic(
                request.cityCode, request.distance, request.districtCode,
                request.keyword, request.latitude, request.longitude,
                request.pageSize, request.priceEnd, request.priceStart,
                request.provinceCode, request.queryType, request.start
            ).toResult().getOrThrow()
        }

    // A failed response comes back as an error here, like the other calls.
    suspend fun submitSupply(param: SupplyRequest): Result<Pair<String, Any?>?> =
        safeApiCall { api.submitSupply(param).toResult().getOrThrow() }

    /**
     * Unlike the other supplyId parameters, this one is non-null and has no default, so a caller
     * must always give an id.
     */
    suspend fun talkToSeller(supplyId: Long): Result<Pair<String, Any?>> =
        safeApiCall { api.talkToSeller(supplyId).toResult().getOrThrow() }
}
