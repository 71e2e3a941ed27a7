/*
 * Carries one notification with its read flag; every field must be supplied.
 */
package com.evdelin.gxwall.core.api

data class NoticeBean(
    val exposition: String,
    val memberId: String,
    val notificationId: Long,
    val postTime: String,
    val readFlag: Int
)
