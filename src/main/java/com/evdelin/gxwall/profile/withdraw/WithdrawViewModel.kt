/*
 * Drives the withdrawal screen. It loads the withdrawable amount and the withdrawal history into
 * Compose state, lets the user pick a payout channel from an action sheet, and submits withdrawal
 * requests. For channel 4, the returned query string goes to WeChat's merchant-transfer view, and
 * the callback runs only when "success" arrives on the "wx_req_transfer" bus. For other channels,
 * the callback runs straight from the repository call's completion block. The bus observer is
 * added in init and removed in onCleared, because observeForever is not tied to a lifecycle.
 */
package com.evdelin.gxwall.profile.withdraw

import android.content.Context

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Observer

import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.evdelin.gxwall.core.api.WithdrawCreateRequest
import com.evdelin.gxwall.core.api.WithdrawItem
import com.evdelin.gxwall.core.repository.ResourcesRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import com.evdelin.gxwall.core.ui.GlobalUiState
import com.evdelin.gxwall.core.ui.UserState

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class WithdrawViewModel @Inject constructor(
    private val repository: ResourcesRepository,
    private val context: Context
) : BaseViewModel() {

    /**
     * Overwritten on every withdraw call, before validation; both the bus observer and the
     * non-WeChat completion block invoke it.
     */
    lateinit var callback: () -> Unit
    var canMoney = mutableStateOf<String>("")
        private set

    // 获取IWXAPI实例
    private var wxApi = WXAPIFactory.createWXAPI(
        context,
        "YOUR_WECHAT_APP_ID",
        true
    )

    /**
     * Only the exact payload "success" triggers the callback; any other string from the bus is
     * ignored.
     */
    private val wxObserver = Observer<String> {
        if (it == "success") {
            callback()
        }
    }

    init {
        // 监听微信回调事件
        LiveEventBus.get<String>("wx_req_transfer").observeForever(wxObserver)
    }

    override fun onCleared() {
        LiveEventBus.get<String>("wx_req_transfer").removeObserver(wxObserver)
        super.onCleared()
    }

    private fun requestMerchantTransfer(query: String): Boolean {
        // Below this reported API level, no request is sent and false is returned.
        if (wxApi.wxAppSupportAPI >= 620889344) {
            val req: WXOpenBusinessView.Req = WXOpenBusinessView.Req()
            // 固定值，拉起微信商家转账功能
            req.businessType = "requestMerchantTransfer"
            req.query = query
            // 如果此返回值为false，则说明调起失败
            return wxApi.sendReq(req)
        }
        return false
    }

    fun withdrawCan() {
        launchWithData({ repository.withdrawCan() }) {
            canMoney.value = it.canMoney.toString()
        }
    }

    /**
     * Channel code set by showWithType: 1, 4 or 3 for the sheet's first, second and third options;
     * 4 selects the WeChat branch in withdraw. Defaults to 1.
     */
    var withdrawType = mutableIntStateOf(1)
        private set

    fun updateType(type: Int) {
        withdrawType.value = type
    }

    fun showWithType() {
        val optionList = listOf(
            GlobalUiState.ActionSheetOption(
                "支付宝",
                onClick = {
                    updateType(1)
                }
            ),
            GlobalUiState.ActionSheetOption(
                "微信",
                onClick = {
                    updateType(4)
                }
            ),
            GlobalUiState.ActionSheetOption(
                "银行卡",
                onClick = {
                    updateType(3)
                }
            )
        )
        showActionSheet(
            title = null,
            options = optionList
        )
    }

    fun withdraw(amount: Double, callback: () -> Unit) {
        this.callback = callback
        // Checks run in order: positive amount, logged-in user, then amount not above
        // userInfo.money. Each failure shows a toast and returns without a request, so 50 against
        // a balance of 30 stops at the third check.
        if (amount <= 0) {
            showToast("请输入正确的提现金额")
            return
        }
        val userInfo = UserState.userInfo.value
        if (userInfo == null) {
            showToast("请先登录")
            return
        }
        if (amount > userInfo.money) {
            showToast("提现金额不能大于可提现金额")
            return
        }
        if (withdrawType.value == 4) {
            launchWithDataMessage({
                repository.withdrawCreateWechat(
                    WithdrawCreateRequest(
                        money = amount,
                        withdrawType = withdrawType.value
                    )
                )
            }) { msg, data ->
                if (data == null) {
                    showToast(msg)
                } else {
                    requestMerchantTransfer(
                        query = data
                    )
                }
            }
        } else {
            launchWithMessage({
                repository.withdrawCreate(
                    WithdrawCreateRequest(
                        money = amount,
                        withdrawType = withdrawType.value
                    )
                )
            }) {
                callback()
            }
        }
    }

    var itemList = mutableStateListOf<WithdrawItem>()
        private set

    fun withdrawList() {
        // Clears before adding, so repeated loads replace the list instead of duplicating entries.
        launchWithDataWithoutLoading({ repository.withdrawList() }) {
            itemList.clear()
            itemList.addAll(it)
        }
    }
}
