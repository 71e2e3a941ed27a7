package com.evdelin.gxwall.core.api

/**
 * 验收记录
 */
data class AcceptanceVO(

    /**
     * 验收单id
     */
    val acceptanceId: Long = 0,

    /**
     * exposition: 仲裁说明
     */
    val exposition: String = "",

    /**
     * 仲裁金额（元）
     */
    val money: Double = 0.0,

    /**
     * 仲裁资料
     */
    val orderMediaList: List<OrderMedia> = emptyList(),

    /**
     * 线下验收表单下载地址
     */
    val pcDownloadUrl: String = "",

    /**
     * 线下验收文件上传地址
     */
    val pcUploadUrl: String = "",

    /**
     * 验收状态
     */
    val status: Int = 0,

    /**
     * 申请仲裁人
     */
    val submitPoster: MemberVO? = MemberVO(),

    /**
     * 申请仲裁时间
     */
    val submitTime: String = "",

    /**
     * 验收资料打包下载地址
     */
    val zipDownloadUrl: String = ""
)
