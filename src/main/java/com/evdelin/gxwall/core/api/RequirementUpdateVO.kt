/*
 * Groups one requirement's values in an immutable data class: identifiers, title and text, region
 * codes and names, a map position, a money reward, online period settings and media.
 */
package com.evdelin.gxwall.core.api

/**
 * Every property has a default, so callers can set only the named fields they need; the
 * coordinates are kept as strings.
 */
data class RequirementUpdateVO(
    val acceptanceMethod: Int = 0,
    val channelCode: Long = 0,
    val cityCode: String = "",
    val cityName: String = "",
    val districtCode: String = "",
    val districtName: String = "",
    val exposition: String = "",
    val mediaList: List<PostMedia> = emptyList(),
    val moneyReward: Double = 0.0,
    val onlinePeriodCount: Int = 0,
    val onlinePeriodType: Int = 0,
    val onlinePeriodUnits: Int = 0,
    val platformMoneyPayer: Int = 0,
    val positionLatitude: String = "",
    val positionLongitude: String = "",
    val positionName: String = "",
    val provinceCode: String = "",
    val provinceName: String = "",
    val releaseCheck: Int = 0,
    val requirementId: Long = 0,
    val requirementPeople: Long = 0,
    val requirementType: Int = 0,
    val term: String = "",
    val title: String = ""
)
