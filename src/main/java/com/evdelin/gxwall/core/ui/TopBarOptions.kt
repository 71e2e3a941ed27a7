package com.evdelin.gxwall.core.ui

import androidx.compose.ui.graphics.Color

/**
 * 顶部导航栏配置类，用于配置导航栏的样式
 * @param title 导航栏标题
 * @param backgroundColor 导航栏背景颜色
 */
class TopBarOptions(
    val title: String? = null,
    val backgroundColor: Color = Color.White
)
