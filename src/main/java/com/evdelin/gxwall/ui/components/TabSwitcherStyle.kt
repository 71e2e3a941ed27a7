package com.evdelin.gxwall.ui.components

/**
 * Picks one of three looks for the whole switcher, not per tab.
 */
enum class TabSwitcherStyle {
    UNDERLINE,  // 方式一：下划线
    CAPSULE,    // 方式二：胶囊背景
    SEPARATE    // 方式三：独立分段
}
