package com.evdelin.gxwall.core.api

/**
 * What an upload through CommonRepository gives back: an image or a video with its size and
 * URLs (mediaType 1 image, 2 video, as OrderMedia and SupplyMediaParam carry it), or a file URL.
 */
sealed class UploadResult {
    data class ImageResult(val mediaSize: String, val originUrl: String, val thumbUrl: String) : UploadResult() {
        val mediaType: Int get() = 1
    }

    data class VideoResult(val mediaSize: String, val originUrl: String, val thumbUrl: String) : UploadResult() {
        val mediaType: Int get() = 2
    }

    data class FileResult(val url: String) : UploadResult()
}
