package com.evdelin.gxwall.core.api

/**
 * User Supply Detail VO
 */
data class MySupplyDetailVO(
    val cityCode: String = "",
    val cityName: String = "",
    val collectCount: Int = 0,
    val commentCount: Int = 0,
    val deliveryMethod: Int = 0,
    val districtCode: String = "",
    val districtName: String = "",
    val exposition: String = "",
    val mediaList: List<PostMediaVO> = emptyList(),
    val positionLatitude: String = "",
    val positionLongitude: String = "",
    val positionName: String = "",
    val posterSize: String = "",
    val posterUrl: String = "",
    val priceBetween: String = "",
    val priceMode: String = "",
    val priceShow: Double = 0.0,
    val provinceCode: String = "",
    val provinceName: String = "",
    val sellCount: Int = 0,
    val sellerId: Long = 0L,
    val specificationList: List<SpecificationVO> = emptyList(),
    val status: Int = 0,
    val submitTime: String = "",
    val supplyId: Long = 0L,
    val thumbUrl: String = "",
    val title: String = ""
)
