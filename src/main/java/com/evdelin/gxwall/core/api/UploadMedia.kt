package com.evdelin.gxwall.core.api

/**
 * Answer of common/uploadImg and common/uploadVideo; mediaSize is "width*height".
 */
data class UploadMedia(
    val mediaSize: String = "",
    val originUrl: String = "",
    val thumbUrl: String = ""
)
