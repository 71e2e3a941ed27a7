/*
 * Copies the content behind a Uri into the app's cache directory so it can be used as an ordinary
 * File. The name comes from the provider's display name, or from a timestamped fallback. The bytes
 * are then streamed across in 4 KB chunks. outputStream() truncates, so an existing cache file
 * with the same name is overwritten.
 */
package com.evdelin.gxwall.core.util

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.IOException

object FileUtil {
    //根据 Uri 获取文件
    fun getFileFromUri(context: Context, uri: Uri): File? {
        return try {
            val fileName = getFileName(context, uri)
            val file = File(context.cacheDir, fileName)

            // If openInputStream returns null, nothing is copied, but the File object is still
            // returned below.
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                file.outputStream().use { outputStream ->
                    val buffer = ByteArray(4 * 1024)
                    var read: Int
                    // read returns -1 at end of stream, and only the bytes actually read are
                    // written, so the last partial chunk is not padded.
                    while (inputStream.read(buffer).also { read = it } != -1) {
                        outputStream.write(buffer, 0, read)
                    }
                    outputStream.flush()
                }
            }
            file
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    //获取文件名，取不到时按时间生成默认文件名
    private fun getFileName(context: Context, uri: Uri): String {
        // This stays the result, for example file_1700000000000, when the query returns null, has
        // no rows, lacks DISPLAY_NAME, or gives an unusable name.
        var fileName = "file_${System.currentTimeMillis()}"
        context.contentResolver.query(uri, null, null, null, null)
            ?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)

                    if (nameIndex != -1) {
                        cursor.getString(nameIndex)?.let { name ->
                            val baseName = File(name).name
                            // File(name).name keeps only the last path segment, so "a/b.jpg"
                            // becomes "b.jpg". Rejecting empty, "." and ".." makes the result name
                            // a single entry directly under cacheDir.
                            if (baseName.isNotEmpty() && baseName != "." && baseName != "..") {
                                fileName = baseName
                            }
                        }
                    }
                }
            }
        return fileName
    }
}
