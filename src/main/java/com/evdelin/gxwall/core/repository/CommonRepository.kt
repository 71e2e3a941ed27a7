/*
 * Wraps each CommonApi endpoint in a suspend call that returns a Kotlin Result, covering cards,
 * collecting, comments, reports and media uploads. Each non-upload method runs its call inside
 * safeApiCall, converts the response with toResult and unwraps it with getOrThrow. A failed
 * response is therefore thrown inside safeApiCall, which builds the returned Result. The upload
 * methods first resolve the Uri to a File, then build a multipart part named "file", then map the
 * server payload into an UploadResult subtype.
 */
package com.evdelin.gxwall.core.repository

import android.content.Context
import android.net.Uri
import android.util.Log

import com.evdelin.gxwall.core.api.CardListBean
import com.evdelin.gxwall.core.api.CollectRequest
import com.evdelin.gxwall.core.api.CommentItem
import com.evdelin.gxwall.core.api.CommentRequest
import com.evdelin.gxwall.core.api.CommonApi
import com.evdelin.gxwall.core.api.ReportItem
import com.evdelin.gxwall.core.api.ReportRequest
import com.evdelin.gxwall.core.api.UploadResult
import com.evdelin.gxwall.core.data.model.PageResult
import com.evdelin.gxwall.core.data.repository.BaseRepository
import com.evdelin.gxwall.core.util.FileUtil
import com.evdelin.gxwall.core.util.UploadUtil

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CommonRepository @Inject constructor(
    private val api: CommonApi
) : BaseRepository() {

    suspend fun cardList(): Result<Pair<String, List<CardListBean>>> {
        // On failure, getOrThrow throws inside safeApiCall, so the caller gets the failure in the
        // Result instead of a Pair. On success, the Pair holds a String alongside the card list.
        return safeApiCall { api.cardList().toResult().getOrThrow() }
    }

    suspend fun collectAction(
        param: CollectRequest
    ): Result<Pair<String, Unit>> {
        return safeApiCall { api.collectAction(param).toResult().getOrThrow() }
    }

    suspend fun commentDelete(
        commentId: Long
    ): Result<Pair<String, Unit>> {
        return safeApiCall { api.commentDelete(commentId).toResult().getOrThrow() }
    }

    suspend fun commentPagePublic(
        postId: Long,
        start: Int? = null,
        pageSize: Int? = null
    ): Result<Pair<String, PageResult<CommentItem>>> {
        // start and pageSize stay null unless given and are passed to CommonApi unchanged.
        return safeApiCall { api.commentPagePublic(postId, start, pageSize).toResult().getOrThrow() }
    }

    suspend fun commentPublish(
        param: CommentRequest
    ): Result<Pair<String, Unit>> {
        return safeApiCall { api.commentPublish(param).toResult().getOrThrow() }
    }

    suspend fun commentReport(
        commentId: Long
    ): Result<Pair<String, Unit>> {
        return safeApiCall { api.commentReport(commentId).toResult().getOrThrow() }
    }

    suspend fun reportList(
        status: Int? = null,
        start: Int? = null,
        pageSize: Int? = null
    ): Result<Pair<String, PageResult<ReportItem>>> {
        return safeApiCall { api.reportList(status, start, pageSize).toResult().getOrThrow() }
    }

    suspend fun reportSend(
        param: ReportRequest
    ): Result<Pair<String, Unit>> {
        return safeApiCall { api.reportSend(param).toResult().getOrThrow() }
    }

    // The upload results are null when the server call fails or returns no data.
    suspend fun uploadFile(fileUri: Uri, context: Context):Result<UploadResult.FileResult?>{
        return safeApiCall {
            // A Uri that FileUtil cannot turn into a File throws here, inside safeApiCall, so that
            // case ends as a failed Result rather than a success holding null.
            val file = FileUtil.getFileFromUri(context, fileUri) ?: throw IllegalArgumentException("无法处理文件")
            val part = UploadUtil.createMultipartBodyPart(file, "file")
            var data: UploadResult.FileResult? = null
            // Unlike getOrThrow in the other methods, getOrNull swallows a failed response, so a
            // server failure returns a successful Result whose value is null.
            val result = api.uploadFile(part).toResult().getOrNull()
            result?.second?.let { data = UploadResult.FileResult(it.fileUrl) }
            data
        }
    }

    suspend fun uploadImg(imageUri: Uri, context: Context):Result<UploadResult.ImageResult?>{
        return safeApiCall {
            val imgFile = FileUtil.getFileFromUri(context, imageUri) ?: throw IllegalArgumentException("无法处理图片文件")
            val part = UploadUtil.createMultipartBodyPart(imgFile, "file")
            var data: UploadResult.ImageResult? = null
            val result = api.uploadImg(part).toResult().getOrNull()
            // Only mediaSize, originUrl and thumbUrl are copied from the payload, and uploadVideo
            // uses the same mapping.
            result?.second?.let { data = UploadResult.ImageResult(it.mediaSize, it.originUrl, it.thumbUrl) }
            Log.e("AddSupplyScreenViewModel", "uploadImg = $data")
            data
        }
    }

    suspend fun uploadVideo(videoUri: Uri, context: Context):Result<UploadResult.VideoResult?> {
        return safeApiCall {
            val videoFile =
                FileUtil.getFileFromUri(context, videoUri) ?: throw IllegalArgumentException("无法处理视频文件")
            val part = UploadUtil.createMultipartBodyPart(videoFile, "file")
            var data: UploadResult.VideoResult? = null
            val result = api.uploadVideo(part).toResult().getOrNull()
            result?.second?.let { data = UploadResult.VideoResult(it.mediaSize, it.originUrl, it.thumbUrl) }
            data
        }
    }
}
