/*
 * Checks which requests carry the Authorization header by sending MemberApi calls, built as
 * NetworkModule builds them, to a MockWebServer. setUp points the gxwall.api property at the mock
 * server before Retrofit is built, and tearDown clears it. Each call needs a queued answer, and
 * takeRequest then returns what was sent, in order.
 */
package com.evdelin.gxwall.core.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.evdelin.gxwall.core.api.MemberApi
import com.evdelin.gxwall.core.api.PasswordLoginRequest
import com.evdelin.gxwall.core.data.interceptor.AuthInterceptor
import com.evdelin.gxwall.core.data.manager.TokenManager
import com.evdelin.gxwall.core.di.NetworkModule
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthInterceptorTest {
    private val server = MockWebServer()
    private lateinit var tokenManager: TokenManager
    private lateinit var api: MemberApi

    @Before
    fun setUp() {
        server.start()
        // Set before provideRetrofit is called, the same order StubBackend keeps.
        System.setProperty("gxwall.api", server.url("/api/").toString())
        tokenManager = TokenManager(ApplicationProvider.getApplicationContext())
        val retrofit = NetworkModule.provideRetrofit(AuthInterceptor(tokenManager), NetworkModule.provideGson())
        api = NetworkModule.provideMemberApi(retrofit)
    }

    @After
    fun tearDown() {
        server.shutdown()
        // Cleared so a later test class does not reach this stopped server.
        System.clearProperty("gxwall.api")
    }

    /**
     * Wraps data in the success envelope that every answer here carries.
     */
    private fun answer(data: String) =
        server.enqueue(MockResponse().setBody("""{"success":true,"code":200,"msg":"ok","data":$data}"""))

    @Test
    fun tokenGoesOnlyOnAuthorisedCallsAfterLogin() = runBlocking {
        answer("{}")
        api.info()
        // With no token saved yet, even an authorised call goes without the header.
        assertNull("no token before login", server.takeRequest().getHeader("Authorization"))

        tokenManager.saveToken("t-1")
        answer("{}")
        api.info()
        val info = server.takeRequest()
        assertEquals("/api/member/info", info.path)
        // The saved token is sent as it is, with no prefix.
        assertEquals("t-1", info.getHeader("Authorization"))

        answer("""{"Authorization":"t-2"}""")
        val login = api.loginByPassword(PasswordLoginRequest(memberCode = "m", password = "p"))
        // The token comes back under the Authorization key of data.
        assertEquals("t-2", login.data.authorization)
        // The login call carries no header although t-1 is saved, since it is marked @NoAuth.
        assertNull("@NoAuth call", server.takeRequest().getHeader("Authorization"))
    }
}
