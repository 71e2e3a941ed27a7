/*
 * Drives the profile and settings screens as member 10001. It checks that each menu entry opens
 * its screen, that avatar, nickname and phone edits and the withdrawal account reach the stub, and
 * how the about and agreement pages load. It also checks that logout and account closing send a
 * visitor to login. Checks read member 1 back from the stub after the UI flow has settled.
 */
package com.evdelin.gxwall.profile

import android.content.Intent
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.evdelin.gxwall.orders.stub
import com.evdelin.gxwall.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Test

class ProfileTest : AccountTest("10001") {
    /**
     * A getter, so each assertion reads the current member 1 from the stub.
     */
    private val me get() = stub { member(1) }

    /**
     * Opens settings through the 设置 icon and waits for its 头像 row.
     */
    private fun settings() {
        rule.onNodeWithText("我的").performClick()
        rule.onNode(hasContentDescription("设置")).performClick()
        waitText("头像")
    }

    @Test
    fun menuEntriesOpenTheirScreens() {
        rule.onNodeWithText("我的").performClick()
        listOf("我的供应", "我卖出的", "我买到的", "我的需求", "我的接单", "充值", "充值记录", "转账充值", "提现", "置换", "兑换",
            "收益总览", "推广", "摇号", "我的工单", "帮助中心").forEach { menu ->
            waitText("我的收益")
            pick(menu)
            // The entry must leave the profile page (我的收益 gone) and show its own title. 转账充值 opens
            // a screen titled 银行转账充值.
            until { !shown("我的收益") && shown(if (menu == "转账充值") "银行转账充值" else menu) }
            back()
        }
    }

    @Test
    fun avatarNicknameAndPhoneChange() {
        settings()
        click("头像")
        answer(Intent().setData(image("me.png")))
        // The avatar is saved once the upload gives a URL starting with http.
        until { me.avatar.orEmpty().startsWith("http") }

        click("张三")
        type("张三", "张三丰")
        click("确认")
        until { !shown("修改昵称") }
        waitText("张三丰")
        assertEquals("张三丰", me.nickName)

        click("13800000001")
        type("请输入手机号码", "13900000009")
        click("获取验证码")
        // Waits for the stub to have sent a code to the new number, then types that code.
        until { server.smsCode("13900000009") != null }
        type("请输入验证码", server.smsCode("13900000009")!!)
        click("确认")
        until { !shown("修改手机号码") }
        waitText("13900000009")
        assertEquals("13900000009", me.phone)
    }

    @Test
    fun certifiedMemberSeesMaskedRecord() {
        settings()
        click("已实名")
        waitText("110101********1234")
        rule.onNodeWithText("张*").assertExists()
        rule.onNodeWithText("已认证").assertExists()
    }

    @Test
    fun withdrawAccountSavedAndWechatBound() {
        settings()
        click("提现账号")
        type("请输入支付宝账号", "zs@alipay.test")
        type("请输入开户名", "张三")
        type("请输入开户银行", "招商银行")
        type("请输入银行卡号", "6225000011112222")
        click("点击绑定微信")
        wechat(SendAuth.Resp().apply { code = "c0de"; errCode = 0 }, WXEntryActivity::class.java)
        waitText("已绑定")
        // The stub derives the openid from the auth code: wx_c0de.
        assertEquals("wx_c0de", me.appOpenid)
        click("保存")
        toast("绑定成功")
        assertEquals("zs@alipay.test", me.alipayLogin)
        assertEquals("6225000011112222", me.bankNumber)
    }

    @Test
    fun aboutAndAgreementsShowTheirPages() {
        settings()
        click("关于我们")
        waitText("版本 1.0")
        // The about page is loaded as data, while the agreements are loaded from the server's
        // articleView URL with their article code.
        until { webView()?.lastLoadDataWithBaseURL?.data?.contains("信息撮合平台") == true }
        back()
        click("用户协议")
        until { webView()?.lastLoadedUrl == server.baseUrl + "other/articleView?articleCode=serviceAgreement" }
        back()
        click("隐私政策")
        until { webView()?.lastLoadedUrl == server.baseUrl + "other/articleView?articleCode=privacyAgreement" }
    }

    @Test
    fun logoutSendsVisitorToLogin() {
        settings()
        click("退出登录")
        // Logging out clears every token on the stub.
        until { stub { tokens.isEmpty() } }
        visitorIsSentToLogin()
    }

    @Test
    fun logoffClosesTheAccount() {
        settings()
        click("注销账号")
        click("确定")
        // Account closing sets memberStatus to 0.
        until { me.memberStatus == 0 }
        visitorIsSentToLogin()
    }

    /**
     * Both the 我的 and 消息 tabs must ask a visitor to log in.
     */
    private fun visitorIsSentToLogin() {
        click("我的")
        waitText("欢迎登录")
        back()
        click("消息")
        waitText("欢迎登录")
    }
}
