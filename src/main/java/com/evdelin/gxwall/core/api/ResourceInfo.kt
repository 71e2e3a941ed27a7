/*
 * Describes one priced resource with its category, a status code with its text, and a creation
 * time.
 */
package com.evdelin.gxwall.core.api

/**
 * Every field defaults to zero or an empty string, so partial data still builds an instance.
 */
data class ResourceInfo(
    val id: String = "",
    val title: String = "",
    val cover: String = "",
    val price: Double = 0.0,
    val unit: String = "",
    val categoryId: String = "",
    val categoryName: String = "",
    val status: Int = 0,
    val statusText: String = "",
    val createTime: String = ""
)
