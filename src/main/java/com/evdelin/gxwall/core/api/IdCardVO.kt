/*
 * Holds identity card data: number, holder details, front and back picture URLs and integer status
 * codes, each defaulting to zero or an empty string.
 */
package com.evdelin.gxwall.core.api

data class IdCardVO(
    val backPicUrl: String = "",
    val cardAddress: String = "",
    val cardAutoStatus: Int = 0,
    val cardManStatus: Int = 0,
    val cardName: String = "",
    val cardNumber: String = "",
    val cardSex: String = "",
    val cardType: Int = 0,
    val frontPicUrl: String = "",
    val idCardId: Long = 0,
    val memberId: Long = 0,
    val submitTime: String = ""
)
