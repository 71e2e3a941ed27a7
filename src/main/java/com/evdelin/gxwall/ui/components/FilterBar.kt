package com.evdelin.gxwall.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

// 重置按钮内容
val resetButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "重置", fontWeight = FontWeight.SemiBold)
}

// 查看宝贝按钮内容
val viewItemsButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "查看宝贝")
}
