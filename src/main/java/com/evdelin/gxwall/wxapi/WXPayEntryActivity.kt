/*
 * Receives the WeChat SDK's payment callback, turns the response into one of three status texts
 * posted on LiveEventBus, and then finishes. Both onCreate and onNewIntent pass the intent to the
 * SDK, which calls onResp back. An intent the SDK cannot handle closes the activity at once.
 */
package com.evdelin.gxwall.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat calls this activity back after a payment. The outcome goes to "wx_pay" as the text
 * PayViewModel reads (支付成功, 取消付款 or 支付失败), then the activity closes.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        // Responses of any other type post nothing, but they still close the activity.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            LiveEventBus.get<String>("wx_pay").post(
                when (resp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> "支付成功"
                    // Every error code other than success and user cancel maps to 支付失败.
                    BaseResp.ErrCode.ERR_USER_CANCEL -> "取消付款"
                    else -> "支付失败"
                }
            )
        }
        finish()
    }
}
