package com.evdelin.gxwall.core.api

/**
 * 修改手机号参数
 */
data class ChangePhoneRequest(
    val code: String,
    val phone: String
)
