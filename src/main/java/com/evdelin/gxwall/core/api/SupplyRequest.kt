/*
 * Immutable data holder for a supply listing: its title, text, location, region codes and names,
 * price mode and status, plus nested SupplyMediaParam and SupplySpecParam lists.
 */
package com.evdelin.gxwall.core.api

/**
 * Every property has a default, so callers can pass only the named fields they need; supplyId
 * alone is nullable and defaults to null.
 */
data class SupplyRequest(
    val action: Int = 0,
    val cityCode: String = "",
    val cityName: String = "",
    val deliveryMethod: Int = 0,
    val districtCode: String = "",
    val districtName: String = "",
    val exposition: String = "",
    val mediaList: List<SupplyMediaParam> = emptyList(),
    val positionLatitude: String = "",
    val positionLongitude: String = "",
    val positionName: String = "",
    val priceMode: String = "",
    val provinceCode: String = "",
    val provinceName: String = "",
    val specificationList: List<SupplySpecParam> = emptyList(),
    val status: Int = 0,
    val supplyId: Long? = null,
    val title: String = ""
)
