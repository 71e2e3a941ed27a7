/*
 * Carries nullable search filters for channel, requirement type, region codes, coordinates,
 * distance, price range, keyword and paging; queryType defaults to 3.
 */
package com.evdelin.gxwall.core.api

/**
 * Channel, region, distance, keyword and start are mutable after construction, while the other
 * fields are fixed.
 */
data class SearchRequest(
    var channelId: Long? = null,
    var requirementType: String? = null,
    var cityCode: String? = null,
    var distance: Float? = null,
    var districtCode: String? = null,
    var keyword: String? = null,
    val latitude: Float? = null,
    val longitude: Float? = null,
    val priceEnd: Float? = null,
    val priceStart: Float? = null,
    var provinceCode: String? = null,
    val pageSize: Int? = null,
    var start: Int? = null,
    val queryType: Int = 3,
)
