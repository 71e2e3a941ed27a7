/*
 * Checks that custom message cards show their fields to the receiver, and that agreeing to a
 * phone-number request shows the phone. Member 2 logs in and sends four custom messages to member
 * 1 through the in-memory IM stub, which keeps them for the process and knows only the latest
 * login user. Member 1 then logs in and opens the one-to-one chat with 2, and the visible texts
 * are read before and after tapping agree.
 */
package com.tencent.qcloud.tuikit.tuichat

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.evdelin.gxwall.MainActivity
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.interfaces.TUICallback
import com.tencent.qcloud.tuikit.tuichat.bean.CustomChangePhoneMessage
import com.tencent.qcloud.tuikit.tuichat.bean.CustomLocationMessage
import com.tencent.qcloud.tuikit.tuichat.bean.CustomPostLinkMessage
import com.tencent.qcloud.tuikit.tuichat.bean.CustomPostStatusCardMessage
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CustomMessagesTest {
    private val context get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun registeredCustomMessagesShowTheirFieldsAndAgreeSendsThePhone() {
        Robolectric.buildActivity(MainActivity::class.java).create().get().initChatConfig()
        // The stub's sendMessage fails with 6014 while nobody is logged in, so member 2 logs in
        // first; each message then goes from 2 to 1.
        login("2")
        send("""{"businessID":"location","latitude":23.13751,"longitude":113.32452,"image":"","address":"广东省广州市天河区天河路299号"}""")
        send("""{"businessID":"post_link","id":7,"title":"二手挖掘机","price":12500.0,"thumbUrl":"","postType":1}""")
        // Member 2 is fromMemberId and 1 is toMemberId, so member 1, who opens the chat, should
        // see only toMemberButtonText.
        send("""{"businessID":"custom_post_status_card","messageText":"订单已付款","messageDescription":"等待卖家发货","price":"99.00",""" +
            """"fromMemberId":"2","toMemberId":"1","fromMemberButtonText":"去发货","toMemberButtonText":"提醒发货","messageTime":"2024-05-01 10:00"}""")
        send("""{"businessID":"change_phone","phoneStatus":1,"desc":"请求交换手机号"}""")
        // Logging in as 1 replaces 2 as the stub's login user, so the history with 2 lists the
        // four messages as sent to self.
        login("1")
        val intent = Intent(context, TUIC2CChatActivity::class.java)
            .putExtra(TUIC2CChatActivity.CHAT_ID, "2").putExtra(TUIC2CChatActivity.PHONE, "13800000000")
        val chat = Robolectric.buildActivity(TUIC2CChatActivity::class.java, intent).setup().get()

        val before = shown(chat.window.decorView)
        // The link card's price 12500.0 should read ¥：12,500, with grouping and no decimals, while
        // the status card's string price 99.00 keeps its two decimals.
        assertTrue(before.toString(), before.containsAll(listOf("广东省广州市天河区天河路299号", "二手挖掘机", "¥：12,500",
            "订单已付款", "等待卖家发货", "¥：99.00", "2024-05-01 10:00", "提醒发货", "请求交换手机号", "同意", "拒绝")))
        assertFalse("the buyer does not see the seller's button", "去发货" in before)

        chat.findViewById<View>(R.id.btnAgree)!!.performClick()
        // Runs the tasks the tap posted on the main looper, so the view tree is updated before it
        // is read again.
        shadowOf(Looper.getMainLooper()).idle()
        val after = shown(chat.window.decorView)
        assertTrue(after.toString(), "我的手机号：13800000000" in after)
        assertFalse("an answered request shows no buttons", "同意" in after)
    }

    private fun login(user: String) = TUILogin.login(context, 1600071650, user, "sig-$user", object : TUICallback() {
        override fun onSuccess() {}
        override fun onError(errorCode: Int, errorMessage: String?) = fail(errorMessage)
    })

    private fun send(json: String) {
        val message = ChatMessageBuilder.buildCustomMessage(json, "", json.toByteArray()).v2TIMMessage
        V2TIMManager.getMessageManager().sendMessage(message, "1", object : V2TIMValueCallback<V2TIMMessage> {
            override fun onSuccess(t: V2TIMMessage) {}
            override fun onError(code: Int, desc: String?) = fail(desc)
        })
    }

    /**
     * Collects the texts of visible TextViews depth first, in child order, with buttons included
     * since they extend TextView. A view that is not VISIBLE hides its whole subtree, so cards or
     * buttons the app hides are left out.
     */
    private fun shown(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
