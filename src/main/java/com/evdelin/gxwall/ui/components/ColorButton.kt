package com.evdelin.gxwall.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdelin.gxwall.ui.theme.primary

/**
 * 自定义颜色按钮组件
 *
 * 这是一个基于Material3的按钮组件，提供了统一的样式和交互效果。
 * 支持完全自定义的颜色、形状、文本样式和图标。
 *
 * 设计特点：
 * - 统一的高度和圆角样式
 * - 支持启用/禁用状态
 * - 可自定义颜色和字体样式
 * - 支持图标+文本组合
 * - 默认状态无阴影
 *
 * @param text 按钮显示的文本内容
 * @param onClick 按钮点击回调函数
 * @param modifier 应用于按钮的修饰符（如尺寸、外边距等）
 * @param contentPadding 按钮内边距
 * @param containerColor 容器背景颜色，默认为主色调
 * @param contentColor 内容（文本/图标）颜色，默认为白色
 * @param disabledContainerColor 禁用时容器背景颜色
 * @param disabledContentColor 禁用时内容颜色
 * @param icon 图标资源ID，为null时不显示图标
 * @param iconSize 图标尺寸，默认24dp
 * @param enabled 按钮是否可点击，false时显示禁用状态
 * @param shape 按钮形状，默认圆角8dp
 * @param textStyle 文本样式，支持完全自定义
 *
 * @see Button Material3按钮组件
 * @see ButtonDefaults 按钮默认值配置
 */
@Composable
fun ColorButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    containerColor: Color = primary,
    contentColor: Color = Color.White,
    disabledContainerColor: Color = Color(0xFF96C4FF),
    disabledContentColor: Color = Color.White,
    @DrawableRes icon: Int? = null,
    iconSize: Dp = 24.dp,
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(8.dp),
    textStyle: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold
    )
) {
    // 配置按钮颜色样式
    // 使用自定义颜色覆盖Material3默认颜色主题
    val containerColor = ButtonDefaults.buttonColors(
        containerColor = containerColor,        // 正常状态背景色
        contentColor = contentColor,           // 正常状态内容色
        disabledContainerColor = disabledContainerColor, // 禁用状态背景色
        disabledContentColor = disabledContentColor      // 禁用状态内容色
    )

    // 配置按钮阴影样式
    // 默认状态无阴影，其余状态使用Material3默认值
    val ButtonElevation = ButtonDefaults.buttonElevation(
        defaultElevation = 0.dp    // 默认状态无阴影
    )

    // 渲染自定义按钮
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()    // 填满父容器宽度
            .height(48.dp),    // 固定按钮高度为48dp
        enabled = enabled,
        shape = shape,
        colors = containerColor,
        elevation = ButtonElevation,
        contentPadding = contentPadding
    ) {
        // 图标和文本内容布局
        if (icon != null) {
            // 渲染按钮图标
            Image(
                painter = painterResource(id = icon),  // 加载图标资源
                contentDescription = null,              // 无障碍描述（装饰性图标可为空）
                modifier = Modifier.size(iconSize)      // 设置图标尺寸
            )
            // This gap is inside the icon branch, so a text-only button gets no leading space and
            // its text stays centred. Button lays its content out in a row, so this width adds to
            // the icon's. With the default 24dp icon, the text starts 32dp after the icon's left
            // edge, and that 32dp plus the text shares the width left after contentPadding.
            Spacer(modifier = Modifier.width(8.dp))    // 图标与文本之间的间距
        }

        // 渲染按钮文本
        Text(
            text = text,
            style = textStyle  // 应用自定义文本样式
        )
    }
}
