// Stand-in for TUIChat's one-to-one chat screen (TUIKit is not served): lists the messages between the login
// user and CHAT_ID from the IM stand-in, oldest first. A custom message is shown by the holder that
// TUIChatConfigs registered for its businessID, any other by its text. The bar below sends a text, a place
// picked in LocationActivity, a post picked in PostPageActivity or a request to exchange phone numbers.
package com.tencent.qcloud.tuikit.tuichat.classicui.page

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import com.google.gson.JsonObject
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder
import com.tencent.qcloud.tuikit.timcommon.config.classicui.TUIConfigClassic
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs
import com.tencent.qcloud.tuikit.tuichat.config.classicui.TUIChatConfigClassic
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder

/**
 * Shows the chat with CHAT_ID as plain views built in code. It fetches the history once on open
 * and again only after one of this user's own sends succeeds. TUIChat's chat screen, unlike this
 * stub, also shows incoming messages as they arrive.
 */
class TUIC2CChatActivity : ComponentActivity() {
    companion object {
        /** The other member's user id. */
        const val CHAT_ID = "chatId"
        /** The title; the user id when absent. */
        const val CHAT_NAME = "chatName"
        /** The login user's phone number, which an agreed phone exchange sends. */
        const val PHONE = "phone"
    }

    private val chatId by lazy { intent.getStringExtra(CHAT_ID).orEmpty() }
    private lateinit var list: LinearLayout

    // LocationActivity returns the fields of a location message
    private val pickLocation = registerForActivityResult(StartActivityForResult()) { result ->
        val data = result.data
        if (result.resultCode == RESULT_OK && data != null) send(JsonObject().apply {
            addProperty("businessID", "location")
            addProperty("latitude", data.getDoubleExtra("latitude", 0.0))
            addProperty("longitude", data.getDoubleExtra("longitude", 0.0))
            addProperty("image", data.getStringExtra("image"))
            addProperty("address", data.getStringExtra("address"))
        }.toString(), "[位置]")
    }

    // PostPageActivity returns a post link message as JSON
    private val pickPost = registerForActivityResult(StartActivityForResult()) { result ->
        result.data?.getStringExtra("post")?.takeIf { result.resultCode == RESULT_OK }?.let { send(it, "[链接]") }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val input = EditText(this)
        val app = "com.evdelin.gxwall"
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply {
                text = intent.getStringExtra(CHAT_NAME) ?: chatId
                textSize = 17f
                setPadding(32, 32, 32, 32)
            })
            addView(ScrollView(context).apply {
                background = TUIChatConfigClassic.getBackground()
                addView(list)
            }, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
            addView(LinearLayout(context).apply {
                addView(input, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
                addView(button("发送") {
                    if (input.text.isNotBlank()) send(V2TIMManager.getMessageManager().createTextMessage(input.text.toString()))
                    input.text.clear()
                })
            })
            addView(LinearLayout(context).apply {
                addView(button("位置") { pickLocation.launch(Intent().setClassName(app, "$app.LocationActivity")) })
                addView(button("帖子") {
                    pickPost.launch(Intent().setClassName(app, "$app.PostPageActivity").putExtra(CHAT_ID, chatId))
                })
                addView(button("交换电话") {
                    send("{\"businessID\":\"change_phone\",\"phoneStatus\":1,\"desc\":\"请求交换手机号\"}", "请求交换手机号")
                })
            })
        })
        refresh()
    }

    private fun button(text: String, onClick: () -> Unit) = Button(this).apply {
        this.text = text
        setOnClickListener { onClick() }
    }

    private fun send(json: String, description: String) =
        send(ChatMessageBuilder.buildCustomMessage(json, description, json.toByteArray()).v2TIMMessage)

    // The list is rebuilt after the current event, so a holder that sends finishes its own work first.
    private fun send(message: V2TIMMessage) =
        V2TIMManager.getMessageManager().sendMessage(message, chatId, object : V2TIMValueCallback<V2TIMMessage> {
            override fun onSuccess(t: V2TIMMessage) {
                list.post { refresh() }
            }

            override fun onError(code: Int, desc: String?) {
                Toast.makeText(this@TUIC2CChatActivity, desc, Toast.LENGTH_SHORT).show()
            }
        })

    private fun refresh() {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(chatId, null)
        // Asks for every message in one call with Int.MAX_VALUE and rebuilds the whole list each
        // time, where TUIChat loads the history page by page.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatId, Int.MAX_VALUE, object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(messages: List<V2TIMMessage>) {
                list.removeAllViews()
                messages.forEachIndexed { position, message -> list.addView(row(message, position)) }
            }

            override fun onError(code: Int, desc: String?) {
                Toast.makeText(this@TUIC2CChatActivity, desc, Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun row(message: V2TIMMessage, position: Int): View {
        val bean = ChatMessageBuilder.buildMessage(message)
        val holderClass = TUIChatConfigs.getCustomMessageHolder(ChatMessageBuilder.getBusinessID(message))
        val content = if (holderClass == null) TextView(this).apply { text = bean.onGetDisplayString() } else FrameLayout(this).also {
            holderClass.getConstructor(View::class.java).newInstance(it).apply {
                phone = intent.getStringExtra(PHONE).orEmpty()
                sendMessageCallback = MessageContentHolder.SendMessageCallback { sent -> send(sent.v2TIMMessage) }
                layoutVariableViews(bean, position)
            }
        }
        // The avatar here is the sender's user id as text on a grey rounded box, not the user's
        // picture that TUIChat shows.
        val avatar = TextView(this).apply {
            text = message.sender
            setPadding(16, 8, 16, 8)
            background = GradientDrawable().apply {
                setColor(0xFFE0E0E0.toInt())
                cornerRadius = TUIConfigClassic.getMessageListAvatarRadius().toFloat()
            }
            setOnClickListener { TUIChatConfigClassic.getChatEventListener()?.onUserIconClicked(it, bean) }
            setOnLongClickListener { TUIChatConfigClassic.getChatEventListener()?.onUserIconLongClicked(it, bean) == true }
        }
        return LinearLayout(this).apply {
            gravity = if (message.isSelf) Gravity.END else Gravity.START
            setPadding(24, 12, 24, 12)
            if (message.isSelf) {
                addView(content)
                addView(avatar)
            } else {
                addView(avatar)
                addView(content)
            }
        }
    }
}
