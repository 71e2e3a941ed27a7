/*
 * Maps a caught throwable to a NetworkError holding a numeric code and a Chinese user-facing
 * message; only HTTP errors keep a real status code, every other case uses -1.
 */
package com.evdelin.gxwall.core.data.util

import com.evdelin.gxwall.core.data.model.NetworkError
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

object NetworkErrorHandler {

    /**
     * 将异常转换为NetworkError
     */
    fun handleError(throwable: Throwable): NetworkError {
        // Branch order matters: SocketTimeoutException and UnknownHostException are both
        // IOException subclasses, so they must be tested first or they would get the generic
        // IOException message.
        return when (throwable) {
            is HttpException -> {
                NetworkError(
                    code = throwable.code(),
                    message = getHttpErrorMessage(throwable.code())
                )
            }
            is SocketTimeoutException -> {
                NetworkError(
                    code = -1,
                    message = "连接超时，请检查网络"
                )
            }
            is UnknownHostException -> {
                NetworkError(
                    code = -1,
                    message = "无法连接到服务器"
                )
            }
            is IOException -> {
                NetworkError(
                    code = -1,
                    message = "网络连接失败，请检查网络设置"
                )
            }
            else -> {
                // Anything that is not an HTTP or IO failure keeps its own message, with a
                // fallback only when that message is null.
                NetworkError(
                    code = -1,
                    message = throwable.message ?: "未知错误"
                )
            }
        }
    }

    /**
     * 根据HTTP状态码获取错误消息
     */
    private fun getHttpErrorMessage(code: Int): String {
        // Listed statuses get a fixed message; any other, e.g. 429, falls through to the generic
        // text with the code appended, giving 网络请求失败(429).
        return when (code) {
            400 -> "请求参数错误"
            401 -> "未授权，请重新登录"
            403 -> "拒绝访问"
            404 -> "请求地址不存在"
            408 -> "请求超时"
            500 -> "服务器内部错误"
            502 -> "网关错误"
            503 -> "服务不可用"
            504 -> "网关超时"
            else -> "网络请求失败($code)"
        }
    }
}
