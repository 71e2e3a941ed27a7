package com.evdelin.gxwall.ui.components

/**
 * Badge defaults to None, so omitting it means no badge.
 */
data class TabItem(
    val text: String,
    val badge: TabBadge = TabBadge.None  // 每个 tab 独立设置角标
)
