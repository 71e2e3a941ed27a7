/*
 * Keeps app-wide unread counts for trade notices, system notifications and chat in one StateFlow,
 * and opens one-to-one chats. initialize must be called to start following UserState.userInfo;
 * until then the notice counts stay 0. The chat count is refreshed only when
 * totalUnreadMessageCount is read. openChatActivity needs a logged-in app user and logs the chat
 * SDK in as that user when the SDK's current login differs.
 */
package com.evdelin.gxwall.core.ui

import android.content.Context
import android.content.Intent
import com.evdelin.gxwall.core.data.model.extractData
import com.evdelin.gxwall.core.repository.MessageRepository
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.interfaces.TUICallback
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 消息状态管理
 * 未读数（交易通知、系统通知、聊天）与打开聊天
 */
object MessageState {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope. Main keeps the collection
     * on the UI thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    data class UnreadCount(
        val dealInformCount: Int = 0,
        val notificationCount: Int = 0,
        val chatCount: Int = 0
    ) {
        val totalCount: Int get() = dealInformCount + notificationCount + chatCount
    }

    // 未读消息数量
    private val _unreadCount = MutableStateFlow(UnreadCount())
    val unreadCount: StateFlow<UnreadCount> = _unreadCount.asStateFlow()

    /**
     * 初始化：每次用户信息更新（登录、刷新）后读取通知未读数，退出登录时清零
     */
    fun initialize(messageRepository: MessageRepository) {
        scope.launch {
            // Collection is sequential: both count requests for one user value finish before the
            // next value is handled.
            UserState.userInfo.collect { user ->
                if (user == null) {
                    _unreadCount.value = UnreadCount()
                    return@collect
                }
                // A null from getOrNull, as from a failed request, becomes 0 instead of keeping
                // the previous number.
                val dealInformCount = extractData(messageRepository.dealInformCount()).getOrNull() ?: 0
                val notificationCount = extractData(messageRepository.notificationCount()).getOrNull() ?: 0
                _unreadCount.update { it.copy(dealInformCount = dealInformCount, notificationCount = notificationCount) }
            }
        }
    }

    /**
     * 聊天未读数：每次读取都向聊天 SDK 重新查询，结果计入 unreadCount
     */
    val totalUnreadMessageCount: Int
        get() {
            // The query answers through the callback. The getter returns whatever chatCount holds
            // at that moment, and a later onSuccess replaces it.
            V2TIMManager.getConversationManager().getTotalUnreadMessageCount(object : V2TIMValueCallback<Long> {
                override fun onSuccess(t: Long) {
                    _unreadCount.update { it.copy(chatCount = t.toInt()) }
                }

                override fun onError(code: Int, desc: String?) {
                }
            })
            return _unreadCount.value.chatCount
        }

    /**
     * 打开与 memberId 的聊天（需已登录 App）；未登录聊天时先登录。json 不为空时先发送帖子卡片。
     * source 为打开聊天的页面
     */
    fun openChatActivity(context: Context, memberId: String, json: String, source: String) {
        // Does nothing when no app user is logged in.
        val user = UserState.userInfo.value ?: return
        val open = {
            if (json.isNotEmpty()) {
                // The json goes in both as text and as UTF-8 bytes, together with the label
                // "[链接]".
                val message = ChatMessageBuilder.buildCustomMessage(json, "[链接]", json.toByteArray()).v2TIMMessage
                // The send is not awaited, so the chat screen opens straight away.
                V2TIMManager.getMessageManager().sendMessage(message, memberId, object : V2TIMValueCallback<V2TIMMessage> {
                    override fun onSuccess(t: V2TIMMessage) {
                    }

                    override fun onError(code: Int, desc: String?) {
                    }
                })
            }
            context.startActivity(
                Intent(context, TUIC2CChatActivity::class.java)
                    .putExtra(TUIC2CChatActivity.CHAT_ID, memberId)
                    .putExtra(TUIC2CChatActivity.PHONE, user.phone)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
        // Compares the SDK's current login with the app user's memberId as text; a match skips a
        // second login.
        if (TUILogin.getLoginUser() == user.memberId.toString()) {
            open()
            return
        }
        // open runs only after a successful chat login. On failure, the SDK's message, or a fixed
        // fallback text, goes to GlobalUiState.showError.
        TUILogin.login(context, 1600071650, user.memberId.toString(), user.userSig, object : TUICallback() {
            override fun onSuccess() {
                open()
            }

            override fun onError(errorCode: Int, errorMessage: String?) {
                GlobalUiState.showError(errorMessage ?: "聊天登录失败")
            }
        })
    }
}
