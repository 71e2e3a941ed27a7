package com.evdelin.gxwall.core.api

/**
 * Answer of common/uploadFile.
 */
data class UploadFile(
    val fileUrl: String = ""
)
