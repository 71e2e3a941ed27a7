/*
 * Models the three possible leading elements as variants. Back and Location each carry a click
 * callback; Text has no callback and holds font size, colour and weight, defaulting to 16sp,
 * textPrimary and medium.
 */
package com.evdelin.gxwall.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.evdelin.gxwall.ui.theme.textPrimary

/**
 * Sealed, so a when over it can cover every variant without an else branch.
 */
sealed class SearchBarLeadingStyle {
    // 返回按钮样式
    data class Back(
        val text: String = "",
        val onClick: () -> Unit
    ) : SearchBarLeadingStyle()

    // 地址样式
    data class Location(
        val location: String,
        val onClick: () -> Unit
    ) : SearchBarLeadingStyle()

    // 纯文本样式
    data class Text(
        val text: String,
        val fontSize: TextUnit = 16.sp,
        val color: Color = textPrimary,
        val fontWeight: FontWeight = FontWeight.Medium
    ) : SearchBarLeadingStyle()
}
