package com.evdelin.gxwall.core.data.manager

import android.content.Context

/**
 * Keeps the login token ("Authorization" of LoginVo) across starts. Reads are synchronous, so
 * AuthInterceptor and MemberRepository's start-up check can use it on any thread.
 */
class TokenManager(context: Context) {
    private val prefs = context.getSharedPreferences("token", Context.MODE_PRIVATE)

    /** The saved token, "" when logged out. */
    val token: String
        get() = prefs.getString(KEY_TOKEN, "") ?: ""

    fun saveToken(token: String) {
        prefs.edit().putString(KEY_TOKEN, token).commit()
    }

    fun clearToken() {
        prefs.edit().remove(KEY_TOKEN).commit()
    }

    private companion object {
        const val KEY_TOKEN = "token"
    }
}
