/*
 * Holds app-wide UI overlay state in one singleton: a toast, a loading flag, an alert and an
 * action sheet, each kept in a private MutableStateFlow and exposed read-only. Callers anywhere
 * invoke the show and hide functions, which replace the current value, while observers read the
 * public StateFlows. Alert and action-sheet callbacks are wrapped so that running them also clears
 * their state. Toasts clear themselves from a coroutine timer instead, and resetAllStates clears
 * everything at once.
 */
package com.evdelin.gxwall.core.ui

import androidx.compose.ui.graphics.Color
import com.evdelin.gxwall.ui.theme.textPrimary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 全局UI状态管理类
 * 用于在应用任何位置控制Toast、Loading、Alert和ActionSheet等通用组件的显示状态
 */
object GlobalUiState {
    // Toast状态管理
    data class ToastState(
        val message: String,
        // 支持图标的Resource ID
        val iconResId: Int? = null,
        // 支持自定义颜色
        val backgroundColor: Color = textPrimary,
        // 支持自定义文字颜色
        val textColor: Color = Color.White
    )

    /**
     * Only this object writes the mutable flow; the public property is a read-only view of the
     * same state, and null means no toast is showing.
     */
    private val _toastState = MutableStateFlow<ToastState?>(null)
    val toastState: StateFlow<ToastState?> = _toastState.asStateFlow()

    // Loading状态管理
    private val _loadingState = MutableStateFlow<Boolean>(false)
    /**
     * A single Boolean rather than a counter, so two showLoading calls are both undone by one
     * hideLoading.
     */
    val loadingState: StateFlow<Boolean> = _loadingState.asStateFlow()

    // Alert弹窗状态管理
    data class AlertState(
        val title: String,
        val message: String,
        val confirmText: String = "确定",
        val dismissText: String? = "取消",
        // 确认按钮颜色
        val confirmTextColor: Color? = null,
        // 取消按钮颜色
        val dismissTextColor: Color? = null,
        val onConfirm: () -> Unit,
        val onDismiss: (() -> Unit)? = null
    )

    private val _alertState = MutableStateFlow<AlertState?>(null)
    val alertState: StateFlow<AlertState?> = _alertState.asStateFlow()

    // ActionSheet状态管理
    data class ActionSheetOption(
        val text: String,
        val isSelected: Boolean = false,
        val onClick: () -> Unit
    )

    /**
     * Options hold the caller's click handlers until showActionSheet replaces them with wrapped
     * copies.
     */
    data class ActionSheetState(
        val title: String? = null,
        val options: List<ActionSheetOption>,
        val cancelText: String = "取消",
        val onDismiss: () -> Unit = {}
    )

    private val _actionSheetState = MutableStateFlow<ActionSheetState?>(null)
    val actionSheetState: StateFlow<ActionSheetState?> = _actionSheetState.asStateFlow()

    /**
     * 显示Toast消息
     * @param message 消息内容
     * @param iconResId 图标资源ID，可选
     * @param backgroundColor 背景颜色，可选
     * @param textColor 文字颜色，可选
     * @param duration 显示时长（毫秒），默认2000ms
     */
    fun showToast(
        message: String,
        iconResId: Int? = null,
        backgroundColor: Color = textPrimary,
        textColor: Color = Color.White,
        duration: Long = 2000L
    ) {
        // 先重置toastState
        _toastState.value = null

        // 延迟一点再设置新值
        CoroutineScope(Dispatchers.Main).launch {
            // StateFlow skips values equal to the current one, and ToastState is a data class. The
            // null written first, plus this short pause, gives collectors a chance to see a change
            // even when the same message is shown twice in a row.
            delay(10)
            // A new instance is built on every call, so the identity check below can tell this
            // toast apart from any other.
            val toast = ToastState(message, iconResId, backgroundColor, textColor)
            _toastState.value = toast

            // 只有在当前状态仍然是这次显示的toast时，才清除它
            delay(duration)
            // Toasts are matched by instance, so an earlier timer leaves a later toast with the
            // same text in place.
            if (_toastState.value === toast) {
                // Example: toast A is shown for 2000 ms, and toast B follows 1000 ms later. At
                // 2000 ms, A's timer finds B and leaves it. B's own timer clears it at about 3010
                // ms.
                _toastState.value = null
            }
        }
    }

    /**
     * 显示成功类Toast
     */
    fun showSuccess(message: String) {
        // This passes the same 2000 ms as showToast's default. Only the icon differs.
        showToast(
            message = message,
            iconResId = com.evdelin.gxwall.R.drawable.ic_check_circle,
            duration = 2000
        )
    }

    /**
     * 显示错误类Toast
     */
    fun showError(message: String) {
        // Errors stay on screen 3000 ms, a second longer than success messages.
        showToast(
            message = message,
            iconResId = com.evdelin.gxwall.R.drawable.ic_error,
            duration = 3000
        )
    }

    /**
     * 显示Loading
     */
    fun showLoading() {
        _loadingState.value = true
    }

    /**
     * 隐藏Loading
     */
    fun hideLoading() {
        _loadingState.value = false
    }

    /**
     * 显示Alert弹窗
     * @param title 标题
     * @param message 消息内容
     * @param confirmText 确定按钮文本
     * @param dismissText 取消按钮文本
     * @param confirmTextColor 确定按钮文本颜色
     * @param dismissTextColor 取消按钮文本颜色
     * @param onConfirm 确定回调
     * @param onDismiss 取消回调
     */
    fun showAlert(
        title: String,
        message: String,
        confirmText: String = "确定",
        dismissText: String? = "取消",
        confirmTextColor: Color? = null,
        dismissTextColor: Color? = null,
        onConfirm: () -> Unit = {},
        onDismiss: (() -> Unit)? = null
    ) {
        // This replaces any alert already showing. The stored onDismiss is never null, even when
        // the caller passes none, because the wrapper still has to clear the state.
        _alertState.value = AlertState(
            title = title,
            message = message,
            confirmText = confirmText,
            dismissText = dismissText,
            confirmTextColor = confirmTextColor,
            dismissTextColor = dismissTextColor,
            onConfirm = {
                onConfirm()
                _alertState.value = null
            },
            onDismiss = {
                onDismiss?.invoke()
                _alertState.value = null
            }
        )
    }

    /**
     * 显示ActionSheet
     * @param title 标题
     * @param options 选项列表
     * @param cancelText 取消按钮文本
     * @param onDismiss 关闭回调
     */
    fun showActionSheet(
        title: String? = null,
        options: List<ActionSheetOption>,
        cancelText: String = "取消",
        onDismiss: () -> Unit = {}
    ) {
        // 确保选项点击后关闭弹窗
        val wrappedOptions = options.map { option ->
            option.copy(
                onClick = {
                    option.onClick()
                    _actionSheetState.value = null
                }
            )
        }

        // The caller's onDismiss runs before the state is cleared. Every wrapped option likewise
        // clears the sheet after its own handler runs.
        _actionSheetState.value = ActionSheetState(
            title = title,
            options = wrappedOptions,
            cancelText = cancelText,
            onDismiss = {
                onDismiss()
                _actionSheetState.value = null
            }
        )
    }

    /**
     * 重置所有状态
     */
    fun resetAllStates() {
        // This clears the flows only. Toast coroutines still pending keep running, but their
        // identity check will not find their own toast.
        _toastState.value = null
        _loadingState.value = false
        _alertState.value = null
        _actionSheetState.value = null
    }
}
