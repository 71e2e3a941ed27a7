/*
 * Saves a bitmap as a PNG in app-specific storage, appends it to the inherited imageList, then
 * runs the inherited upload routine with the repository on the IO dispatcher. Each successful
 * image result becomes an OrderMedia, and its mediaUrl goes to the caller's callback on the main
 * dispatcher. If saving fails, nothing is queued or uploaded and the callback is not called.
 */
package com.evdelin.gxwall.core

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.viewModelScope
import com.evdelin.gxwall.core.api.OrderMedia
import com.evdelin.gxwall.core.api.UploadResult
import com.evdelin.gxwall.core.repository.CommonRepository
import com.evdelin.gxwall.core.ui.UploadViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import github.leavesczy.matisse.MediaResource
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class CommonUploadViewModel @Inject constructor(
    private val commonRepository: CommonRepository,
    private val context: Context
) : UploadViewModel() {

    fun uploadBitmap(bitmap: Bitmap, callBack: (String) -> Unit) {
        // 保存 Bitmap 到 Scoped 存储并获取 URI
        val uri = saveBitmapToPrivateStorage(context, bitmap)
        uri?.let {
            // Only the URI and the "image/" type are set. imageList is not cleared in this method,
            // so repeated calls keep adding entries.
            imageList.add(MediaResource(0, "", "", uri, "", "", "image/"))

            viewModelScope.launch(Dispatchers.IO) {
                upload(commonRepository, context) {
                    it.forEach {
                        // Failed results are skipped silently, and results that are not
                        // ImageResult are ignored as well.
                        if (it.isSuccess) {
                            val result = it.getOrNull()
                            if (result is UploadResult.ImageResult) {
                                val originUrl = result.originUrl
                                val thumbUrl = result.thumbUrl
                                val mediaType = result.mediaType

                                val orderMedia = OrderMedia(
                                    thumbUrl,
                                    mediaType,
                                    originUrl
                                )
                                // The callback is posted to the main dispatcher instead of running
                                // inside the IO coroutine, and it fires once for each successful
                                // image result.
                                viewModelScope.launch(Dispatchers.Main) {
                                    callBack(orderMedia.mediaUrl)
                                }
                            }

                        }
                    }
                }
            }

        }

    }

    private fun saveBitmapToPrivateStorage(context: Context, bitmap: Bitmap): Uri? {
        // The name has one-second resolution plus a random suffix, so each save gets its own
        // file.
        val fileName = "IMG_${
            SimpleDateFormat(
                "yyyyMMdd_HHmmss",
                Locale.getDefault()
            ).format(Date())
        }_${UUID.randomUUID()}.png"

        // 使用 Scoped 目录
        val directory =
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        val file = File(directory, fileName)

        // Only IOException is caught: it is printed and null is returned, while other exceptions
        // propagate.
        try {
            // 将 Bitmap 写入文件
            FileOutputStream(file).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            }

            return Uri.fromFile(file)
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }
}
