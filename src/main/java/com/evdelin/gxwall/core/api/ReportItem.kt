/*
 * Holds one report record; each property defaults to zero or an empty string, so it can be built
 * with no arguments.
 */
package com.evdelin.gxwall.core.api

data class ReportItem(
    val agreeChat: Int = 0,
    val dispose: String = "",
    val exposition: String = "",
    val imgUrls: String = "",
    val postId: Long = 0,
    val postType: Int = 0,
    val reportId: Long = 0,
    val reportTime: String = "",
    val reporterId: Long = 0,
    val status: Int = 0,
    val thumbUrl: String = ""
)
