/*
 * Holds the fields of a report submission, all of which ReportItem also declares.
 */
package com.evdelin.gxwall.core.api

data class ReportRequest(
    val agreeChat: Int = 0,
    val exposition: String = "",
    val imgUrls: String = "",
    val postId: Long = 0,
    val postType: Int = 0
)
