/*
 * Renders app-wide toast, loading, alert and action-sheet overlays from the shared GlobalUiState
 * flows. GlobalUiComponentsHandler collects the four states and passes each one to a private
 * renderer. Each renderer shows its overlay while its value is non-null (or true, for loading) and
 * shows nothing otherwise. Every overlay is drawn in its own Popup or Dialog window, so it appears
 * above the screen that hosts the handler. No renderer clears its state, so an overlay goes away
 * only when a callback or other code writes null or false back into GlobalUiState.
 */
package com.evdelin.gxwall.core.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.evdelin.gxwall.ui.theme.dividerColor
import com.evdelin.gxwall.ui.theme.primary
import com.evdelin.gxwall.ui.theme.textHint
import kotlinx.coroutines.delay

/**
 * 全局 UI 组件渲染入口
 * 放在应用的根布局中，统一渲染全局 Toast、Loading、Alert 与 ActionSheet。
 */
@Composable
fun GlobalUiComponentsHandler() {
    // Each flow is read as Compose state, so a new value recomposes only the renderers that read
    // it. The toast is null when no toast is wanted.
    val toast by GlobalUiState.toastState.collectAsState()
    // Loading is a plain flag, not a nullable state; false means the blocking dialog is gone.
    val loading by GlobalUiState.loadingState.collectAsState()
    // A null alert means no alert dialog is shown.
    val alert by GlobalUiState.alertState.collectAsState()
    // A null action sheet means no bottom panel is shown.
    val actionSheet by GlobalUiState.actionSheetState.collectAsState()

    // 渲染各列全局组件
    GlobalToastComponent(toast)
    // Each renderer returns early in effect when its state is empty, so calling all four on every
    // recomposition is cheap.
    GlobalLoadingComponent(loading)
    GlobalAlertComponent(alert)
    GlobalActionSheetComponent(actionSheet)
}

// ==========================================
// 1. 全局 Toast
// ==========================================
@Composable
private fun GlobalToastComponent(toast: GlobalUiState.ToastState?) {
    // Local flag that drives the fade, kept apart from the toast value itself so the animation can
    // be restarted while the Popup stays on screen.
    var internalVisible by remember { mutableStateOf(false) }

    // The effect is keyed on the toast value. When a value that is not equal to the old one
    // arrives, the effect is cancelled and started again, so the hide-then-show sequence runs once
    // per new toast.
    LaunchedEffect(toast) {
        // Hides the toast first, which starts the 200 ms fade-out of any toast already showing.
        internalVisible = false
        if (toast != null) {
            // 先隐藏，50 毫秒后再显示，使新的 Toast 重新播放淡入动画
            delay(50)
            // After the 50 ms gap, turning the flag back on makes AnimatedVisibility play the
            // fade-in for the new message.
            internalVisible = true
        }
    }

    // The Popup exists only while a toast value is set. Clearing the state removes the whole
    // window at once, not through the fade.
    if (toast != null) {
        // Because the Popup is not focusable and ignores back presses and outside taps, input
        // keeps reaching the screen underneath. The toast can only be removed by clearing its
        // state.
        Popup(
            alignment = Alignment.BottomCenter,
            properties = PopupProperties(
                focusable = false,
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )
        ) {
            // The 64 dp vertical padding lifts the toast above the bottom edge. The 32 dp
            // horizontal padding keeps long messages from touching the sides.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp, vertical = 64.dp),
                contentAlignment = Alignment.Center
            ) {
                // Both fades are linear over 200 ms and go fully between alpha 0 and 1. The
                // fade-in has no extra delay beyond the 50 ms set in the effect above.
                AnimatedVisibility(
                    visible = internalVisible,
                    enter = fadeIn(
                        animationSpec = tween(durationMillis = 200, delayMillis = 0, easing = LinearEasing),
                        initialAlpha = 0f
                    ),
                    exit = fadeOut(
                        animationSpec = tween(durationMillis = 200, easing = LinearEasing),
                        targetAlpha = 0f
                    )
                ) {
                    // The captured toast is non-null here because this block is inside the null
                    // check on the toast.
                    CustomToast(state = toast)
                }
            }
        }
    }
}

/**
 * Draws one toast card. The shadow is applied before the background so both use the same 8 dp
 * rounded shape, and the padding comes last so it insets the content inside the colored area.
 */
@Composable
private fun CustomToast(state: GlobalUiState.ToastState) {
    Box(
        modifier = Modifier
            .shadow(
                elevation = 6.dp,
                shape = RoundedCornerShape(8.dp)
            )
            .background(
                color = state.backgroundColor,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(horizontal = 17.dp, vertical = 14.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is optional. Its tint reuses the text color, so the icon and the message
            // always match.
            if (state.iconResId != null) {
                Icon(
                    painter = painterResource(id = state.iconResId),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = state.textColor
                )
                // The 8 dp gap is added only together with the icon, so a text-only toast has no
                // leading space.
                Spacer(Modifier.width(8.dp))
            }

            // The message is on one Row with the icon, vertically centred against the 18 dp icon.
            Text(
                text = state.message,
                color = state.textColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }
}

// ==========================================
// 2. 全局 Loading
// ==========================================
@Composable
private fun GlobalLoadingComponent(loading: Boolean) {
    // While the flag is true, a modal Dialog with empty content is kept open. Back presses,
    // outside taps and the empty dismiss callback all do nothing, so only setting the flag to
    // false closes it.
    if (loading) {
        // usePlatformDefaultWidth is false so that the dialog window is not limited to the
        // platform's default dialog width.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false
            )
        ) {
        }
    }
}

// ==========================================
// 3. 全局 Alert
// ==========================================
@Composable
private fun GlobalAlertComponent(alert: GlobalUiState.AlertState?) {
    // The alert is drawn only while the state is non-null. Showing a different alert is done by
    // emitting a new value.
    if (alert != null) {
        // Back presses and outside taps both call onDismiss. If onDismiss is null, nothing clears
        // the state, so the alert stays open.
        Dialog(
            onDismissRequest = { alert.onDismiss?.invoke() },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true
            )
        ) {
            // A white card with 12 dp corners. It fills the width the Dialog allows, which keeps
            // the platform's default dialog width.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.TopStart
            ) {
                // The title and message are centred, and the button row below is split into
                // equal-weight cells.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // 提示标题
                    Text(
                        text = alert.title,
                        modifier = Modifier
                            .padding(horizontal = 24.dp)
                            .padding(top = 24.dp),
                        color = Color.Black,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )

                    // 12 dp separates the title from the message. The 24 dp below the message
                    // separates the text from the buttons.
                    Spacer(Modifier.height(12.dp))

                    // 提示内容
                    Text(
                        text = alert.message,
                        modifier = Modifier
                            .padding(horizontal = 24.dp),
                        color = Color.Black,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )

                    Spacer(Modifier.height(24.dp))

                    // 分隔分域线
                    HorizontalDivider(thickness = 1.dp, color = dividerColor)

                    // 底部操作按钮
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // 取消按钮
                        if (alert.dismissText != null) {
                            // The cancel cell and its divider exist only when dismissText is set.
                            // Without them, the confirm cell's weight of 1 takes the full row.
                            // With them, each cell gets half of the row width left after the 1 dp
                            // divider.
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxHeight()
                                    .clickable(remember { MutableInteractionSource() }, null) {
                                        // The tap goes through the same nullable onDismiss as back
                                        // or outside taps. A null indication means no ripple is
                                        // drawn.
                                        alert.onDismiss?.invoke()
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                // The cancel label falls back to the theme's textHint color when
                                // no color is given.
                                Text(
                                    text = alert.dismissText,
                                    color = alert.dismissTextColor ?: textHint,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.SemiBold
                                )
                            }

                            // 按钮分界垂直分域线
                            Box(
                                modifier = Modifier
                                    .width(1.dp)
                                    .fillMaxHeight()
                                    .padding(vertical = 12.dp)
                                    .background(dividerColor)
                            )
                        }

                        // 确定按钮
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight()
                                .clickable(remember { MutableInteractionSource() }, null) {
                                    // Confirm calls onConfirm only. The dialog closes only if that
                                    // callback clears the alert state.
                                    alert.onConfirm()
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            // The confirm label falls back to the theme's primary color when no
                            // color is given.
                            Text(
                                text = alert.confirmText,
                                color = alert.confirmTextColor ?: primary,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                    }
                }
            }
        }
    }
}

// ==========================================
// 4. 全局 ActionSheet 底部面板
// ==========================================
@Composable
private fun GlobalActionSheetComponent(sheet: GlobalUiState.ActionSheetState?) {
    // The sheet is drawn while its state is non-null. The Dialog's default properties let a back
    // press reach onDismissRequest, which calls onDismiss.
    if (sheet != null) {
        // Full-width dialog, so the dimmed layer below can cover the whole window and the panel
        // can reach both screen edges.
        Dialog(
            onDismissRequest = { sheet.onDismiss() },
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            // 半透明遮罩，点击关闭面板
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.5f))
                    .clickable(remember { MutableInteractionSource() }, null) { sheet.onDismiss() },
                contentAlignment = Alignment.BottomCenter
            ) {
                // The empty click handler on the panel consumes taps inside it, so they do not
                // reach the scrim's onDismiss. Only taps above the panel close the sheet.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            Color.White,
                            RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                        )
                        .clickable(remember { MutableInteractionSource() }, null) {
                            // 拦截事件不传播
                        }
                ) {
                    // 面板顶部标题
                    if (sheet.title != null) {
                        // The optional title has a 24 dp-inset divider under it. Without a title,
                        // the first option starts right at the panel's top edge.
                        Text(
                            text = sheet.title,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 16.dp),
                            color = Color.Black,
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center
                        )
                        // This divider is drawn only together with the title, so a sheet without a
                        // title has no stray line at the top.
                        HorizontalDivider(
                            modifier = Modifier.padding(horizontal = 24.dp),
                            thickness = 1.dp,
                            color = dividerColor
                        )
                    }

                    // 操作行列表
                    sheet.options.forEachIndexed { index, option ->
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(remember { MutableInteractionSource() }, null) { option.onClick() }
                        ) {
                            // Each row calls its own onClick. It does not close the sheet, so the
                            // callback must clear the state if the sheet should go away. Selected
                            // options use the primary color.
                            Text(
                                text = option.text,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 16.dp),
                                color = if (option.isSelected) primary else Color.Black,
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center
                            )

                            // 最后一行不追加分隔线
                            if (index < sheet.options.size - 1) {
                                // Dividers go only between rows. For three options, lines follow
                                // index 0 and 1 but not index 2. An empty list draws no rows and
                                // no lines.
                                HorizontalDivider(
                                    modifier = Modifier.padding(horizontal = 24.dp),
                                    thickness = 1.dp,
                                    color = dividerColor
                                )
                            }
                        }
                    }

                    // 分隔大背景色块
                    HorizontalDivider(
                        thickness = 8.dp,
                        color = dividerColor
                    )

                    // 取消按钮
                    Text(
                        text = sheet.cancelText,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(remember { MutableInteractionSource() }, null) { sheet.onDismiss() }
                            .padding(vertical = 16.dp),
                        color = textHint,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                    // Bottom spacer after the cancel row. The cancel row's clickable comes before
                    // its padding, so the whole 16 dp padded height responds to taps.
                    Spacer(Modifier.height(32.dp))
                }
            }
        }
    }
}
