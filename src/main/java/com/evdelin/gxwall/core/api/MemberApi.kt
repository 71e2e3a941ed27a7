/*
 * Declares the Retrofit endpoints for member login, profile, addresses, password recovery,
 * numbers, withdrawal accounts, tickets, commission and promotion. Each one is a suspend function
 * whose reply is decoded into ApiResponse<T>. Paths are relative, so they resolve against the base
 * URL of the Retrofit instance that creates this interface. Five endpoints carry @NoAuth:
 * password, phone and third-code login, and both password-recovery steps; mini-code login and
 * loginByCodeStep2 do not. Paged lists take an optional start and pageSize, and Retrofit leaves
 * any null @Query argument out of the URL. Multipart calls expect MultipartBody.Part values that
 * the caller has already built.
 */
package com.evdelin.gxwall.core.api

import com.evdelin.gxwall.core.data.interceptor.NoAuth
import com.evdelin.gxwall.core.data.model.ApiResponse
import com.evdelin.gxwall.core.data.model.PageResult
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/** 会员 / 登录 / 佣金 / 推广 / 工单 Retrofit 接口 */
interface MemberApi {

    // ── 登录 ──────────────────────────────────────────────────────────────────

    /** 账号密码登录（免鉴权） */
    @NoAuth
    @POST("member/loginByPassword")
    suspend fun loginByPassword(@Body param: PasswordLoginRequest): ApiResponse<LoginVo>

    /** 手机号验证码登录（免鉴权） */
    @NoAuth
    @POST("member/loginByPhone")
    suspend fun loginByPhone(@Body param: PhoneLoginRequest): ApiResponse<LoginVo>

    /** 微信小程序授权码登录 */
    @POST("member/loginByMiniCode")
    suspend fun loginByMiniCode(@Body param: WxLoginRequest): ApiResponse<Unit>

    /**第三方登录第二步
     * loginByCodeStep2
     * */
    @POST("member/loginByCodeStep2")
    suspend fun loginByCodeStep2(@Body param: WxLoginStep2Request): ApiResponse<Any>

    /**第三方授权码登录（免鉴权）loginByThirdCode*/
    @NoAuth
    @POST("member/loginByThirdCode")
    suspend fun loginByThirdCode(@Body param: WxLoginRequest): ApiResponse<Any>

    /** 发送短信验证码（GET 单参数） */
    @GET("member/sendSms")
    suspend fun sendSms(@Query("phone") phone: String): ApiResponse<Unit>

    /** 退出登录（GET，需鉴权） */
    @GET("member/logout")
    suspend fun logout(): ApiResponse<Unit>

    /** 注销账号（GET，需鉴权） */
    @GET("member/logoff")
    suspend fun logoff(): ApiResponse<Unit>

    // ── 会员信息 ───────────────────────────────────────────────────────────────

    /** 获取当前会员信息 */
    @GET("member/info")
    suspend fun info(): ApiResponse<MemberVO>

    /** 修改昵称 */
    @POST("member/changeNickName")
    suspend fun changeNickName(@Body param: MemberInfoRequest): ApiResponse<Unit>

    /** 修改手机号 */
    @POST("member/changePhone")
    suspend fun changePhone(@Body param: ChangePhoneRequest): ApiResponse<Unit>

    /** 修改密码 */
    @POST("member/changePassword")
    suspend fun changePassword(@Body param: ChangePasswordRequest): ApiResponse<Unit>

    /** 上传身份证正反面（multipart） */
    @Multipart
    @POST("member/idCardSubmit")
    suspend fun idCardSubmit(
        @Part front: MultipartBody.Part,
        @Part back: MultipartBody.Part,
        @Query("cardType") cardType: Int? = null
    ): ApiResponse<Unit>

    /** 获取身份证结果 */
    @GET("member/idCardResult")
    suspend fun idCardResult(): ApiResponse<IdCardVO>

    /** 上传/更换头像（multipart） */
    @Multipart
    @POST("member/changeAvatar")
    suspend fun changeAvatar(@Part file: MultipartBody.Part): ApiResponse<String>

    // ── 收货地址 ───────────────────────────────────────────────────────────────

    /** 保存地址 */
    @POST("member/addressSave")
    suspend fun addressSave(@Body param: AddressRequest): ApiResponse<Long>

    /** 地址列表 */
    @GET("member/addressList")
    suspend fun addressList(): ApiResponse<List<AddressInfo>>

    /** 删除地址 */
    @GET("member/addressDelete")
    suspend fun addressDelete(@Query("addressId") addressId: Long): ApiResponse<Unit>

    // ── 找回密码 ──────────────────────────────────────────────────────────────

    /** 找回密码第一步：获取 token */
    @NoAuth
    @POST("member/lostPasswordStep1")
    suspend fun lostPasswordStep1(@Body param: LostPasswordRequest): ApiResponse<LostPasswordToken>

    /** 找回密码第二步：手机短信验证 + 新密码 */
    @NoAuth
    @POST("member/lostPasswordStep2")
    suspend fun lostPasswordStep2(@Body param: LostPasswordRequest): ApiResponse<Unit>

    // ── 号码 ───────────────────────────────────────────────────────────────────

    /** 获取号码列表 */
    @GET("member/numberGet")
    suspend fun numberGet(): ApiResponse<List<NumberItem>>

    /**
     * Sends the chosen number as a query parameter on a GET, while numberPause passes the same
     * parameter on a POST with no body. The result type is Unit, so the caller can judge success
     * only from the ApiResponse wrapper.
     */
    @GET("member/numberSet")
    suspend fun numberSet(@Query("number") number: String): ApiResponse<Unit>

    /** 暂停号码 */
    @POST("member/numberPause")
    suspend fun numberPause(@Query("number") number: String): ApiResponse<Unit>

    // ── 提现 ──────────────────────────────────────────────────────────────────

    /** 绑定支付宝提现账户 */
    @POST("member/withdrawAccountAlipay")
    suspend fun withdrawAccountAlipay(@Body param: WithdrawRequest): ApiResponse<Unit>

    /** 绑定第三方提现账号 */
    @GET("member/withdrawAccountThird")
    suspend fun withdrawAccountThird(@Query("code") code: String): ApiResponse<Unit>

    // ── 工单 ──────────────────────────────────────────────────────────────────

    /** 工单会话详情 */
    @GET("member/ticketList")
    suspend fun ticketList(@Query("ticketId") ticketId: Long): ApiResponse<List<TicketItemVO>>

    /** 工单列表分页 */
    @GET("member/ticketPage")
    suspend fun ticketPage(
        @Query("start") start: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
    ): ApiResponse<PageResult<TicketRecord>>

    /** 创建工单 / 回复工单 */
    @POST("member/ticketPost")
    suspend fun ticketPost(@Body param: TicketRequest): ApiResponse<Unit>

    // ── 佣金 ──────────────────────────────────────────────────────────────────

    /** 佣金数据 */
    @GET("member/commissionSum")
    suspend fun commissionSum(
        @Query("orderStatus") orderStatus: Int? = null,
        @Query("timeType") timeType: Int? = null,
    ): ApiResponse<CommissionSumVO>

    /** 佣金分页列表 */
    @GET("member/commissionPage")
    suspend fun commissionPage(
        @Query("orderStatus") orderStatus: Int? = null,
        @Query("timeType") timeType: Int? = null,
        @Query("start") start: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
    ): ApiResponse<PageResult<CommissionItem>>

    // ── 推广 ──────────────────────────────────────────────────────────────────

    /** 推广状态切换 */
    @GET("member/promotionStatus")
    suspend fun promotionStatus(@Query("status") status: Int): ApiResponse<Any>

    /** 推广比例 */
    @GET("member/promotionRatio")
    suspend fun promotionRatio(): ApiResponse<PromotionRatioVO>

    /** 推广用户分页（按关键字搜索） */
    @GET("member/promotionPage")
    suspend fun promotionPage(
        @Query("keyword") keyword: String? = null,
        @Query("start") start: Int? = null,
        @Query("pageSize") pageSize: Int? = null,
    ): ApiResponse<PageResult<PromotionItem>>
}
