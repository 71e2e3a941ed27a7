package com.evdelin.gxwall.ui.util

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * How long ago a "yyyy-MM-dd HH:mm:ss" time was: 刚刚, N分钟前, N小时前, N天前, and the date itself
 * after 30 days. Text that does not parse is returned as it is.
 */
fun formatLastSeenTime(time: String): String {
    val date = runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time) }.getOrNull()
        ?: return time
    val minutes = (System.currentTimeMillis() - date.time) / 60_000
    return when {
        minutes < 1 -> "刚刚"
        minutes < 60 -> "${minutes}分钟前"
        minutes < 24 * 60 -> "${minutes / 60}小时前"
        minutes < 30 * 24 * 60 -> "${minutes / (24 * 60)}天前"
        else -> time.substringBefore(' ')
    }
}
