/*
 * Declares Retrofit suspend GET endpoints under other/: a paged article search, article and link
 * content returned as plain strings, a loading list, and adding, checking and removing a chat
 * blacklist entry by user id.
 */
package com.evdelin.gxwall.core.api

import com.evdelin.gxwall.core.data.model.ApiResponse
import com.evdelin.gxwall.core.data.model.PageResult
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface OtherApi {

    @GET("other/articlePage")
    suspend fun articlePage(
        @Query("catCode") catCode: String? = null,
        @Query("keyword") keyword: String? = null,
        @Query("start") start: Int? = null,
        @Query("pageSize") pageSize: Int? = null
    ): ApiResponse<PageResult<ArticleItem>>

    @GET("other/articleView")
    suspend fun articleView(
        @Query("articleCode") articleCode: String? = null
    ): String

    /**
     * Both path segments are required and are filled into other/link/{t}/{id}.
     */
    @GET("other/link/{t}/{id}")
    suspend fun getLinkData(
        @Path("t") type: String,
        @Path("id") id: String
    ): String

    @GET("other/loadingList")
    suspend fun getLoadingList(): ApiResponse<List<LoadingListVO>>

    @GET("other/talkBlackAdd")
    suspend fun talkBlackAdd(
        @Query("blackUserId") blackUserId: Long? = null
    ): ApiResponse<Unit>

    @GET("other/talkBlackCheck")
    suspend fun talkBlackCheck(
        @Query("blackUserId") blackUserId: Long? = null
    ): ApiResponse<Int>

    @GET("other/talkBlackDelete")
    suspend fun talkBlackDelete(
        @Query("blackUserId") blackUserId: Long? = null
    ): ApiResponse<Unit>
}
