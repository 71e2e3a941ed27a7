/*
 * Hosts the app's Compose content and connects it to the Tencent chat SDK and to event-bus
 * messages sent from chat screens. On creation it registers push, then collects
 * UserState.userInfo. For each non-null user it initialises the IM SDK, applies the chat UI
 * settings and custom message types through initChatConfig, and logs that user in. It also fetches
 * four activity-scoped ViewModels and subscribes to four LiveEventBus keys, parsing each payload
 * and passing it to the matching ViewModel. Blacklist outcomes are posted back on a separate key.
 */
package com.evdelin.gxwall

import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.qcloud.tim.push.TIMPushCallback
import com.tencent.qcloud.tim.push.TIMPushManager
import com.tencent.qcloud.tuicore.TUILogin
import com.tencent.qcloud.tuicore.interfaces.TUICallback
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean
import com.tencent.qcloud.tuikit.timcommon.config.classicui.TUIConfigClassic
import com.tencent.qcloud.tuikit.tuichat.bean.CustomChangePhoneMessage
import com.tencent.qcloud.tuikit.tuichat.bean.CustomLocationMessage
import com.tencent.qcloud.tuikit.tuichat.bean.CustomPostLinkMessage
import com.tencent.qcloud.tuikit.tuichat.bean.CustomPostStatusCardMessage
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomChangePhoneMessageHolder
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomLocationMessageHolder
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomPostLinkMessageHolder
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomPostStatusCardMessageHolder
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs
import com.tencent.qcloud.tuikit.tuichat.config.classicui.TUIChatConfigClassic
import com.tencent.qcloud.tuikit.tuichat.interfaces.ChatEventListener
import com.evdelin.gxwall.core.ui.MessageState
import com.evdelin.gxwall.core.ui.UserState
import com.evdelin.gxwall.demand.detail.DemandDetailViewModel
import com.evdelin.gxwall.profile.help.HelpViewModel
import com.evdelin.gxwall.profile.myrequirement.detail.MyRequirementDetailViewModel
import com.evdelin.gxwall.profile.mysold.MySoldViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import android.view.View

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    /**
     * Activity-scoped ViewModels used only by the event-bus handlers; they are lateinit, so
     * onCreate must assign them before any handler reads them.
     */
    private lateinit var demandDetailViewModel: DemandDetailViewModel
    private lateinit var mySoldViewModel: MySoldViewModel
    private lateinit var myRequirementDetailViewModel: MyRequirementDetailViewModel
    private lateinit var helpViewModel: HelpViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent(content = lambda1)
        // Push registration runs on every onCreate, whether or not a user is logged in yet.
        initTIMPush()
        lifecycleScope.launch{
            // The collector lives as long as lifecycleScope, so every non-null userInfo emission
            // repeats SDK init, chat config and login; null emissions do nothing.
            UserState.userInfo.collect { userInfo->
                if (userInfo !=null){
                    // Log level 6: errors only
                    val config = V2TIMSDKConfig().apply {
                        logLevel = 6
                    }
                    // The same numeric app id is passed to initSDK, TUILogin.login and
                    // registerPush; the SDK is initialised before login, with initChatConfig
                    // called in between.
                    V2TIMManager.getInstance().initSDK(
                        this@MainActivity,
                        1600071650,
                        config
                    )
                    initChatConfig()
                    // Logs in with the member id, converted to a string, as the user id and with
                    // the userSig taken from userInfo.
                    TUILogin.login(
                        this@MainActivity,
                        1600071650,
                        userInfo.memberId.toString(),
                        userInfo.userSig,
                        object :TUICallback(){
                            override fun onSuccess() {
                                MessageState.totalUnreadMessageCount
                            }

                            override fun onError(errorCode: Int, errorMessage: String?) {
                            }
                        }
                    )
                }
            }
        }
        // 初始化 ViewModel
        demandDetailViewModel = ViewModelProvider(this).get(DemandDetailViewModel::class.java)
        // ViewModelProvider(this) scopes each ViewModel to this activity, so the same instances
        // survive configuration changes; they are assigned before the observers that call them are
        // registered.
        mySoldViewModel = ViewModelProvider(this).get(MySoldViewModel::class.java)
        myRequirementDetailViewModel = ViewModelProvider(this).get(MyRequirementDetailViewModel::class.java)
        helpViewModel = ViewModelProvider(this).get(HelpViewModel::class.java)
        // 监听事件
        LiveEventBus.get<Any>("submitOrderTake")
            .observe(this) { message ->
                // 调用 VM 方法
                message.toString().toLongOrNull()?.let { demandDetailViewModel.submitOrderTakeFromChat(it) }
            }

        // Like submitOrderTake above, the payload's string form is parsed as a Long: "123" calls
        // confirmOrderTake(123), while a non-numeric payload is dropped silently.
        LiveEventBus.get<Any>("confirmOrderTake")
            .observe(this) { message ->
                // 调用 VM 方法
                message.toString().toLongOrNull()?.let { myRequirementDetailViewModel.confirmOrderTake(it) }
            }

        // The payload's string form is parsed as JSON, e.g. {"amount":9.5,"targetId":42} calls
        // adjustPriceSureFromChat(42, 9.5) with an empty callback; a null targetId skips the call,
        // and malformed JSON makes Gson throw inside the observer.
        LiveEventBus.get<Any>("changePrice")
            .observe(this) { message ->
                var data = Gson().fromJson(message.toString(), PriceChangeData::class.java)
                Log.e("bbbb changePrice", "requirementId: ${data.targetId}, price: ${data.amount}")
                // 调用 VM 方法
                data.targetId?.let { mySoldViewModel.adjustPriceSureFromChat(it,data.amount ){} }
            }
        // The payload is JSON for BlackListCheckOrAddOrDeleteData; the outcome is posted on
        // blackCheckOrAddOrDeleteResult so the requesting screen can react.
        LiveEventBus.get<Any>("blackCheckOrAddOrDelete")
            .observe(this) { message ->
                // 调用 VM 方法
                var data = Gson().fromJson(message.toString(), BlackListCheckOrAddOrDeleteData::class.java)
                // Type 0 removes targetId from the blacklist, 1 adds it and 2 checks it,
                // forwarding the check's callback value unchanged; any other type does nothing and
                // posts no result.
                when(data.type){
                    0->{//取消拉黑
                        helpViewModel.blackDelete(data.targetId) {
                            LiveEventBus.get<Any>("blackCheckOrAddOrDeleteResult").post("取消拉黑操作成功")
                        }
                    }
                    // The fixed success text is posted only when blackAdd invokes its callback;
                    // the same holds for blackDelete above.
                    1->{
                        helpViewModel.blackAdd(data.targetId) {
                            LiveEventBus.get<Any>("blackCheckOrAddOrDeleteResult").post("拉黑操作成功")
                        }
                    }
                    2->{//校验
                        helpViewModel.blackCheck(data.targetId) {
                            LiveEventBus.get<Any>("blackCheckOrAddOrDeleteResult").post(it)
                        }
                    }
                }

            }
    }

    /**
     * Gson target for changePrice payloads; the field names must match the JSON keys amount and
     * targetId.
     */
    data class PriceChangeData(
        val amount: Double,
        val targetId: Long?
    )

    /**
     * Gson target for blackCheckOrAddOrDelete payloads; type selects the branch in the when above.
     */
    data class BlackListCheckOrAddOrDeleteData(
        val type: Int,
        val targetId: Long
    )

    /**
     * Sets the chat background drawable, the avatar corner radius and the avatar click handling,
     * then maps four custom message business ids to their bean and view holder classes.
     */
    fun initChatConfig(){
        TUIChatConfigClassic.setBackground(ContextCompat.getDrawable(this,
            R.drawable.chat_bg))
        TUIConfigClassic.setMessageListAvatarRadius(100)
        /**
         * Both callbacks return true, reporting avatar clicks and long clicks as handled.
         */
        TUIChatConfigClassic.setChatEventListener(object : ChatEventListener{
            override fun onUserIconClicked(
                view: View?,
                messageBean: TUIMessageBean?
            ): Boolean {
                return true
            }

            override fun onUserIconLongClicked(
                view: View?,
                messageBean: TUIMessageBean?
            ): Boolean {
                return true
            }

        })
        /**
         * The first argument is the business id that a custom message carries; messages with that
         * id are parsed into the paired bean and drawn with the paired view holder.
         */
        TUIChatConfigs.registerCustomMessage("location", CustomLocationMessage::class.java, CustomLocationMessageHolder::class.java)
        TUIChatConfigs.registerCustomMessage("post_link", CustomPostLinkMessage::class.java, CustomPostLinkMessageHolder::class.java)
        TUIChatConfigs.registerCustomMessage("custom_post_status_card", CustomPostStatusCardMessage::class.java, CustomPostStatusCardMessageHolder::class.java)
        TUIChatConfigs.registerCustomMessage("change_phone", CustomChangePhoneMessage::class.java, CustomChangePhoneMessageHolder::class.java)
    }
    private fun initTIMPush() {
        // Registers for push using the shared app id; the success data and any error code are only
        // logged.
        TIMPushManager.getInstance().registerPush(this, 1600071650, "YOUR_TIM_PUSH_APP_KEY", object :
            TIMPushCallback<Any?>() {
            override fun onSuccess(data: Any?) {
                Log.e("bbb", data.toString())
            }

            override fun onError(errCode: Int, errMsg: String?, data: Any?) {
                Log.e("bbb", "errCode: $errCode, errMsg: $errMsg")
            }
        })
    }
}
