package com.evdelin.gxwall.core.repository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.evdelin.gxwall.core.data.interceptor.AuthInterceptor
import com.evdelin.gxwall.core.data.manager.TokenManager
import com.evdelin.gxwall.core.di.NetworkModule
import com.evdelin.gxwall.core.ui.UserState
import com.evdelin.gxwall.stub.server.StubServer
import kotlinx.coroutines.runBlocking

/**
 * Test helper: a fresh stub server (stubs/server) in-process on a free 127.0.0.1 port, gxwall.api
 * pointing at it, and the app's repositories joined as NetworkModule joins them. Use under
 * Robolectric; call close() after the test.
 */
class StubBackend : AutoCloseable {
    val server: StubServer = StubServer.start()
    val context: Context = ApplicationProvider.getApplicationContext()
    val tokens = TokenManager(context)
    private val retrofit = run {
        System.setProperty("gxwall.api", server.baseUrl)
        NetworkModule.provideRetrofit(AuthInterceptor(tokens), NetworkModule.provideGson())
    }
    val member = MemberRepository(NetworkModule.provideMemberApi(retrofit), tokens)
    val message = MessageRepository(NetworkModule.provideMessageApi(retrofit))

    init {
        UserState.initialize(context, NetworkModule.provideGson(), member)
    }

    /** Logs in a seed member by memberCode (seed: 10001, 10002, 10003; password abc12345). */
    fun login(memberCode: String, password: String = "abc12345") = runBlocking {
        member.loginByPassword(memberCode, password).getOrThrow()
    }

    fun info() = runBlocking { member.info().getOrThrow().second }

    override fun close() {
        server.stop()
        System.clearProperty("gxwall.api")
    }
}
