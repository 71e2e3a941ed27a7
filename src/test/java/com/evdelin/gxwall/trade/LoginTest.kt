/*
 * Starts with no account logged in (TradeTest gets null) and covers phone, password and WeChat
 * logins, password change and lost-password reset. Each test taps 消息 to reach the login screen,
 * drives it, and checks UserState.userInfo or member records through server. server.smsCode gives
 * the code issued for a phone, and is null when none was sent. The WeChat test builds the SDK's
 * answer intent itself and starts WXEntryActivity with Robolectric, so the app handles it as if
 * WeChat had called back.
 */
package com.evdelin.gxwall.trade

import android.os.Bundle
import androidx.compose.ui.test.*
import com.evdelin.gxwall.core.ui.UserState
import com.evdelin.gxwall.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Logins, WeChat binding, lost and changed passwords, from a visitor's start. */
class LoginTest : TradeTest(null) {
    @Test
    fun phoneLoginAsksForTheAgreementFirst() {
        click("消息")
        type("请输入手机号", "13900000001")
        click("获取验证码")
        waitToast("请先阅读并同意服务协议及隐私协议")
        // No code was issued, because the agreement box was still unticked.
        assertEquals(null, server.smsCode("13900000001"))
        click("我已阅读并同意")
        code("13900000001")
        click("登录")
        waitToast("登录成功")
        waitText("供应")
        assertEquals("13900000001", UserState.userInfo.value?.phone)
    }

    @Test
    fun passwordLoginThenChangePassword() {
        click("消息")
        click("账号密码登录")
        type("请输入账号", "10002")
        type("请输入密码", "abc12345")
        click("我已阅读并同意")
        click("登录")
        waitToast("登录成功")
        // The nickname confirms that account 10002 is the one now loaded.
        await { UserState.userInfo.value?.nickName == "李四" }
        click("我的")
        rule.onNodeWithContentDescription("设置").performClick()
        click("修改密码")
        // The phone is masked as its first five and last two digits: 13800000002 becomes
        // 13800****02.
        waitText("13800****02")
        code("13800000002")
        click("下一步")
        type("请输入新的密码", "new12345")
        type("请再次输入密码", "new12345")
        click("完成")
        waitToast("修改成功")
        // Member 2's record holds the new password as typed.
        assertEquals("new12345", synchronized(server) { server.db.member(2).password })
    }

    @Test
    fun weChatLoginBindsAPhone() {
        click("消息")
        rule.onNodeWithContentDescription("微信登录").performClick()
        // WeChat answers with an intent to WXEntryActivity: the SDK's signed message holding the
        // SendAuth answer, and WeChat's token that the SDK checks
        val resp = SendAuth.Resp().apply { errCode = 0; code = "wx001"; state = "s" }
        MMessageActV2.send(app, MMessageActV2.Args().apply { targetPkgName = app.packageName; content = "weixin://sendresp"; bundle = Bundle().also(resp::toBundle) })
        val intent = shadowOf(app).nextStartedActivity.putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        // The intent recorded from the send is built into WXEntryActivity and taken through setup,
        // so the activity handles the SendAuth answer.
        Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup()
        waitText("绑定手机")
        type("请输入手机号", "13800000003")
        code("13800000003")
        click("下一步")
        waitToast("登录成功")
        await { UserState.userInfo.value?.nickName == "王五" }
        // The auth code wx001 ends up as member 3's appOpenid, wx_wx001, once the phone
        // 13800000003 is bound.
        assertEquals("wx_wx001", synchronized(server) { server.db.member(3).appOpenid })
        waitText("供应")
    }

    @Test
    fun lostPasswordInTwoSteps() {
        click("消息")
        click("账号密码登录")
        click("忘记密码?")
        type("请输入您的姓名", "张三")
        type("请输入您的身份证号", "110101199001011234")
        type("请输入手机号", "13800000001")
        code("13800000001")
        click("下一步")
        waitText("请输入新的密码")
        type("请输入新的密码", "new12345")
        type("请再次输入密码", "new1234")
        click("完成")
        // The confirm entry new1234 differs from new12345, so the reset is refused.
        waitToast("两次输入的密码不一致")
        // The second text field, index 1, is the confirm entry, and it is corrected in place.
        rule.onAllNodes(hasSetTextAction())[1].performTextReplacement("new12345")
        click("完成")
        await { synchronized(server) { server.db.member(1).password } == "new12345" }
        waitText("欢迎登录")
        click("《用户协议》")
        // The 《用户协议》 link loads the service agreement article from a URL built on server.baseUrl.
        await { webView()?.lastLoadedUrl == server.baseUrl + "other/articleView?articleCode=serviceAgreement" }
    }
}
