/*
 * Wraps the withdrawal, recharge, exchange and swap endpoints of ResourcesApi in suspend functions
 * that each return a Result. Every method takes the same path: call the api, convert the reply
 * with toResult, then unwrap it with getOrThrow inside the safeApiCall block, so a failure thrown
 * there reaches safeApiCall rather than the caller directly. The methods share only the injected
 * api and need no call order.
 */
package com.evdelin.gxwall.core.repository

import com.evdelin.gxwall.core.api.BankAccountItem
import com.evdelin.gxwall.core.api.ExchangeCreateRequest
import com.evdelin.gxwall.core.api.ExchangeItem
import com.evdelin.gxwall.core.api.RechargeBankRequest
import com.evdelin.gxwall.core.api.RechargeCreateRequest
import com.evdelin.gxwall.core.api.RechargeItem
import com.evdelin.gxwall.core.api.ResourcesApi
import com.evdelin.gxwall.core.api.WithdrawCanVO
import com.evdelin.gxwall.core.api.WithdrawCreateRequest
import com.evdelin.gxwall.core.api.WithdrawItem
import com.evdelin.gxwall.core.data.model.PageResult
import com.evdelin.gxwall.core.data.repository.BaseRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ResourcesRepository @Inject constructor(
    private val api: ResourcesApi
) : BaseRepository() {
    /**
     * The success value pairs a String with the payload; Any? leaves the payload untyped, so
     * callers must check its shape themselves.
     */
    suspend fun exchangeCreate(param: ExchangeCreateRequest): Result<Pair<String, Any?>> =
        safeApiCall { api.exchangeCreate(param).toResult().getOrThrow() }

    suspend fun exchangeList(): Result<Pair<String, List<ExchangeItem>>> =
        safeApiCall { api.exchangeList().toResult().getOrThrow() }

    suspend fun exchangeRatio(): Result<Pair<String, Any?>> =
        safeApiCall { api.exchangeRatio().toResult().getOrThrow() }

    suspend fun rechargeBankCreate(param: RechargeBankRequest): Result<Pair<String, Any?>> =
        safeApiCall { api.rechargeBankCreate(param).toResult().getOrThrow() }

    suspend fun rechargeBankList(): Result<Pair<String, List<BankAccountItem>>> =
        safeApiCall { api.rechargeBankList().toResult().getOrThrow() }

    suspend fun rechargeCreate(param: RechargeCreateRequest): Result<Pair<String, Any?>> =
        safeApiCall { api.rechargeCreate(param).toResult().getOrThrow() }

    suspend fun rechargeList(): Result<Pair<String, List<RechargeItem>>> =
        safeApiCall { api.rechargeList().toResult().getOrThrow() }

    /**
     * code defaults to null, and that null is passed unchanged to api.swapCreate.
     */
    suspend fun swapCreate(code: String? = null): Result<Pair<String, Any?>> =
        safeApiCall { api.swapCreate(code).toResult().getOrThrow() }

    suspend fun withdrawCan(): Result<Pair<String, WithdrawCanVO>> =
        safeApiCall { api.withdrawCan().toResult().getOrThrow() }

    /**
     * Unlike withdrawList, the payload here is a nullable PageResult of WithdrawItem rather than a
     * plain list.
     */
    suspend fun withdrawCreate(param: WithdrawCreateRequest): Result<Pair<String, PageResult<WithdrawItem>?>> =
        safeApiCall { api.withdrawCreate(param).toResult().getOrThrow() }

    /**
     * Takes the same request type as withdrawCreate but calls a separate api method and yields a
     * nullable String payload.
     */
    suspend fun withdrawCreateWechat(param: WithdrawCreateRequest): Result<Pair<String, String?>> =
        safeApiCall { api.withdrawCreateWechat(param).toResult().getOrThrow() }

    suspend fun withdrawList(): Result<Pair<String, List<WithdrawItem>>> =
        safeApiCall { api.withdrawList().toResult().getOrThrow() }

}
