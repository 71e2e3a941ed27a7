/*
 * Wraps MemberApi endpoints in suspend functions that return Result<Pair<String, T>> through
 * safeApiCall, and keeps three pieces of login state in step: the token held by TokenManager, the
 * shared UserState user info, and the _isAuthenticated flow. The phone, password and Wx logins
 * store the token first, then call info() and publish the member, and only then raise the flag.
 * Logout and logoff clear all three only after the server call returns successfully. The flag is
 * seeded once at construction from the stored token and later corrected by checkTokenValid. The
 * other methods are one-line pass-throughs that only unwrap the response.
 */
package com.evdelin.gxwall.core.repository

import android.content.Context
import android.net.Uri

import java.io.IOException

import com.evdelin.gxwall.core.api.AddressInfo
import com.evdelin.gxwall.core.api.AddressRequest
import com.evdelin.gxwall.core.api.ChangePasswordRequest
import com.evdelin.gxwall.core.api.ChangePhoneRequest
import com.evdelin.gxwall.core.api.CommissionItem
import com.evdelin.gxwall.core.api.CommissionSumVO
import com.evdelin.gxwall.core.api.IdCardVO
import com.evdelin.gxwall.core.api.LoginVo
import com.evdelin.gxwall.core.api.LostPasswordRequest
import com.evdelin.gxwall.core.api.LostPasswordToken
import com.evdelin.gxwall.core.api.MemberApi
import com.evdelin.gxwall.core.api.MemberInfoRequest
import com.evdelin.gxwall.core.api.MemberVO
import com.evdelin.gxwall.core.api.NumberItem
import com.evdelin.gxwall.core.api.PasswordLoginRequest
import com.evdelin.gxwall.core.api.PhoneLoginRequest
import com.evdelin.gxwall.core.api.PromotionItem
import com.evdelin.gxwall.core.api.PromotionRatioVO
import com.evdelin.gxwall.core.api.TicketItemVO
import com.evdelin.gxwall.core.api.TicketRecord
import com.evdelin.gxwall.core.api.TicketRequest
import com.evdelin.gxwall.core.api.WithdrawRequest
import com.evdelin.gxwall.core.api.WxLoginRequest
import com.evdelin.gxwall.core.api.WxLoginStep2Request
import com.evdelin.gxwall.core.data.manager.TokenManager
import com.evdelin.gxwall.core.data.model.PageResult
import com.evdelin.gxwall.core.data.model.extractData
import com.evdelin.gxwall.core.data.repository.BaseRepository
import com.evdelin.gxwall.core.ui.UserState

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * 会员仓库 -- 管理所有会员相关 API，并维护全局登录状态
 *
 * 登录状态流转：
 * - 构造时在 init 中通过 checkAuthState() 初始化 isAuthenticated
 * - loginByPhone / loginByPassword / loginByWx：登录成功后写入 Token 并调用 info() 拉取完整用户信息
 * - logout / logoff：清除 Token 和全局用户状态，同步更新 isAuthenticated
 * - isAuthenticated 由 StateFlow 驱动，业务层直接订阅此 Flow 感知登录状态变化
 */
@Singleton
class MemberRepository @Inject constructor(
    internal val api: MemberApi,
    private val tokenManager: TokenManager, // Token 持久化
) : BaseRepository() {

    /** 私有可写 Flow，仅本类内部修改登录状态 */
    private val _isAuthenticated = MutableStateFlow(false)
    /** 对外只读 Flow，订阅端感知全局登录状态变化 */
    val isAuthenticated: StateFlow<Boolean> = _isAuthenticated

    init {
        checkAuthState()
    }

    /**
     * 快速判断当前内存中是否已登录（同步，不发起网络请求）
     * 业务层在不需要 Flow 的场景下可直接调用此方法
     */
    val isLoggedIn: Boolean
        get() = _isAuthenticated.value

    /**
     * 根据本地是否存有 Token 初始化登录状态：
     * - 若 TokenManager 中已有 Token，将 isAuthenticated 置为 true；
     *   Token 实际有效性由 checkTokenValid() 校验
     * - 若无 Token，则保持 false
     */
    private fun checkAuthState() {
        // Only presence is tested, so an expired but non-empty token still gives true here until
        // checkTokenValid asks the server.
        _isAuthenticated.value = tokenManager.token.isNotEmpty()
    }

    /**
     * 校验 Token 是否仍然有效
     *
     * 实现说明：调用 info() 接口，请求或数据提取失败时抛出异常，
     * 此处捕获后返回 false，并同步清除本地登录状态；
     * 网络异常时保留本地状态并返回当前登录状态，协程取消异常继续抛出
     *
     * @return true=Token 有效且已更新用户信息；false=Token 失效，应跳转登录
     */
    suspend fun checkTokenValid(): Boolean {
        // Catch order matters because the first matching clause wins. CancellationException is
        // itself an Exception, so if the general clause came first, a cancelled coroutine would
        // wipe the stored token and user info.
        return try {
            // Cancellation is rethrown and an IOException keeps the stored token and user info;
            // every other exception goes to the last catch, which clears them.
            val memberVO = extractData(api.info().toResult()).getOrThrow()
            // Token 有效，同步最新用户信息
            UserState.updateUserInfo(memberVO)
            // Setting true here also lifts a flag that started false, so a successful server check
            // is the final word on the login state.
            _isAuthenticated.value = true
            true
        } catch (e: CancellationException) {
            // Rethrowing lets cancellation of the calling scope finish normally instead of being
            // turned into a false result.
            throw e
        } catch (e: IOException) {
            // 网络异常，无法判断 Token 是否失效，保留本地状态
            _isAuthenticated.value
        } catch (e: Exception) {
            // Token 失效，清除本地凭据和全局状态
            _isAuthenticated.value = false
            // The flag is lowered before the token and user info are cleared, so observers of
            // isAuthenticated may react briefly before UserState is empty.
            tokenManager.clearToken()
            UserState.clearUserInfo()
            // False is returned only on this path, so callers can treat false as a reason to send
            // the user to login.
            false
        }
    }

    /**
     * 手动刷新全局用户信息
     */
    suspend fun refreshUserInfo() {
        // Unlike checkTokenValid, nothing is caught here: a network or data error propagates to
        // the caller, and neither the token nor the flag is touched.
        val memberVO = extractData(api.info().toResult()).getOrThrow()
        UserState.updateUserInfo(memberVO)
    }

    // ── 用户信息 ──

    /** 获取用户详细信息 */
    suspend fun info(): Result<Pair<String, MemberVO>> = safeApiCall { api.info().toResult().getOrThrow() }

    /** 获取佣金信息 */
    suspend fun commissionSum(
        orderStatus: Int? = null,
        timeType: Int? = null,
    ): Result<Pair<String, CommissionSumVO>> = safeApiCall { api.commissionSum(orderStatus, timeType).toResult().getOrThrow() }

    /** 佣金分页 */
    suspend fun commissionPage(
        orderStatus: Int? = null,
        timeType: Int? = null,
        pageSize: Int? = null,
        start: Int? = null,
    ): Result<Pair<String, PageResult<CommissionItem>>> = safeApiCall { api.commissionPage(orderStatus, timeType, start, pageSize).toResult().getOrThrow() }

    /** 改昵称 */
    suspend fun changeNickName(nickName: String): Result<Pair<String, Unit>> = safeApiCall { api.changeNickName(MemberInfoRequest(nickName)).toResult().getOrThrow() }

    /** 改头像 */
    suspend fun changeAvatar(avatarUri: Uri, context: Context): Result<Pair<String, String>> {
        // The upload itself is in changeAvatarCall. This method only runs it inside safeApiCall,
        // so its outcome takes the same Result shape as the other calls.
        return safeApiCall { changeAvatarCall(context, avatarUri) }
    }

    // ── 登录 ──

    /** 验证码登录，登录成功后自动拉取用户信息并更新全局状态 */
    suspend fun loginByPhone(phone: String, code: String): Result<Pair<String, LoginVo>> {
        return safeApiCall {
            // The token from LoginVo.authorization must be saved before the info() call below,
            // which relies on the stored token as loginByWx notes.
            val pair = api.loginByPhone(PhoneLoginRequest(code = code, phone = phone)).toResult().getOrThrow()
            // 保存登录 Token
            tokenManager.saveToken(pair.second.authorization)
            // 拉取完整用户信息并写入全局状态
            val memberVO = extractData(api.info().toResult()).getOrThrow()
            // If info() or extractData throws above, execution never reaches here. The token stays
            // saved but UserState and the flag are left as they were.
            UserState.updateUserInfo(memberVO)
            _isAuthenticated.value = true
            // Callers get the login response pair, not the MemberVO; the member is read from
            // UserState.
            pair
        }
    }

    /** 密码登录，登录成功后自动拉取用户信息并更新全局状态 */
    suspend fun loginByPassword(account: String, password: String): Result<Pair<String, LoginVo>> {
        return safeApiCall {
            // The account string is sent as memberCode, so it is whatever the server accepts in
            // that field.
            val pair = api.loginByPassword(PasswordLoginRequest(memberCode = account, password = password)).toResult().getOrThrow()
            // Same order as loginByPhone: persist the token first, then fetch the member with it.
            tokenManager.saveToken(pair.second.authorization)
            val memberVO = extractData(api.info().toResult()).getOrThrow()
            UserState.updateUserInfo(memberVO)
            _isAuthenticated.value = true
            // The flag is raised only after UserState is filled, so a subscriber that sees true
            // can read the user info at once.
            pair
        }
    }

    /** 微信登录-第二步 */
    suspend fun loginByCodeStep2(param: WxLoginStep2Request): Result<Pair<String, Any>> = safeApiCall { api.loginByCodeStep2(param).toResult().getOrThrow() }

    /**
     * 使用 authorization 登录：保存 Token 后拉取用户信息并更新全局状态
     *
     * @param authorization 作为登录 Token 保存的授权字符串
     */
    suspend fun loginByWx(authorization: String): Result<Pair<String, MemberVO>> {
        return safeApiCall {
            // 将 authorization 保存为 Token，供后续 info() 请求使用
            tokenManager.saveToken(authorization)
            // The raw result is kept in a local so the same response serves both extraction and
            // the return value without a second request.
            val result = api.info().toResult()
            // 从返回结果中提取用户信息写入全局状态
            val memberVO = extractData(result).getOrThrow()
            UserState.updateUserInfo(memberVO)
            _isAuthenticated.value = true
            // Returns the message and MemberVO pair from that one response; it matches what
            // UserState just received.
            result.getOrThrow()
        }
    }

    // ── 退出 / 注销 ──

    /**
     * 退出登录：清除 Token 和全局用户状态，isAuthenticated 置为 false
     *
     * 清除顺序：先调用后端接口，成功后再清本地状态
     */
    suspend fun logout(): Result<Pair<String, Unit>> {
        return safeApiCall {
            // getOrThrow comes first, so when the server call fails nothing local is cleared and
            // the user stays logged in.
            val result = api.logout().toResult().getOrThrow()
            tokenManager.clearToken()        // 清除本地持久化 Token
            UserState.clearUserInfo()        // 清除全局用户状态
            // The flag is cleared last, after the token and user info, so a subscriber seeing
            // false finds no stale user data.
            _isAuthenticated.value = false
            result
        }
    }

    /**
     * 注销账号：接口成功后本地状态处理与 logout 一致
     */
    suspend fun logoff(): Result<Pair<String, Unit>> {
        return safeApiCall {
            // Same order as logout: local state is cleared only after the server confirms.
            val result = api.logoff().toResult().getOrThrow()
            tokenManager.clearToken()
            UserState.clearUserInfo()
            _isAuthenticated.value = false
            result
        }
    }

    /** 发送验证码 */
    suspend fun sendSms(phone: String): Result<Pair<String, Unit>> = safeApiCall { api.sendSms(phone).toResult().getOrThrow() }

    /** 第三方(微信)登录 */
    suspend fun loginByThirdCode(param: WxLoginRequest): Result<Pair<String, Any>> = safeApiCall { api.loginByThirdCode(param).toResult().getOrThrow() }

    /** 忘记密码-第一步 */
    suspend fun lostPasswordStep1(param: LostPasswordRequest): Result<Pair<String, LostPasswordToken>> = safeApiCall { api.lostPasswordStep1(param).toResult().getOrThrow() }

    /** 忘记密码-第二步 */
    suspend fun lostPasswordStep2(param: LostPasswordRequest): Result<Pair<String, Unit>> = safeApiCall { api.lostPasswordStep2(param).toResult().getOrThrow() }

    /** 修改登录密码 */
    suspend fun changePassword(param: ChangePasswordRequest): Result<Pair<String, Unit>> = safeApiCall { api.changePassword(param).toResult().getOrThrow() }

    /** 更换手机号 */
    suspend fun changePhone(code: String, phone: String): Result<Pair<String, Unit>> = safeApiCall { api.changePhone(ChangePhoneRequest(code, phone)).toResult().getOrThrow() }

    // ── 地址 ──

    /** 地址列表 */
    suspend fun addressList(): Result<Pair<String, List<AddressInfo>>> = safeApiCall { api.addressList().toResult().getOrThrow() }

    /** 保存地址 */
    suspend fun addressSave(param: AddressRequest): Result<Pair<String, Long>> = safeApiCall { api.addressSave(param).toResult().getOrThrow() }

    /** 删除地址 */
    suspend fun addressDelete(addressId: Long): Result<Pair<String, Unit>> = safeApiCall { api.addressDelete(addressId).toResult().getOrThrow() }

    // ── 实名认证 ──

    /** 实名认证结果 */
    suspend fun idCardResult(): Result<Pair<String, IdCardVO>> = safeApiCall { api.idCardResult().toResult().getOrThrow() }

    /** 提交实名认证 */
    suspend fun idCardSubmit(frontUri: Uri, backUri: Uri, cardType: Int = 1, context: Context): Result<Pair<String, Unit>> {
        // Because context comes after the defaulted cardType, a caller who keeps the default must
        // pass context by name, for example idCardSubmit(front, back, context = ctx).
        return safeApiCall { idCardSubmitCall(context, frontUri, backUri, cardType) }
    }

    // ── 邀请 ──

    /** 邀请号码 */
    suspend fun numberGet(): Result<Pair<String, List<NumberItem>>> = safeApiCall { api.numberGet().toResult().getOrThrow() }

    /** 暂停邀请码 */
    suspend fun numberPause(number: String): Result<Pair<String, Unit>> = safeApiCall { api.numberPause(number).toResult().getOrThrow() }

    /** 设置邀请码 */
    suspend fun numberSet(number: String): Result<Pair<String, Unit>> = safeApiCall { api.numberSet(number).toResult().getOrThrow() }

    // ── 推广 ──

    /** 推广用户设置 */
    suspend fun promotionStatus(status: Int): Result<Pair<String, Any>> = safeApiCall { api.promotionStatus(status).toResult().getOrThrow() }

    /** 推广用户列表 */
    suspend fun promotionPage(keyword: String? = null, pageSize: Int = 10, start: Int = 0): Result<Pair<String, PageResult<PromotionItem>>> = safeApiCall { api.promotionPage(keyword, start, pageSize).toResult().getOrThrow() }

    /** 推广提成比例 */
    suspend fun promotionRatio(): Result<Pair<String, PromotionRatioVO>> = safeApiCall { api.promotionRatio().toResult().getOrThrow() }

    /** 设置提现账户 - 第三方 */
    suspend fun withdrawAccountThird(code: String): Result<Pair<String, Unit>> = safeApiCall { api.withdrawAccountThird(code).toResult().getOrThrow() }

    // ── 工单申诉 ──

    /** 工单申诉 */
    suspend fun ticketPost(param: TicketRequest): Result<Pair<String, Unit>> = safeApiCall { api.ticketPost(param).toResult().getOrThrow() }

    /** 工单申诉列表 */
    suspend fun ticketPage(pageSize: Int = 10, start: Int = 0): Result<Pair<String, PageResult<TicketRecord>>> = safeApiCall { api.ticketPage(start, pageSize).toResult().getOrThrow() }

    /** 根据工单id，查询工单内容 */
    suspend fun ticketList(ticketId: Long): Result<Pair<String, List<TicketItemVO>>> = safeApiCall { api.ticketList(ticketId).toResult().getOrThrow() }

    // ── 提现账户 ──

    /** 设置提现账户 - 支付宝 */
    suspend fun withdrawAccountAlipay(
        alipayLogin: String,
        bankAccount: String,
        bankName: String,
        bankNumber: String,
    ): Result<Pair<String, Unit>> = safeApiCall { api.withdrawAccountAlipay(WithdrawRequest(alipayLogin, bankAccount, bankName, bankNumber)).toResult().getOrThrow() }
}
