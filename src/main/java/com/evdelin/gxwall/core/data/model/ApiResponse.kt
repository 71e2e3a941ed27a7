/*
 * Turns a server envelope into a Kotlin Result. toResult checks the flag and the code, and the
 * helpers below unwrap a Result<ApiResponse> to its data or to its message plus data, passing
 * earlier failures through unchanged.
 */
package com.evdelin.gxwall.core.data.model

/**
 * API 响应数据类
 */
data class ApiResponse<T>(
    val success: Boolean,
    val code: Int,
    val msg: String,
    val data: T
) {
    fun toResult(): Result<Pair<String, T>> {
        // Both conditions must hold, so success=true with code 201 still becomes a NetworkError
        // failure.
        return if (success && (code == 200 || code == 300)) {
            Result.success(Pair(msg, data))
        } else {
            Result.failure(NetworkError(code, msg))
        }
    }
    
    /**
     * 数据转换
     */
    fun <R> mapData(transform: (T) -> R): ApiResponse<R> {
        return ApiResponse(
            success = success,
            code = code,
            msg = msg,
            data = transform(data)
        )
    }
}

/**
 * 扩展函数：解包返回 data 的情况
 */
fun <T> Result<ApiResponse<T>>.unwrap(): Result<T> {
    return if (isSuccess) {
        // A call that succeeded can still fail here when toResult rejects the envelope.
        getOrThrow().toResult().map { it.second }
    } else {
        // exceptionOrNull is non-null whenever isSuccess is false, so the assertion holds.
        Result.failure(exceptionOrNull()!!)
    }
}

/**
 * 扩展函数：解包返回 data 的情况（带消息）
 */
fun <T> Result<ApiResponse<T>>.unwrapWithMessage(): Result<Pair<String, T>> {
    return if (isSuccess) {
        getOrThrow().toResult()
    } else {
        Result.failure(exceptionOrNull()!!)
    }
}

/**
 * 扩展函数：提取成功结果的数据部分
 */
fun <T> extractData(result: Result<Pair<String, T>>): Result<T> {
    return if (result.isSuccess) {
        Result.success(result.getOrThrow().second)
    } else {
        Result.failure(result.exceptionOrNull()!!)
    }
}

/**
 * 扩展函数：提取成功结果的消息部分
 */
fun <T> Result<Pair<String, T>>.extractMessage(): String? {
    // Returns null for any failure, so the error itself is not exposed here.
    return getOrNull()?.first
}
