/*
 * Holds one member's account record as an immutable value: profile, login details, identity-card
 * and bank fields, balances and counters, each with a default so any subset can be supplied.
 */
package com.evdelin.gxwall.core.api

/**
 * With no arguments, non-null strings are empty, nullable fields null, numbers zero and
 * memberStatus 1. As a data class, equals, hashCode and copy work over every property.
 */
data class MemberVO(
    val alipayLogin: String? = null,
    val appOpenid: String? = null,
    val avatar: String = "",
    val bankAccount: String? = null,
    val bankName: String? = null,
    val bankNumber: String? = null,
    val broadBand: Double = 0.0,
    val cardAdderss: String? = null,
    val cardName: String? = null,
    val cardNumber: String? = null,
    val cardPicture: String? = null,
    val cardSex: Int = 0,
    val energy: Double = 0.0,
    val invitePersonAvatar: String? = null,
    val invitePersonId: Long? = null,
    val invitePersonNickname: String? = null,
    val loginDevice: String? = null,
    val loginIp: String? = null,
    val loginPosition: String? = null,
    val loginTime: String = "",
    val memberCode: String = "",
    val memberId: Long = 0L,
    val memberStatus: Int = 1,
    val miniOpenid: String? = null,
    val money: Double = 0.0,
    val nickName: String = "",
    val password: String = "",
    val phone: String = "",
    val proPoint: Long = 0L,
    val proStatus: Int = 0,
    val proTotalCount: Int = 0,
    val proValidCount: Int = 0,
    val realName: Int = 0,
    val registerTime: String = "",
    val unionid: String? = null,
    val userSig: String = ""
)
