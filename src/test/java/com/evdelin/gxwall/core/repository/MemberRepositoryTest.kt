/*
 * Covers MemberRepository's phone and password logins against a fresh StubBackend per test. Each
 * test checks the server's refusal messages, then that a successful login saves the token, marks
 * the member logged in and fills UserState.
 */
package com.evdelin.gxwall.core.repository

import android.app.Application
import com.evdelin.gxwall.core.ui.UserState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MemberRepositoryTest {
    private lateinit var b: StubBackend

    @Before
    fun setUp() {
        // A fresh backend per test, so seed data and the token start clean each time.
        b = StubBackend()
    }

    @After
    fun tearDown() = b.close()

    @Test
    fun phoneLoginRegistersWithTheSmsCode() = runBlocking {
        val phone = "13912345678"
        assertTrue(b.member.sendSms(phone).isSuccess)
        // A wrong code gives the server's error message as the failure's message.
        assertEquals("验证码错误", b.member.loginByPhone(phone, "000000").exceptionOrNull()?.message)

        // The code is read from what the stub server sent; an unknown phone is registered by this
        // login.
        val login = b.member.loginByPhone(phone, b.server.smsCode(phone)!!).getOrThrow().second
        assertEquals(login.authorization, b.tokens.token)
        assertTrue(b.member.isLoggedIn)
        assertEquals(phone, UserState.userInfo.value?.phone)
        assertEquals(phone, b.info().phone)
    }

    @Test
    fun passwordLoginAndItsRefusals() = runBlocking {
        // Before any login, info fails with the server's login-required message.
        assertEquals("请先登录", b.member.info().exceptionOrNull()?.message)
        assertEquals("账号或密码错误", b.member.loginByPassword("10001", "wrong123").exceptionOrNull()?.message)
        assertFalse(b.member.isLoggedIn)

        val login = b.login("10001").second
        assertEquals(login.authorization, b.tokens.token)
        assertEquals("张三", b.info().nickName)
    }
}
