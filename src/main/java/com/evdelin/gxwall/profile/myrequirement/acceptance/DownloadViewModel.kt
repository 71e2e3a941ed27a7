/*
 * Downloads a file from a URL into app storage on the IO dispatcher and reports the saved path
 * through showSuccess. The base view model's loading display is requested for the length of the
 * call.
 */
package com.evdelin.gxwall.profile.myrequirement.acceptance

import android.content.Context
import android.net.Uri
import android.os.Environment
import com.evdelin.gxwall.core.ui.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 下载验收资料压缩包，保存到应用的下载目录
 */
@HiltViewModel
class DownloadViewModel @Inject constructor() : BaseViewModel() {

    fun downloadFile(context: Context, url: String) {
        launch(showLoading = true) {
            val file = withContext(Dispatchers.IO) {
                val directory =
                    context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
                // The name is the URL's last path segment, e.g. a path ending in "/files/a.zip"
                // gives "a.zip". A URL with no last segment, or an empty one, gets
                // "acceptance.zip", and an existing file with that name is overwritten.
                val fileName = Uri.parse(url).lastPathSegment?.takeIf { it.isNotEmpty() } ?: "acceptance.zip"
                File(directory, fileName).also { file ->
                    URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                }
            }
            // Runs after the IO block has returned the written file, back on the launching
            // coroutine's context.
            showSuccess("下载完成，已保存至${file.absolutePath}")
        }
    }
}
