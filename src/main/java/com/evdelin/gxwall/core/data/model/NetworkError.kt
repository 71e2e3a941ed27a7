package com.evdelin.gxwall.core.data.model

/**
 * 网络错误封装
 */
class NetworkError(
    val code: Int,
    override val message: String
) : Exception(message)
