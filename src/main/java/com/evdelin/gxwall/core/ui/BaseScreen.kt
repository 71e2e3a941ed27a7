/*
 * Wraps a screen in a permission request and a full-size background, with an optional top bar.
 * BaseScreenWithTopBar forwards its settings to BaseScreen and adds a TopBar ahead of the caller's
 * content. BaseScreen builds the permission list and hands it to MultiplePermissionsRequired. The
 * lambda it passes there draws BaseScreenContent: a filled Box with a Column that runs the
 * content.
 */
package com.evdelin.gxwall.core.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.evdelin.gxwall.core.permission.MultiplePermissionsRequired
import com.evdelin.gxwall.core.permission.Permissions
import com.evdelin.gxwall.ui.theme.background

/**
 * 基础页面组件
 * @param backgroundColor 背景颜色
 * @param backgroundBrush 背景渐变色
 * @param extraPermissions 额外权限
 * @param content 页面内容
 * @param showRationale 是否展示权限请求弹窗
 * @param rationaleText 权限请求弹窗文本
 * @param deniedText 权限拒绝弹窗文本
 * @param onDenied 拒绝后回调
 * @param onGranted 允许后回调
 */
@Composable
fun BaseScreen(
        backgroundColor: Color = Color.White,
        backgroundBrush: Brush? = null,
        extraPermissions: List<String>? = null,
        showRationale: Boolean = false,
        rationaleText: String = "需要相关权限才能使用此功能",
        deniedText: String = "权限被永久拒绝，请在设置中开启",
        onDenied: () -> Unit = {},
        onGranted: () -> Unit = {},
        content: @Composable ColumnScope.() -> Unit
) {
   // The list is remembered per extraPermissions reference, so it is rebuilt only when that
   // reference changes. Null extras leave only the NETWORK entries. Concatenation keeps
   // duplicates, so an extra that repeats a network permission appears twice.
   val permissions = remember(extraPermissions) {  Permissions.NETWORK.toList() + (extraPermissions ?: emptyList())  }
    // Arguments are positional. rationaleText and deniedText are both Strings, so a change in the
    // callee's parameter order would swap them without a compile error.
    MultiplePermissionsRequired(
        permissions,
        showRationale,
        rationaleText,
        deniedText,
        onDenied,
        onGranted
    ) {
        // The screen body is drawn inside the lambda passed to the permission wrapper.
        BaseScreenContent(
            color = backgroundColor,
            brush = backgroundBrush,
            content = content
        )
    }
}

/**
 * 基础屏幕内容布局
 * @param color 背景色
 * @param brush 背景渐变色
 * @param content 屏幕显示内容
 */
@Composable
private fun BaseScreenContent(
        color: Color,
        brush: Brush?,
        content: @Composable ColumnScope.() -> Unit
) {
    // The brush wins over the color. With a gradient brush and Color.Red, only the gradient is
    // painted. Only a null brush uses the color.
    Box(
            modifier =
                    Modifier.fillMaxSize().then(
                            if (brush != null) Modifier.background(brush) else Modifier.background(
                                    color
                            )
                    )
    ) {
        // The Column fills the Box and lays children from the top-start corner, with the caller's
        // ColumnScope content.
        Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = content
        )
    }
}

/**
 * 基础页面组件
 * @param backgroundColor 背景颜色
 * @param backgroundBrush 背景渐变色
 * @param extraPermissions 额外权限
 * @param content 内容
 */
@Composable
fun BaseScreenWithTopBar(
        onBack: () -> Unit,
        title: String? = null,
        options: TopBarOptions? = null,
        rightText: String? = null,
        rightClick: (() -> Unit)? = null,
        backgroundBrush: Brush? = null,
        backgroundColor: Color = background,
        extraPermissions: List<String>? = null,
        showRationale: Boolean = false,
        rationaleText: String = "需要相关权限才能使用此功能",
        deniedText: String = "权限被永久拒绝，请在设置中开启",
        onDenied: () -> Unit = {},
        onGranted: () -> Unit = {},
        content: @Composable ColumnScope.() -> Unit
) {

    // The default background here is the theme background, not the White default of BaseScreen.
    BaseScreen(
            backgroundColor = backgroundColor,
            backgroundBrush = backgroundBrush,
            extraPermissions = extraPermissions,
            showRationale = showRationale,
            rationaleText = rationaleText,
            deniedText = deniedText,
            onDenied = onDenied,
            onGranted = onGranted
    ) {
        // A non-null options overrides title and backgroundColor for the bar. Otherwise options
        // are built from those two values. Action text and click pass through either way.
        TopBar(
                options = options ?: TopBarOptions(title, backgroundColor),
                actionText = rightText,
                onAction = rightClick,
                onBack = onBack,
        )
        // Called after TopBar in the same Column, so the content stacks below the bar.
        content()
    }
}
