/*
 * Holds one requirement's fields as a single immutable value, with every property defaulted so
 * callers can name only the fields they set.
 */
package com.evdelin.gxwall.core.api

import kotlin.collections.emptyList

/**
 * As a data class, equality and copy cover all constructor fields. The only nullable field is
 * requirementId, defaulting to null. Latitude and longitude are kept as strings, and the fields
 * left at zero defaults can't be told apart from values that were set explicitly.
 */
data class RequirementRequest(
    // 验收方式
    val acceptanceMethod: Int = 0,
    val action: Int = 0,
    val channelCode: Long = 0,
    // 城市代码
    val cityCode: String = "",
    // 城市名称
    val cityName: String = "",
    // 区县代码
    val districtCode: String = "",
    // 区县名称
    val districtName: String = "",
    // 需求说明
    val exposition: String = "",
    // 附件列表
    val mediaList: List<MediaRequest> = emptyList(),
    // 金额报酬
    val moneyReward: Double = 0.0,
    // 预期周期数量
    val onlinePeriodCount: Int = 0,
    // 对应周期单位
    val onlinePeriodType: Int = 0,
    // 周期单位
    val onlinePeriodUnits: Int = 0,
    // 支付方
    val platformMoneyPayer: Int = 0,
    // 纬度
    val positionLatitude: String = "",
    // 经度
    val positionLongitude: String = "",
    // 位置命名
    val positionName: String = "",
    // 省份代码
    val provinceCode: String = "",
    // 省份名字
    val provinceName: String = "",
    val releaseCheck: Int = 0,
    // 需求ID
    val requirementId: Long? = null,
    // 需求人数
    val requirementPeople: Long = 0,
    // 需求类别
    val requirementType: Int = 0,
    // 到期时间
    val term: String = "",
    // 需求标题
    val title: String = "",
)
