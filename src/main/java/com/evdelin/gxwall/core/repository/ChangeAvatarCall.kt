/*
 * Uploads a new avatar: the picked Uri is resolved to a File, wrapped as a multipart part named
 * "file", and sent through the repository's api.
 */
package com.evdelin.gxwall.core.repository

import android.content.Context
import android.net.Uri
import com.evdelin.gxwall.core.util.FileUtil
import com.evdelin.gxwall.core.util.UploadUtil

/**
 * 更新头像
 * @param context Context
 * @param avatarUri Uri
 * @return Pair<String, String>
 */
internal suspend fun MemberRepository.changeAvatarCall(
    context: Context,
    avatarUri: Uri
): Pair<String, String> {

    // A Uri that cannot be resolved to a File stops here with IllegalArgumentException, before any
    // upload starts.
    val avatarFile = FileUtil.getFileFromUri(context, avatarUri)
        ?: throw IllegalArgumentException("无法处理头像文件")

    val avatarPart = UploadUtil.createMultipartBodyPart(avatarFile, "file")

    // Failures reach the caller as thrown exceptions via getOrThrow, since the function returns
    // the bare Pair rather than a Result.
    return api.changeAvatar(avatarPart).toResult().getOrThrow()
}
