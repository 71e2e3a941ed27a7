/*
 * Drives the login screen: SMS-code login, account/password login and WeChat authorization, all
 * ending in MemberRepository calls. Form fields are Compose state, changed only through the update
 * functions, which filter input before storing it. Each login path validates locally, shows an
 * error and stops on bad input, and otherwise runs the repository call through the BaseViewModel
 * launch helpers. For WeChat, init creates and registers the API and subscribes to the "wx_code"
 * bus. The code that arrives there is exchanged by handleWechatResponse, which either opens the
 * bind-phone screen or finishes with loginByWx. initNavigator must be called before that response
 * comes back, or navigation is silently skipped.
 */
package com.evdelin.gxwall.auth

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ramcosta.composedestinations.generated.destinations.BindPhoneNumberScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.evdelin.gxwall.core.api.WxLoginRequest
import com.evdelin.gxwall.core.api.WxLoginStep2Request
import com.evdelin.gxwall.core.repository.MemberRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import org.json.JSONObject

/**
 * 登录 ViewModel
 *
 * @property repository 会员数据仓库
 * @property context 应用上下文
 */
class LoginViewModel @Inject constructor(
    private val repository: MemberRepository,
    private val context: Context
) : BaseViewModel() {
    private var navigator: DestinationsNavigator? = null

    /**
     * Until this runs, navigator is null and the navigate and popBackStack calls below are no-ops
     * because of the safe calls.
     */
    fun initNavigator(navigator: DestinationsNavigator) {
        this.navigator = navigator
    }

    val appId = "YOUR_WECHAT_APP_ID"
    var phone by mutableStateOf("")
        private set

    var verificationCode by mutableStateOf("")
        private set

    var account by mutableStateOf("")
        private set

    var password by mutableStateOf("")
        private set

    /**
     * Seconds left before another SMS may be requested; 0 means sending is allowed.
     */
    var countdown by mutableIntStateOf(0)
        private set

    var checked by mutableStateOf(false)
        private set

    /**
     * 更新手机号，只允许数字输入
     *
     * @param value 手机号
     */
    fun updatePhone(value: String) {
        // Invalid input is rejected whole, not truncated: a pasted 12-digit number leaves phone
        // unchanged. An empty string passes because all() is true on empty input, so the field can
        // be cleared.
        if (value.length <= 11 && value.all { it.isDigit() }) {
            phone = value
        }
    }

    /**
     * 更新验证码，只允许数字输入
     *
     * @param value 验证码
     */
    fun updateVerificationCode(value: String) {
        if (value.length <= 6 && value.all { it.isDigit() }) {
            verificationCode = value
        }
    }

    /**
     * 更新账号，去除首尾空白
     *
     * @param value 账号
     */
    fun updateAccount(value: String) {
        // Trimming means a whitespace-only account is stored as "" and is rejected by
        // validateAccountLogin.
        account = value.trim()
    }

    /**
     * 更新密码
     *
     * @param value 密码
     */
    fun updatePassword(value: String) {
        password = value
    }

    /**
     * 更新勾选状态
     *
     * @param value 是否勾选
     */
    fun updateChecked(value: Boolean) {
        checked = value
    }

    /**
     * 启动验证码倒计时
     */
    private fun startCountdown() {
        // Counts from 60 to 0, one decrement per second. Any exception while waiting, including
        // cancellation, resets the countdown to 0 so that sending is not left blocked.
        launch {
            try {
                countdown = 60
                while (countdown > 0) {
                    delay(1000)
                    countdown--
                }
            } catch (e: Exception) {
                countdown = 0
            }
        }
    }

    /**
     * 验证手机登录表单
     *
     * @return 表单是否有效
     */
    private fun validatePhoneLogin(): Boolean {
        // Only the length is checked here; updatePhone already guarantees digits only.
        if (phone.length != 11) {
            showError("请输入正确的手机号")
            return false
        }
        if (verificationCode.length != 6) {
            showError("请输入6位验证码")
            return false
        }
        return true
    }

    /**
     * 验证账号登录表单
     *
     * @return 表单是否有效
     */
    private fun validateAccountLogin(): Boolean {
        if (account.isEmpty()) {
            showError("请输入账号")
            return false
        }
        if (password.length < 6) {
            showError("密码长度不能小于6位")
            return false
        }
        return true
    }

    /**
     * 执行登录
     *
     * @param loginType 登录类型
     * @param onSuccess 登录成功回调
     */
    fun login(loginType: LoginType, onSuccess: () -> Unit = {}) {
        val isValid = when (loginType) {
            LoginType.PHONE -> validatePhoneLogin()
            LoginType.ACCOUNT -> validateAccountLogin()
        }

        // Returns before any network call; the reason was already shown by the validator.
        if (!isValid) return

        // The block's result goes to successHandler. Here it is ignored apart from the toast and
        // the callback.
        launchWithData(
            block = {
                when (loginType) {
                    LoginType.PHONE -> repository.loginByPhone(phone, verificationCode)
                    LoginType.ACCOUNT -> repository.loginByPassword(account, password)
                }
            },
            successHandler = { response ->
                showToast("登录成功")
                onSuccess()
            }
        )
    }

    /**
     * 发送短信验证码
     */
    fun sendVerificationCode() {
        if (phone.length != 11) {
            showError("请输入正确的手机号")
            return
        }
        if(!checked){
            showError("请先阅读并同意服务协议及隐私协议")
            return
        }
        // Unlike the checks above, this one returns without a message while the countdown is
        // running.
        if (countdown > 0) return
        // The countdown starts only after a successful send, so a failed request can be retried at
        // once.
        launchWithMessage(
            block = {
                repository.sendSms(phone)
            },
            successHandler = {
                startCountdown()
            }
        )
    }

    /**
     * 重置登录表单
     */
    private fun resetLoginForm() {
        phone = ""
        verificationCode = ""
        account = ""
        password = ""
    }

    /**
     * observeForever is not tied to a lifecycle, so this removal is what stops the bus from
     * calling into a cleared ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
// 取消倒计时
        countdown = 0
        // 取消事件总线监听
        LiveEventBus.get<String>("wx_code").removeObserver(wxObserver)
    }

    /**
     * Must stay above the init block that registers it, because initializers run in declaration
     * order.
     */
    private val wxObserver = Observer<String> { code ->
        handleWechatResponse(code)
    }
    private lateinit var wxApi: IWXAPI;

    init {
        wxApi = WXAPIFactory.createWXAPI(context, appId, true);
        wxApi.registerApp(appId)
        // 注册监听
        LiveEventBus.get<String>("wx_code")
            .observeForever(wxObserver)
    }

    // 登录微信
    fun wechatLogin() {
        // The authorization code is not returned here. It arrives later on the "wx_code" bus and
        // reaches handleWechatResponse through wxObserver.
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = System.currentTimeMillis().toString()
        wxApi.sendReq(req)
    }

    /**
     * 处理微信登录响应
     * @param code 微信授权码
     * @param onSuccess 回调参数，当前未被调用
     */
    fun handleWechatResponse(
        code: String,
        onSuccess: (String) -> Unit = {}
    ) {
        // The response is serialized with Gson and re-read as a JSONObject so that its fields can
        // be probed by name. Both branches run if both keys are present.
        launchWithDataWithoutLoading(
            block = {
                val resultRequest = WxLoginRequest(code, "安卓")
                repository.loginByThirdCode(resultRequest)
            },
            successHandler = { response ->
                var json = Gson().toJson(response)
                val rootObject = JSONObject(json)
                if (rootObject.has("token")) {
                    val tokenValue = rootObject.getString("token")
                    // The token is passed as the argument of the bind-phone destination.
                    navigator?.navigate(BindPhoneNumberScreenDestination(tokenValue))
                }
                if (rootObject.has("Authorization")) {
                    val tokenValue = rootObject.getString("Authorization")
                    // The Authorization value is exchanged through loginByWx; on success the
                    // screen pops itself off the back stack.
                    launchWithData(
                        block = {
                            repository.loginByWx(tokenValue)
                        },
                        successHandler = { response ->
                            showToast("登录成功")
                            navigator?.popBackStack()
                        }
                    )
                }
            }
        )
    }

    fun loginByCodeStep2(token: String, callback: () -> Unit) {

        if (phone == "" || phone.length != 11) {
            showError("请输入正确的手机号")
            return
        }
        // Unlike validatePhoneLogin, the code only has to be non-empty, so "12" passes.
        if (verificationCode == "") {
            showError("请输入验证码")
            return
        }
        val request = WxLoginStep2Request(verificationCode, "安卓", phone, token)
        launchWithMessage(
            block = {
                repository.loginByCodeStep2(request)
            },
            successHandler = { response ->
                var json = Gson().toJson(response)
                val rootObject = JSONObject(json)
                if (rootObject.has("Authorization")) {
                    val tokenValue = rootObject.getString("Authorization")
                    launchWithData(
                        block = {
                            repository.loginByWx(tokenValue)
                        },
                        successHandler = { response ->
                            showToast("登录成功")
                            callback()
                        }
                    )
                }
            }

        )
    }
}
