/*
 * View model for the withdrawal-account screen: it holds Alipay and bank fields as Compose state,
 * seeded from the cached user info, and binds WeChat. bindWechat sends a WeChat auth request, and
 * the resulting code arrives on the "wx_code" event bus, which hands it to handleWechatResponse
 * for the repository. Both the WeChat bind and submit reload user info on success. The bus
 * observer registered in init must be removed in onCleared.
 */
package com.evdelin.gxwall.profile.settings.withdraw

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.evdelin.gxwall.core.repository.MemberRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import com.evdelin.gxwall.core.ui.UserState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WithdrawAccountViewModel @Inject constructor(
    private val repository: MemberRepository,
    private val context: Context
) : BaseViewModel() {

    val appId: String = "YOUR_WECHAT_APP_ID"

    // Receives WeChat auth codes posted on the "wx_code" event.
    private val wxObserver = Observer<String> { it -> handleWechatResponse(it) }

    /**
     * Assigned in the first init block, so bindWechat can use it from construction on.
     */
    private lateinit var wxApi: IWXAPI

    init {
        wxApi = WXAPIFactory.createWXAPI(context, appId, true)
        wxApi.registerApp(appId)
        // observeForever is not tied to a lifecycle, so onCleared must remove this observer or the
        // bus keeps the view model reachable.
        LiveEventBus.get<String>("wx_code").observeForever(wxObserver)
    }

    override fun onCleared() {
        LiveEventBus.get<String>("wx_code").removeObserver(wxObserver)
        super.onCleared()
    }

    /**
     * Setters are private, so the screen changes these only through the update methods.
     */
    var alipayAccount by mutableStateOf("")
        private set
    var bankAccount by mutableStateOf("")
        private set
    var bankName by mutableStateOf("")
        private set
    var bankNumber by mutableStateOf("")
        private set

    /**
     * Runs after the state properties above are initialized, since Kotlin runs initializers in
     * declaration order; a null user or field leaves that value as "".
     */
    init {
        UserState.userInfo.value?.alipayLogin?.let {
            alipayAccount = it
        }
        UserState.userInfo.value?.bankAccount?.let {
            bankAccount = it
        }
        UserState.userInfo.value?.bankName?.let {
            bankName = it
        }
        UserState.userInfo.value?.bankNumber?.let {
            bankNumber = it
        }
    }

    /**
     * Only checks for empty strings, so whitespace-only input enables confirm.
     */
    fun confirmEnabled(): Boolean =
        alipayAccount.isNotEmpty() && bankAccount.isNotEmpty() && bankName.isNotEmpty() && bankNumber.isNotEmpty()

    fun updateAlipayAccount(account: String) {
        alipayAccount = account
    }

    fun bindWechat() {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // Uses the current time in milliseconds as the request state.
        req.state = System.currentTimeMillis().toString()
        wxApi.sendReq(req)
    }

    fun handleWechatResponse(code: String, onSuccess: () -> Unit = {}) {
        launchWithData(block = { repository.withdrawAccountThird(code) }, successHandler = { refresh() })
    }

    private fun refresh() {
        launch { repository.refreshUserInfo() }
    }

    fun updateBankName(name: String) {
        bankName = name
    }

    fun updateBankNumber(number: String) {
        bankNumber = number
    }

    fun updateBankAccount(account: String) {
        bankAccount = account
    }

    /**
     * The refresh is launched without waiting, so onFinish runs before the user info reload
     * completes.
     */
    fun submit(onFinish: () -> Unit) {
        launchWithMessage(
            block = {
                repository.withdrawAccountAlipay(alipayAccount, bankAccount, bankName, bankNumber)
            },
            successHandler = {
                launch { repository.refreshUserInfo() }
                onFinish()
            }
        )

    }
}
