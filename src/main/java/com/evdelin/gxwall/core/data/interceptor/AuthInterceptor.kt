package com.evdelin.gxwall.core.data.interceptor

import com.evdelin.gxwall.core.data.manager.TokenManager
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/** Marks an API method that is called without the login token. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class NoAuth

/**
 * Adds the saved token as the "Authorization" header to every call but those marked @NoAuth,
 * and sends none while logged out.
 */
class AuthInterceptor(private val tokenManager: TokenManager) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val noAuth = request.tag(Invocation::class.java)?.method()?.isAnnotationPresent(NoAuth::class.java) == true
        val token = tokenManager.token
        if (noAuth || token.isEmpty()) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Authorization", token).build())
    }
}
