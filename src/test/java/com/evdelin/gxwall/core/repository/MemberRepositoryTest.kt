package com.evdelin.gxwall.core.repository

import android.app.Application
import android.net.Uri
import com.evdelin.gxwall.core.api.AddressRequest
import com.evdelin.gxwall.core.ui.UserState
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
        b = StubBackend()
    }

    @After
    fun tearDown() = b.close()

    @Test
    fun phoneLoginRegistersWithTheSmsCode() = runBlocking {
        val phone = "13912345678"
        assertTrue(b.member.sendSms(phone).isSuccess)
        assertEquals("验证码错误", b.member.loginByPhone(phone, "000000").exceptionOrNull()?.message)

        val login = b.member.loginByPhone(phone, b.server.smsCode(phone)!!).getOrThrow().second
        assertEquals(login.authorization, b.tokens.token)
        assertTrue(b.member.isLoggedIn)
        assertEquals(phone, UserState.userInfo.value?.phone)
        assertEquals(phone, b.info().phone)
    }

    @Test
    fun passwordLoginAndItsRefusals() = runBlocking {
        assertEquals("请先登录", b.member.info().exceptionOrNull()?.message)
        assertEquals("账号或密码错误", b.member.loginByPassword("10001", "wrong123").exceptionOrNull()?.message)
        assertFalse(b.member.isLoggedIn)

        val login = b.login("10001").second
        assertEquals(login.authorization, b.tokens.token)
        assertEquals("张三", b.info().nickName)
    }

    @Test
    fun addressAddedListedAndDeleted() = runBlocking {
        b.login("10001")
        val id = b.member.addressSave(AddressRequest(action = 1, adminDivision = "北京市东城区", detailedAddress = "东长安街1号",
            first = 1, phone = "13800000001", receiver = "张三")).getOrThrow().second
        assertEquals(listOf(id), b.member.addressList().getOrThrow().second.map { it.addressId })

        assertTrue(b.member.addressDelete(id).isSuccess)
        assertTrue(b.member.addressList().getOrThrow().second.isEmpty())
    }

    @Test
    fun nickNameChangeShowsInInfo() = runBlocking {
        b.login("10002")
        assertTrue(b.member.changeNickName("小李").isSuccess)
        assertEquals("小李", b.info().nickName)
    }

    @Test
    fun uploadedImageIsServedBackAtItsUrl() = runBlocking {
        b.login("10001")
        val file = File(b.context.cacheDir, "photo.png")
        ImageIO.write(BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", file)

        val image = b.common.uploadImg(Uri.fromFile(file), b.context).getOrThrow()!!
        assertEquals("3*2", image.mediaSize)
        val served = OkHttpClient().newCall(Request.Builder().url(image.originUrl).build()).execute().body!!.bytes()
        assertArrayEquals(file.readBytes(), served)
    }
}
