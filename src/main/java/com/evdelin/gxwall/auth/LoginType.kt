package com.evdelin.gxwall.auth

/**
 * 登录类型
 *
 */
enum class LoginType {
    /**
     * 手机号码
     */
    PHONE,

    /**
     * 账号
     */
    ACCOUNT
}
