/*
 * Draws a full-width, 48dp-high row with a leading slot followed by SearchInputField, which fills
 * the rest of the width through weight(1f). The leading slot is picked by checking which
 * SearchBarLeadingStyle variant is passed. When the caller gives no colors, both are chosen here
 * from mode, so SearchInputField always gets non-null colors. The value, the callbacks and the
 * mode pass straight through, and this composable keeps no state of its own.
 */
package com.evdelin.gxwall.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evdelin.gxwall.R
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.textPrimary

/**
 * 搜索栏组件
 *
 * 支持两种模式：DISPLAY（展示）与 INPUT（输入）
 *
 * 支持三种左侧样式：文字、位置、返回
 *
 * @param modifier Modifier
 * @param value 输入值
 * @param leadingStyle 左侧样式配置（必须提供）
 * @param noEndPadding 是否去掉右侧padding，默认 false
 * @param mode 搜索模式（DISPLAY展示，INPUT输入），默认 DISPLAY
 * @param containerColor 容器背景颜色
 * @param contentColor 内容颜色
 * @param placeholder 输入框占位符
 * @param onSearch 搜索回调
 * @param onValueChange 输入值变化回调
 * @param onClick 点击搜索栏回调
 */
@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    value: String = "",
    leadingStyle: SearchBarLeadingStyle,
    noEndPadding: Boolean = false,
    mode: SearchMode = SearchMode.DISPLAY,
    containerColor: Color? = null,
    contentColor: Color? = null,
    placeholder: String = "搜索",
    onSearch: (String) -> Unit = {},
    onValueChange: (String) -> Unit = {},
    onClick: () -> Unit = {}
) {
    // The end padding is 16dp, or 0dp when noEndPadding is true. The same flag is also passed to
    // SearchInputField by position, which Kotlin allows only while every named argument before it
    // stays in that function's own parameter order.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(start = 16.dp, end = if (noEndPadding) 0.dp else 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // 左侧样式渲染
        when (leadingStyle) {
            is SearchBarLeadingStyle.Text -> {
                // This is the only leading variant that is not clickable, and the only one whose
                // color, size and weight all come from the caller.
                Text(
                    text = leadingStyle.text,
                    color = leadingStyle.color,
                    fontSize = leadingStyle.fontSize,
                    fontWeight = leadingStyle.fontWeight
                )
            }
            is SearchBarLeadingStyle.Location -> {
                // Putting the text and the arrow in one Row makes both a single tap target that
                // calls leadingStyle.onClick.
                Row(
                    modifier = Modifier.noRippleClickable(onClick = leadingStyle.onClick),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The color and size are fixed to textPrimary and 16sp, so contentColor and
                    // mode have no effect on the leading label.
                    Text(
                        text = leadingStyle.location,
                        color = textPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // The contentDescription is null, so accessibility services treat the arrow as
                    // decoration and read only the location text.
                    Image(
                        painter = painterResource(id = R.drawable.ic_tri_down),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                }
            }
            is SearchBarLeadingStyle.Back -> {
                Row(
                    modifier = Modifier.noRippleClickable(onClick = leadingStyle.onClick),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The icon carries its own description, so the back control can still be
                    // announced when no text follows it.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_nav_back),
                        contentDescription = "返回",
                        modifier = Modifier.size(24.dp)
                    )
                    // With an empty text, neither the label nor its 8dp start gap is composed. For
                    // example, Back(text = "") shows only the 24dp icon.
                    if (leadingStyle.text.isNotEmpty()) {
                        Text(
                            text = leadingStyle.text,
                            modifier = Modifier.padding(start = 8.dp),
                            color = textPrimary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            }
        }

        // 确定实际使用的背景颜色和内容颜色
        val actualContainerColor = containerColor ?: if (mode == SearchMode.INPUT) {
            // An explicit containerColor wins in either mode. With null and INPUT, the background
            // is Transparent.
            Color.Transparent
        } else {
            // With null and DISPLAY, the default is this opaque color literal.
            Color(0xFF96C4FF)
        }
        val actualContentColor = contentColor ?: if (mode == SearchMode.INPUT) {
            // With a null contentColor, INPUT gets this light literal and DISPLAY gets White.
            Color(0xFFF5F7FA)
        } else {
            Color.White
        }

        // 统一的输入框/搜索栏组件
        SearchInputField(
            modifier = Modifier
                .weight(1f)
                .padding(start = 12.dp),
            mode = mode,
            value = value,
            onValueChange = onValueChange,
            onClick = onClick,
            onSearch = onSearch,
            noEndPadding,
            placeholder = placeholder,
            containerColor = actualContainerColor,
            contentColor = actualContentColor
        )
    }
}
