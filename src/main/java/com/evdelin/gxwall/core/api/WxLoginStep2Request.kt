package com.evdelin.gxwall.core.api

/** 微信登录第二步提交手机号 */
data class WxLoginStep2Request(
    val code: String = "",
    val device: String = "",
    val phone: String = "",
    val token: String = "",
)
