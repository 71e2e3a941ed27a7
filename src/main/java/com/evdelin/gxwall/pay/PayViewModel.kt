/*
 * Runs a payment from an order string and reports its progress through the paymentState flow.
 * handleEvent sends StartPayment to startPayment, which sets Loading and then either calls
 * PayTask.payV2 and publishes its result map, or builds and sends a PayReq and publishes a
 * placeholder map. Later outcomes for the PayReq path arrive as strings on the "wx_pay"
 * LiveEventBus channel, which is observed from init until onCleared. attachActivity must be called
 * before StartPayment, and PaymentCompleted resets the state to Idle.
 */
package com.evdelin.gxwall.pay

import android.app.Activity
import androidx.collection.ArrayMap
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.alipay.sdk.app.PayTask
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.evdelin.gxwall.core.ui.BaseViewModel
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

class PayViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Held weakly so the ViewModel does not keep a destroyed Activity alive. A missing or cleared
     * reference makes startPayment end in Error.
     */
    private var activityRef: WeakReference<Activity>? = null
    private val _paymentState = MutableStateFlow<PaymentState>(PaymentState.Idle)
    val paymentState: StateFlow<PaymentState> = _paymentState

    /**
     * Only these three exact messages change the state. Any other string is ignored.
     */
    private var liveEventBusObserver: (String) -> Unit = { msg ->
        when (msg) {
            "支付成功" -> _paymentState.value = PaymentState.Success(ArrayMap<String, String?>().apply { this["resultStatus"] = "9000" })
            "支付失败" -> _paymentState.value = PaymentState.Error("支付失败")
            "取消付款" -> _paymentState.value = PaymentState.Error("支付已取消")
        }
    }

    /**
     * Kept in a field so that onCleared removes the same instance that init registered.
     */
    private val wxPayObserver = Observer<String> { msg -> liveEventBusObserver(msg) }

    init {
        // observeForever has no lifecycle owner, so without the removal in onCleared the observer
        // would stay registered.
        LiveEventBus.get<String>("wx_pay").observeForever(wxPayObserver)
    }

    override fun onCleared(){
        super.onCleared()
        LiveEventBus.get<String>("wx_pay").removeObserver(wxPayObserver)
    }

    fun attachActivity(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    fun handleEvent(event: PaymentEvent) {
        when (event) {
            is PaymentEvent.StartPayment -> startPayment(event.orderInfo, event.payMethod)
            PaymentEvent.PaymentCompleted -> completePayment()
        }
    }

    private fun startPayment(orderInfo: String, payMethod: Int) {
        _paymentState.value = PaymentState.Loading
        viewModelScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    val activity = activityRef?.get()
                        ?: throw IllegalStateException("Activity not attached")
                    // Only code 2 selects PayTask. Every other value, including unknown codes,
                    // takes the PayReq branch.
                    if (payMethod == 2) {
                        PayTask(activity).payV2(orderInfo, true)
                    } else {
                        withContext(Dispatchers.Main) {
                            // getString throws if a key is absent, so malformed order JSON ends up
                            // in the Error state through the catch below.
                            val jSonObject = JSONObject(orderInfo)
                            val req: IWXAPI =
                                WXAPIFactory.createWXAPI(activity, null)
                            req.registerApp(jSonObject.getString("appid"))
                            val payReq = PayReq()
                            payReq.appId = jSonObject.getString("appid")
                            payReq.partnerId = jSonObject.getString("partnerId")
                            payReq.prepayId = jSonObject.getString("prepayId")
                            payReq.packageValue = "Sign=WXPay"
                            payReq.nonceStr = jSonObject.getString("nonceStr")
                            payReq.timeStamp = jSonObject.getString("timestamp")
                            payReq.sign = jSonObject.getString("sign")
                            req.sendReq(payReq)
                        }
                        ArrayMap<String, String?>().apply {
                            this["result"] = "微信支付请求已发送" // 实际结果通过 wx_pay 事件回传
                        }
                    }
                }
                // For the PayReq branch, this Success only means that the request was sent.
                _paymentState.value = PaymentState.Success(result)
            } catch (e: Exception) {
                // Any failure, including a missing Activity, becomes Error with its message, or
                // the default text when the message is null.
                _paymentState.value = PaymentState.Error(e.message ?: "支付失败")
            }
        }
    }

    private fun completePayment() {
        _paymentState.value = PaymentState.Idle
    }
}
