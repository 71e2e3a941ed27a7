/*
 * Builds OkHttp multipart file parts for uploads, taking the MIME type from the caller or, when
 * none is given, from the file extension.
 */
package com.evdelin.gxwall.core.util

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

object UploadUtil {
    /**
     * 根据传入文件创建一个 multipart/form-data 格式的 MultipartBody.Part 对象。
     *
     * @param file 要上传的文件对象。
     * @param name 表单中该文件字段的名称。
     * @param contentType 文件的 MIME 类型，为 null 时根据文件扩展名推断。
     * @return 返回构建好的 MultipartBody.Part 实例。
     */
    fun createMultipartBodyPart(file: File, name: String, contentType: String? = null): MultipartBody.Part {
        // 未指定类型时从文件扩展名推断
        val mimeType = contentType ?: getMimeTypeFromFile(file)
        
        // toMediaTypeOrNull returns null for a string it cannot parse, which leaves the part
        // without a Content-Type; the file is read when the request is written.
        val requestFile = file.asRequestBody(mimeType.toMediaTypeOrNull())
        
        // The part's filename is the file's own name, independent of the form field name.
        return MultipartBody.Part.createFormData(name, file.name, requestFile)
    }
    
    private fun getMimeTypeFromFile(file: File): String {
        // Lowercased so PHOTO.JPG maps to image/jpeg; a name without a dot gives an empty
        // extension, and archive.tar.gz gives gz, both falling to application/octet-stream.
        val extension = file.extension.lowercase()
        return when (extension) {
            "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            "gif" -> "image/gif"
            "bmp" -> "image/bmp"
            "webp" -> "image/webp"
            "mp4" -> "video/mp4"
            "avi" -> "video/x-msvideo"
            "mkv" -> "video/x-matroska"
            "mp3" -> "audio/mpeg"
            "wav" -> "audio/wav"
            "ogg" -> "audio/ogg"
            "txt" -> "text/plain"
            "pdf" -> "application/pdf"
            "doc", "docx" -> "application/msword"
            "xls", "xlsx" -> "application/vnd.ms-excel"
            "ppt", "pptx" -> "application/vnd.ms-powerpoint"
            "zip" -> "application/zip"
            "rar" -> "application/x-rar-compressed"
            "7z" -> "application/x-7z-compressed"
            else -> "application/octet-stream" // 默认二进制流
        }
    }
}
