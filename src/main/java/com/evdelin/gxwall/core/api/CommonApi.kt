/*
 * Declares the Retrofit endpoints under the common/ path for reports, comments, media and file
 * uploads, cards, collecting and the report list. Every method is a suspend function, so callers
 * must invoke it from a coroutine. Each result comes wrapped in ApiResponse, and the two list
 * queries also page through PageResult.
 */
package com.evdelin.gxwall.core.api

import com.evdelin.gxwall.core.data.model.ApiResponse
import com.evdelin.gxwall.core.data.model.PageResult
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface CommonApi {
    @POST("common/reportSend")
    suspend fun reportSend(@Body param: ReportRequest): ApiResponse<Unit>

    @POST("common/commentPublish")
    suspend fun commentPublish(@Body param: CommentRequest): ApiResponse<Unit>

    /**
     * Uploads a single prepared multipart part. uploadVideo differs only in its path, and
     * uploadFile returns UploadFile instead of UploadMedia.
     */
    @Multipart
    @POST("common/uploadImg")
    suspend fun uploadImg(@Part file: MultipartBody.Part): ApiResponse<UploadMedia>

    @Multipart
    @POST("common/uploadVideo")
    suspend fun uploadVideo(@Part file: MultipartBody.Part): ApiResponse<UploadMedia>

    @Multipart
    @POST("common/uploadFile")
    suspend fun uploadFile(@Part file: MultipartBody.Part): ApiResponse<UploadFile>

    /** 卡片列表 */
    @GET("common/cardList")
    suspend fun cardList(): ApiResponse<List<CardListBean>>
    /** 收藏/取消收藏 */
    @POST("common/collectAction")
    suspend fun collectAction(@Body param: CollectRequest): ApiResponse<Unit>
    /** 评论分页（公开） */
    @GET("common/commentPagePublic")
    suspend fun commentPagePublic(
        @Query("postId") postId: Long,
        @retrofit2.http.Query("start") start: Int? = null,
        @retrofit2.http.Query("pageSize") pageSize: Int? = null
    ): ApiResponse<PageResult<com.evdelin.gxwall.core.api.CommentItem>>
    /** 删除评论 */
    @POST("common/commentDelete")
    suspend fun commentDelete(@Query("commentId") commentId: Long): ApiResponse<Unit>
    /** 举报评论 */
    @POST("common/commentReport")
    suspend fun commentReport(@Query("commentId") commentId: Long): ApiResponse<Unit>


    /**
     * When status, start or pageSize is null, Retrofit leaves it out of the query string, so a
     * bare call sends no filter or paging values.
     */
    @retrofit2.http.GET("common/reportList")
    suspend fun reportList(
        @retrofit2.http.Query("status") status: Int? = null,
        @retrofit2.http.Query("start") start: Int? = null,
        @retrofit2.http.Query("pageSize") pageSize: Int? = null
    ): ApiResponse<PageResult<ReportItem>>

}
