/*
 * Holds the full detail of one requirement as an immutable value, with a default for every field
 * so the class can be built from any subset of them.
 */
package com.evdelin.gxwall.core.api

/**
 * Only poster may be null, and mediaList starts as an empty list rather than null.
 */
data class RequirementDetailVO(
    val acceptanceMethod: Int = 0,
    val channelName: String = "",
    val channelStar: Long = 0,
    val collectCount: Int = 0,
    val commentCount: Int = 0,
    val currentCollect: Int = 0,
    val exposition: String = "",
    val mediaList: List<PostMedia> = emptyList(),
    val moneyNet: Double = 0.0,
    val moneyReward: Double = 0.0,
    val moneyStatus: Int = 0,
    val onlinePeriodEndDate: String = "",
    val onlinePeriodType: Int = 0,
    val poster: MemberVO? = null,
    val releaseCheck: Int = 0,
    val requirementId: Long = 0,
    val requirementPeople: Long = 0,
    val requirementType: Int = 0,
    val status: Int = 0,
    val term: String = "",
    val title: String = "",
    val showTakeButton: Int = 0
)
