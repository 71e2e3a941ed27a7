/*
 * Declares suspend Retrofit GET endpoints for messages: counts, single-item deletes and paged
 * listings of deal informs, notifications and posts. Each result is wrapped in ApiResponse, and
 * callers await it from a coroutine.
 */
package com.evdelin.gxwall.core.api

import com.evdelin.gxwall.core.data.model.ApiResponse
import com.evdelin.gxwall.core.data.model.PageResult
import retrofit2.http.GET
import retrofit2.http.Query

interface MessageApi {

    @GET("message/dealInformCount")
    suspend fun dealInformCount(): ApiResponse<Int>

    @GET("message/dealInformDelete")
    suspend fun dealInformDelete(
        @Query("dealInformId") dealInformId: Long? = null
    ): ApiResponse<Any>

    /**
     * Every filter defaults to null and is then dropped from the query string, so a bare call
     * sends no status, start, pageSize or keyword.
     */
    @GET("message/dealInformPage")
    suspend fun dealInformPage(
        @Query("status") status: Int? = null,
        @Query("start") start: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("keyword") keyword: String? = null
    ): ApiResponse<PageResult<DealInformItem>>

    @GET("message/notificationCount")
    suspend fun notificationCount(): ApiResponse<Int>

    @GET("message/notificationDelete")
    suspend fun notificationDelete(
        @Query("notificationId") notificationId: Long? = null
    ): ApiResponse<Any>

    /**
     * Takes the same four optional filters as dealInformPage.
     */
    @GET("message/notificationPage")
    suspend fun notificationPage(
        @Query("status") status: Int? = null,
        @Query("start") start: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
        @Query("keyword") keyword: String? = null
    ): ApiResponse<PageResult<NoticeBean>>

    /**
     * Lists posts page by page, filtered by memberId when one is given.
     */
    @GET("message/postPage")
    suspend fun postPage(
        @Query("memberId") memberId: Long? = null,
        @Query("start") start: Int? = null,
        @Query("pageSize") pageSize: Int? = null
    ): ApiResponse<PageResult<PostPageBean>>
}
