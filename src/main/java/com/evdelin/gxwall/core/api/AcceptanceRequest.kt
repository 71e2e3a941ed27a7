package com.evdelin.gxwall.core.api

/**
 * 请求验收
 *
 */
data class AcceptanceRequest(

    /**
     * 验收说明
     */
    val exposition: String,

    /**
     * 影像资料
     */
    val orderMediaList: List<OrderMedia>? = null,

    /**
     * 领单id
     */
    val orderTakeId: Long,
)
