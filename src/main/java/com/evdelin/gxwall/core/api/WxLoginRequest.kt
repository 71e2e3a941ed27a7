package com.evdelin.gxwall.core.api

/** 第一步用微信 code 登录 */
data class WxLoginRequest(
    val code: String = "",
    val device: String = "",
)
