/*
 * Gives view models a common base that forwards loading, error, success, toast, alert and
 * action-sheet requests to GlobalUiState, so every subclass drives the same shared UI state. Work
 * runs through launch, which starts a coroutine in viewModelScope, shows and hides loading around
 * the block when asked, and turns exceptions into handleError calls. The launchWith helpers build
 * on launch. Their block returns a Result of a message and data pair. On success the pair goes to
 * the caller's handler, and on failure the error is shown.
 */
package com.evdelin.gxwall.core.ui

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evdelin.gxwall.ui.theme.textPrimary
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseViewModel : ViewModel() {

    /**
     * 显示加载状态
     */
    protected fun showLoading() {
        GlobalUiState.showLoading()
    }

    /**
     * 隐藏加载状态
     */
    fun hideLoading() {
        GlobalUiState.hideLoading()
    }

    /**
     * 显示错误
     */
    fun showError(message: String) {
        GlobalUiState.showError(message)
    }

    /**
     * 显示成功消息
     */
    fun showSuccess(message: String) {
        GlobalUiState.showSuccess(message)
    }

    /**
     * 显示消息
     */
    protected fun showMessage(message: String) {
        // Goes through showToast, so it always uses the default textPrimary background and white
        // text.
        showToast(message)
    }

    /**
     * 显示 Toast 消息
     */
    fun showToast(
        message: String,
        backgroundColor: Color = textPrimary,
        textColor: Color = Color.White
    ) {
        GlobalUiState.showToast(message, backgroundColor = backgroundColor, textColor = textColor)
    }

    /**
     * 显示警告对话框
     */
    fun showAlert(
        title: String,
        message: String,
        confirmText: String = "确定",
        dismissText: String = "取消",
        confirmTextColor: Color? = null,
        dismissTextColor: Color? = null,
        onConfirm: () -> Unit = {},
        onDismiss: (() -> Unit)? = null
    ) {
        // Only forwards the arguments. onDismiss stays null unless given, which leaves dismiss
        // handling to GlobalUiState.
        GlobalUiState.showAlert(
            title = title,
            message = message,
            confirmText = confirmText,
            dismissText = dismissText,
            confirmTextColor = confirmTextColor,
            dismissTextColor = dismissTextColor,
            onConfirm = onConfirm,
            onDismiss = onDismiss
        )
    }

    /**
     * 显示操作表
     */
    fun showActionSheet(
        title: String? = null,
        options: List<GlobalUiState.ActionSheetOption>,
        cancelText: String = "取消",
        onDismiss: () -> Unit = {}
    ) {
        GlobalUiState.showActionSheet(
            title = title,
            options = options,
            cancelText = cancelText,
            onDismiss = onDismiss
        )
    }

    /**
     * 通用的协程启动方法
     * @param showLoading 是否显示加载状态
     * @param handleError 是否自动处理错误
     * @param block 要执行的代码块
     */
    protected fun launch(
        showLoading: Boolean = false,
        handleError: Boolean = true,
        block: suspend CoroutineScope.() -> Unit
    ) {
        // viewModelScope cancels this coroutine when the view model is cleared. It runs on the
        // main dispatcher, so block and the UI calls start on the main thread unless block
        // switches context.
        viewModelScope.launch {
            try {
                // 如果需要显示加载状态
                if (showLoading) {
                    GlobalUiState.showLoading()
                }

                // 执行业务代码
                block()

            } catch (e: CancellationException) {
                // CancellationException is an Exception, so without this rethrow the next catch
                // would report a normal cancellation through handleError.
                throw e
            } catch (e: Exception) {

                // With handleError false, the exception leaves the coroutine and reaches
                // viewModelScope's own handling. The finally block still runs first.
                if (handleError) {
                    // 统一处理异常
                    handleError(e)
                } else {
                    // 如果设置了不自动处理异常，则直接抛出
                    throw e
                }
            } finally {

                // 如果需要显示加载状态
                if (showLoading) {
                    // Runs on success, error and cancellation alike, so loading shown above is
                    // always hidden. The delay then holds the coroutine open briefly after the
                    // block ends.
                    GlobalUiState.hideLoading()

                    // 为了确保 loading 关闭动画完成，稍微延迟一下
                    delay(100)
                }
            }
        }
    }

    /**
     * 错误处理
     * 子类可以重写此方法来自定义错误处理逻辑
     */
    protected open fun handleError(error: Throwable) {
        // A throwable with a null message, such as a bare RuntimeException(), still produces the
        // generic fallback text.
        showError(error.message ?: "发生未知错误")
    }

    /**
     * 使用 Result 包装的便捷扩展函数，用于处理同时返回消息和数据的情况
     * @param block 要执行的代码块，返回 Result<Pair<String, T>>
     * @param showLoading 是否显示加载状态，默认为true
     * @param successHandler 成功回调，接收成功消息和返回的数据
     */
    protected fun <T> launchWithDataMessage(
        block: suspend CoroutineScope.() -> Result<Pair<String, T>>,
        showLoading: Boolean = true,
        successHandler: (String, T) -> Unit = { _, _ -> },
    ) {
        // Passes only showLoading, so handleError stays true. An exception thrown by block goes to
        // handleError, while a Result.failure it returns is shown below through showError.
        launch(showLoading) {
            val result = block()
            // The pair destructures as message, then data. For Result.success("Saved" to item) the
            // handler receives ("Saved", item), and nothing is shown automatically.
            result.onSuccess { (m, it) ->
                successHandler(m, it)
            }
            result.onFailure { error ->
                showError(error.message ?: "操作失败")
            }
        }
    }

    /**
     * 使用 Result 包装的便捷扩展函数，用于处理返回消息的情况，成功时显示消息
     * @param block 要执行的代码块，返回 Result<Pair<String, T>>
     * @param showLoading 是否显示加载状态，默认为true
     * @param successHandler 成功回调，接收返回的数据
     */
    protected fun <T> launchWithMessage(
        block: suspend CoroutineScope.() -> Result<Pair<String, T>>,
        showLoading: Boolean = true,
        successHandler: (T) -> Unit = {},
    ) {
        launch(showLoading) {
            val result = block()
            result.onSuccess { (m, it) ->
                showSuccess(m)
                // Runs after the message is shown, so the success text appears even if the handler
                // throws. That exception is then caught by launch and goes to handleError.
                successHandler(it)
            }
            result.onFailure { error ->
                showError(error.message ?: "操作失败")
            }
        }
    }

    /**
     * 使用 Result 包装的便捷扩展函数，用于处理返回消息的情况，不带 Loading
     * @param block 要执行的代码块，返回 Result<Pair<String, T>>
     * @param successHandler 成功回调，接收返回的数据
     */
    protected fun <T> launchWithMessageWithoutLoading(
        block: suspend CoroutineScope.() -> Result<Pair<String, T>>,
        successHandler: (T) -> Unit = {},
    ) = launchWithMessage(block, false, successHandler)

    /**
     * 使用 Result 包装的便捷扩展函数，用于处理返回数据的情况
     * @param T 返回数据的类型
     * @param block 要执行的代码块，返回 Result<Pair<String, T>>
     * @param showLoading 是否显示加载状态，默认为true
     * @param successHandler 成功回调，接收返回的数据
     */
    protected fun <T> launchWithData(
        block: suspend CoroutineScope.() -> Result<Pair<String, T>>,
        showLoading: Boolean = true,
        successHandler: (T) -> Unit = {}
    ) {
        launch(showLoading) {
            val result = block()
            // The message half of the pair is ignored here. Only the data reaches successHandler.
            result.onSuccess { (_, data) ->
                successHandler(data)
            }
            result.onFailure { error ->
                showError(error.message ?: "操作失败")
            }
        }
    }

    /**
     * 使用 Result 包装的便捷扩展函数，用于处理返回数据的情况，不带 Loading
     * @param T 返回数据的类型
     * @param block 要执行的代码块，返回 Result<Pair<String, T>>
     * @param successHandler 成功回调，接收返回的数据
     */
    protected fun <T> launchWithDataWithoutLoading(
        block: suspend CoroutineScope.() -> Result<Pair<String, T>>,
        successHandler: (T) -> Unit = {}
    ) {
        // Same flow as launchWithData, with the loading indicator turned off.
        launchWithData(
            block,
            false, successHandler
        )
    }


}
