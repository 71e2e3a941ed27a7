/*
 * Wraps each RequirementApi endpoint as a suspend function on one injectable repository. Every
 * call takes the same path: the api method runs inside BaseRepository's safeApiCall, its response
 * goes through toResult(), and getOrThrow() raises any failure inside that block. Arguments are
 * forwarded as given, with null as the only default, and the class adds no state of its own beside
 * the api. Some names are overloaded: two take a non-null id, and one takes a SearchRequest, each
 * reaching the same endpoint as its nullable-parameter twin.
 */
package com.evdelin.gxwall.core.repository

import com.evdelin.gxwall.core.api.RequirementApi
import com.evdelin.gxwall.core.api.RequirementItem
import com.evdelin.gxwall.core.api.RequirementRequest
import com.evdelin.gxwall.core.api.SearchRequest
import com.evdelin.gxwall.core.data.model.PageResult
import com.evdelin.gxwall.core.data.repository.BaseRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RequirementRepository @Inject constructor(private val api: RequirementApi) : BaseRepository() {
    /**
     * getOrThrow turns a failed response into an exception inside the safeApiCall block. Every
     * method here uses it.
     */
    suspend fun createOrder(feeIds: String? = null, payMethod: Int? = null, requirementId: Long? = null) =
        safeApiCall { api.createOrder(feeIds = feeIds, payMethod = payMethod, requirementId = requirementId).toResult().getOrThrow() }
    /**
     * Every nullable parameter defaults to null and is passed on by name, so an omitted argument
     * reaches the api as null rather than being rejected here.
     */
    suspend fun getRequirementPublic(requirementId: Long? = null) =
        safeApiCall { api.getRequirementPublic(requirementId = requirementId).toResult().getOrThrow() }
    suspend fun takeRequirement(requirementId: Long? = null) =
        safeApiCall { api.takeRequirement(requirementId = requirementId).toResult().getOrThrow() }
    suspend fun listChannelPublic() =
        safeApiCall { api.listChannelPublic().toResult().getOrThrow() }
    suspend fun listFee(requirementId: Long? = null) =
        safeApiCall { api.listFee(requirementId = requirementId).toResult().getOrThrow() }
    suspend fun myChangeMoneyReward(moneyReward: Double? = null, requirementId: Long? = null) =
        safeApiCall { api.myChangeMoneyReward(moneyReward = moneyReward, requirementId = requirementId).toResult().getOrThrow() }
    suspend fun myDeleteRequirement(requirementId: Long? = null) =
        safeApiCall { api.myDeleteRequirement(requirementId = requirementId).toResult().getOrThrow() }
    suspend fun myDownRequirement(requirementId: Long? = null) =
        safeApiCall { api.myDownRequirement(requirementId = requirementId).toResult().getOrThrow() }
    /**
     * start and pageSize are forwarded untouched; how they page the results is decided by the api.
     */
    suspend fun myPageRequirement(status: Int? = null, start: Int? = null, pageSize: Int? = null) =
        safeApiCall { api.myPageRequirement(status = status, start = start, pageSize = pageSize).toResult().getOrThrow() }
    suspend fun myRequirementDetails(requirementId: Long? = null) =
        safeApiCall { api.myRequirementDetails(requirementId = requirementId).toResult().getOrThrow() }
    suspend fun myRequirementFinish(requirementId: Long? = null) =
        safeApiCall { api.myRequirementFinish(requirementId = requirementId).toResult().getOrThrow() }
    suspend fun myUpdateDetails(requirementId: Long? = null) =
        safeApiCall { api.myUpdateDetails(requirementId = requirementId).toResult().getOrThrow() }
    // A failed response yields an error
    suspend fun myUpdateRequirement(param: RequirementRequest) =
        safeApiCall { api.myUpdateRequirement(param).toResult().getOrThrow() }
    /**
     * Arguments go to the api by position, not by name, so their order must match the api
     * signature. moneyEnd and moneyStart are both Float, and cityCode, districtCode and
     * provinceCode are all String, so a swap would still compile and send values to the wrong
     * fields.
     */
    suspend fun pageRequirementPublic(requirementType: String? = null, channelId: Long? = null, cityCode: String? = null, distance: Float? = null, districtCode: String? = null, keyword: String? = null, latitude: Float? = null, longitude: Float? = null, moneyEnd: Float? = null, moneyStart: Float? = null, provinceCode: String? = null, queryType: Int? = null, start: Int? = null, pageSize: Int? = null) =
        safeApiCall { api.pageRequirementPublic(requirementType, channelId, cityCode, distance, districtCode, keyword, latitude, longitude, moneyEnd, moneyStart, provinceCode, queryType, start, pageSize).toResult().getOrThrow() }
    // A failed response yields an error
    suspend fun submitRequirement(param: RequirementRequest) =
        safeApiCall { api.submitRequirement(param).toResult().getOrThrow() }

    /**
     * Kotlin picks this overload for a non-null Long argument. A call with no argument or with a
     * Long? value resolves to the nullable version above instead, and both reach
     * api.takeRequirement.
     */
    suspend fun takeRequirement(requirementId: Long) =
        safeApiCall { api.takeRequirement(requirementId).toResult().getOrThrow() }
    /**
     * Resolution works as for takeRequirement: a non-null Long selects this overload, while a
     * Long? or missing argument selects the nullable one.
     */
    suspend fun myRequirementFinish(requirementId: Long) =
        safeApiCall { api.myRequirementFinish(requirementId).toResult().getOrThrow() }
    /**
     * moneyReward is typed Any, so any value compiles here; which forms are accepted is left to
     * api.getPlatformMoney.
     */
    suspend fun getPlatformMoney(moneyReward: Any, people: Int) =
        safeApiCall { api.getPlatformMoney(moneyReward, people).toResult().getOrThrow() }

    suspend fun getBroadcast() = safeApiCall { api.getBroadcast().toResult().getOrThrow() }

    // 包装方法，接受SearchRequest对象
    suspend fun pageRequirementPublic(request: SearchRequest): Result<Pair<String, PageResult<RequirementItem>>> {
        return safeApiCall {
            // priceEnd and priceStart fill the slots the other overload calls moneyEnd and
            // moneyStart. The fields are listed in that overload's order, one for one. A call with
            // no arguments still goes to the other overload, since this one needs a SearchRequest.
            api.pageRequirementPublic(
                request.requirementType,
                request.channelId,
                request.cityCode,
                request.distance,
                request.districtCode,
                request.keyword,
                request.latitude,
                request.longitude,
                request.priceEnd,
                request.priceStart,
                request.provinceCode,
                request.queryType,
                request.start,
                request.pageSize
            ).toResult().getOrThrow()
        }
    }
}
