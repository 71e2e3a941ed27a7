package com.evdelin.gxwall.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat calls this activity back after login, share and a withdrawal's merchant transfer. It hands
 * the result on where the app listens, then closes: the login code on "wx_code", and "success" or
 * "fail" on "wx_req_transfer". Share results need nothing.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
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
        val ok = resp.errCode == BaseResp.ErrCode.ERR_OK
        when (resp) {
            is SendAuth.Resp -> if (ok) LiveEventBus.get<String>("wx_code").post(resp.code)
            is WXOpenBusinessView.Resp -> LiveEventBus.get<String>("wx_req_transfer").post(if (ok) "success" else "fail")
        }
        finish()
    }
}
