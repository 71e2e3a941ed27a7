/*
 * Submits an identity card for verification. The front and back image Uris are each resolved to
 * Files and wrapped as multipart parts named "front" and "back". Both parts are then sent with
 * cardType in one api call.
 */
package com.evdelin.gxwall.core.repository

import android.content.Context
import android.net.Uri
import com.evdelin.gxwall.core.util.FileUtil
import com.evdelin.gxwall.core.util.UploadUtil

/**
 * 提交身份认证信息
 * @param context Context
 * @param frontUri Uri
 * @param backUri Uri
 * @param cardType Int
 * @return Pair<String, Unit>
 */
internal suspend fun MemberRepository.idCardSubmitCall(
    context: Context,
    frontUri: Uri,
    backUri: Uri,
    cardType: Int,
): Pair<String, Unit> {

    // Files are resolved in order, so a bad front Uri throws before the back Uri is read.
    val frontFile = FileUtil.getFileFromUri(context, frontUri)
        ?: throw IllegalArgumentException("无法处理正面照片文件")

    val frontPart = UploadUtil.createMultipartBodyPart(frontFile, "front")

    val backFile = FileUtil.getFileFromUri(context, backUri)
        ?: throw IllegalArgumentException("无法处理反面照片文件")

    // The part names "front" and "back" tell the two images apart in the request.
    val backPart = UploadUtil.createMultipartBodyPart(backFile, "back")

    // cardType is passed through unchecked, and the returned Pair carries Unit as its second
    // value.
    return api.idCardSubmit(frontPart, backPart, cardType).toResult().getOrThrow()
}
