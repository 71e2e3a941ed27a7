/*
 * Shares plain text and mini-program cards to WeChat through the OpenSDK. Callers get one shared
 * instance from getInstance, and the IWXAPI is created and registered the first time any share or
 * install check touches it. shareMpLink picks the scene from type and downloads the thumbnail on
 * the IO dispatcher. It then builds a WXMiniProgramObject, wraps it in a WXMediaMessage and a
 * SendMessageToWX.Req, and hands that to sendReq. Text sharing follows the same chain with a
 * WXTextObject, and every share returns the Boolean from sendReq.
 */
package com.evdelin.gxwall.wxapi

import android.content.Context
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WeChatShareUtil private constructor(context: Context) {

    companion object {
        // 替换为你的微信AppID
        private const val APP_ID = "YOUR_WECHAT_APP_ID"

        // 双重检查加锁的单例
        private var INSTANCE: WeChatShareUtil? = null

        /**
         * INSTANCE is checked once without the lock and again inside it, so concurrent first calls
         * build only one object. Any later call ignores the context passed in. Keeping only
         * applicationContext stops the singleton from holding on to an Activity.
         */
        fun getInstance(context: Context): WeChatShareUtil {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: WeChatShareUtil(context.applicationContext).also {
                    INSTANCE = it
                }
            }
        }
    }

    // WXAPI实例（首次使用时创建）
    private val wxApi: IWXAPI by lazy {
        // This runs on first access only, so registerApp happens once per instance, before the
        // first sendReq or isWXAppInstalled call.
        WXAPIFactory.createWXAPI(context, APP_ID, true).apply {
            registerApp(APP_ID) // 必须注册App ID到微信
        }
    }

    suspend fun shareMpLink(
        title: String,
        description: String,
        path: String,
        link: String,
        type: Int,
        thumbUrl: String
    ): Boolean {
        // Only type 1 maps to a chat session. Any other value, such as 0 or 2, shares to the
        // timeline (Moments).
        val scene = if (type == 1) {
            SendMessageToWX.Req.WXSceneSession
        } else {
            SendMessageToWX.Req.WXSceneTimeline
        }
        // Suspends until the download finishes. If the fetch fails, thumbData is null and the card
        // is still sent without a thumbnail.
        var thumbData = urlToByteArray(thumbUrl)
        // No userName is passed here, so the default mini-program id from shareMiniProgram's
        // signature is used.
        return shareMiniProgram(
            title = title,
            description = description,
            path = path,
            scene = scene,
            webpageUrl = link,
            thumbData = thumbData
        )
    }


    /**
     * 文本分享到微信好友
     */
    fun shareTextToFriend(text: String): Boolean {
        return shareText(text, SendMessageToWX.Req.WXSceneSession)
    }

    /**
     * 文本分享到微信朋友圈
     */
    fun shareTextToTimeline(text: String): Boolean {
        return shareText(text, SendMessageToWX.Req.WXSceneTimeline)
    }

    /**
     * 微信分享文本，未安装微信时返回false
     */
    private fun shareText(text: String, wxScene: Int): Boolean {
        // Text shares stop here when WeChat is absent, and the result is false. shareMiniProgram
        // has no such check and calls sendReq directly.
        if (!wxApi.isWXAppInstalled) {
            return false
        }
        // 构建文本对象
        val text_obj = WXTextObject().apply {
            this.text = text
        }
        // 构建分享内容
        val msg = WXMediaMessage().apply {
            mediaObject = text_obj
            description = text // 分享描述，与文本一致
        }
        // 构建请求
        val req = SendMessageToWX.Req().apply {
            // The current time in milliseconds becomes the transaction id. Two requests sent
            // within the same millisecond get the same id.
            transaction = System.currentTimeMillis().toString()
            message = msg
            scene = wxScene
        }
        // 发起分享请求
        return wxApi.sendReq(req)
    }

    /**
     * 微信分享小程序
     * @param title 小程序标题
     * @param description 小程序描述
     * @param path 小程序页面路径
     * @param scene 分享场景（会话/朋友圈）
     * @param webpageUrl 小程序页面url
     * @param userName 小程序原始id（gh_xxxx）
     * @param thumbData 小程序缩略图
     */
    private fun shareMiniProgram(
        title: String,
        description: String,
        path: String,
        scene: Int,
        webpageUrl: String = "https://share.example",
        userName: String = "YOUR_MINI_PROGRAM_ID", // 替换为你的小程序原始id
        thumbData: ByteArray? = null
    ): Boolean {
        // 构建小程序对象
        val miniProgramObj = WXMiniProgramObject().apply {
            this.webpageUrl = webpageUrl // 低版本微信/未配置小程序时跳转的web链接
            this.userName = userName
            this.path = path
        }

        // 构建分享内容
        val msg = WXMediaMessage(miniProgramObj).apply {
            this.title = title// 小程序标题
            this.description = description // 小程序描述
            this.thumbData = thumbData // 小程序缩略图
        }

        // 构建分享请求
        val req = SendMessageToWX.Req().apply {
            transaction = System.currentTimeMillis().toString() // 以当前时间作为请求标识
            message = msg
            this.scene = scene // 分享到会话/朋友圈
        }

        // 执行分享
        return wxApi.sendReq(req)
    }

    /**
     * 校验是否安装微信
     */
    fun isWeChatInstalled(): Boolean {
        return wxApi.isWXAppInstalled
    }

    /**
     * 在IO线程中读取URL（http/https）内容为ByteArray
     * @param url 输入的URL字符串
     * @return 成功返回ByteArray，失败返回null
     */
    private suspend fun urlToByteArray(
        url: String
    ): ByteArray? = withContext(Dispatchers.IO) {
        // Any Exception, such as a malformed URL or a network or HTTP error, is printed and turned
        // into null rather than thrown to the caller.
        try {
            // use closes the stream even if readBytes throws. The whole response is read into
            // memory.
            URL(url).openStream().use { stream ->
                stream.readBytes() // kotlin扩展函数，直接读取所有字节
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
