/*
 * Checks that opening a chat from a post hands the logged-in member's chat id and phone to the
 * chat activity, and that the receiver later counts the post card as unread. The test logs in as
 * member 10002 and opens the chat with member 3. It then logs in as 10003 the way the app does and
 * polls the unread count until the stub backend has delivered. Last, it reads the newest message
 * of the chat with member 2 back and compares it with the card's JSON.
 */
package com.evdelin.gxwall.core.ui

import android.app.Application
import android.os.Looper
import com.evdelin.gxwall.core.repository.StubBackend
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.interfaces.TUICallback
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageStateTest {
    /**
     * A new backend is built for each test instance, and tearDown closes it after each test.
     */
    private val b = StubBackend()

    @After
    fun tearDown() = b.close()

    @Test
    fun opensTheChatWithThePostCardThatTheReceiverCountsUnread() {
        b.login("10002")
        UserState.updateUserInfo(b.info())
        val card = """{"supplyId":7,"title":"手工香皂"}"""
        // The chat id "3" and the card JSON are what the receiver should later see.
        MessageState.openChatActivity(b.context, "3", card, "supplyDetail")
        // The IM login user is the member id "2", not the login name 10002.
        assertEquals("2", TUILogin.getLoginUser())
        val chat = shadowOf(b.context as Application).nextStartedActivity
        assertEquals(TUIC2CChatActivity::class.java.name, chat.component!!.className)
        assertEquals("3", chat.getStringExtra("chatId"))
        assertEquals("13800000002", chat.getStringExtra("phone"))

        // Member 3 logs in as MainActivity logs in to chat, with one unread system notice and the card.
        b.login("10003")
        val member = b.info()
        UserState.updateUserInfo(member)
        MessageState.initialize(b.message)
        // The app id is passed as the app passes it. The user id is the member id, and the
        // signature comes from the backend's member info.
        TUILogin.login(b.context, 1600071650, member.memberId.toString(), member.userSig, object : TUICallback() {
            override fun onSuccess() {
                // The value read here is not used.
                MessageState.totalUnreadMessageCount
            }

            override fun onError(errorCode: Int, errorMessage: String?) {
            }
        })
        // This polls for at most about 3 s (300 × 10 ms), idling the main looper so posted
        // callbacks run. It never fails by itself; the assertion below fails if the count never
        // reaches 2.
        repeat(300) {
            if (MessageState.unreadCount.value.totalCount < 2) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertEquals(2, MessageState.unreadCount.value.totalCount)
        var history: List<V2TIMMessage>? = null
        // This asks for just one message, so single() below needs exactly the card. The test also
        // needs the callback to have run before history is read, or history!! throws.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("2", 1, object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(t: List<V2TIMMessage>) {
                history = t
            }

            override fun onError(code: Int, desc: String?) = fail("history: $code $desc")
        })
        assertEquals(card, String(history!!.single().customElem.data))
    }
}
