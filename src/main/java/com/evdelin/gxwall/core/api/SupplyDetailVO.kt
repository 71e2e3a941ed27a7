/*
 * Holds the supply detail that SupplyApi.getSupplyPublic returns inside ApiResponse: text,
 * location names, counts, price display fields, media, specifications and the seller.
 */
package com.evdelin.gxwall.core.api

/**
 * Every field has a default (empty string, zero, empty list or MemberVO()), so SupplyDetailVO()
 * can be built with no arguments.
 */
data class SupplyDetailVO(
    val cityName: String = "",
    val collectCount: Int = 0,
    val commentCount: Int = 0,
    val currentCollect: Int = 0,
    val deliveryMethod: Int = 0,
    val districtName: String = "",
    val exposition: String = "",
    val mediaList: List<PostMedia> = emptyList(),
    val positionName: String = "",
    val priceBetween: String = "",
    val priceMode: String = "",
    val priceShow: Double = 0.0,
    val provinceName: String = "",
    val sellCount: Int = 0,
    val seller: MemberVO = MemberVO(),
    val specificationList: List<SpecificationVO> = emptyList(),
    val submitTime: String = "",
    val supplyId: Long = 0L,
    val thumbUrl: String = "",
    val title: String = "",
)
