/*
 * Gives repositories one shared wrapper that runs a suspending call on the IO dispatcher and
 * returns a Result instead of throwing.
 */
package com.evdelin.gxwall.core.data.repository

import com.evdelin.gxwall.core.data.util.NetworkErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class BaseRepository {

    /**
     * 安全地执行API调用，自动处理异常
     */
    protected suspend fun <T> safeApiCall(apiCall: suspend () -> T): Result<T> {
        return withContext(Dispatchers.IO) {
            try {
                Result.success(apiCall())
            } catch (e: Exception) {
                // Any Exception is replaced by the NetworkError built from it, so callers only
                // ever see that type as the failure.
                Result.failure(NetworkErrorHandler.handleError(e))
            }
        }
    }
}
