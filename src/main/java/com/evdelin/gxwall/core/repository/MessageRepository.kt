/*
 * Wraps each MessageApi call for trade notices, notifications and posts in the same way. toResult
 * turns the response into a Result, and getOrThrow throws when that Result is a failure. The whole
 * block runs inside BaseRepository's safeApiCall, and the method returns safeApiCall's Result. The
 * singleton scope shares one instance.
 */
package com.evdelin.gxwall.core.repository

import com.evdelin.gxwall.core.api.DealInformItem
import com.evdelin.gxwall.core.api.MessageApi
import com.evdelin.gxwall.core.api.NoticeBean
import com.evdelin.gxwall.core.api.PostPageBean
import com.evdelin.gxwall.core.data.model.PageResult
import com.evdelin.gxwall.core.data.repository.BaseRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 消息：交易通知、系统通知及帖子列表
 */
@Singleton
class MessageRepository @Inject constructor(
    private val api: MessageApi
) : BaseRepository() {

    /**
     * The count sits in the pair's Int member. MessageState unwraps it with extractData and treats
     * a missing value as 0.
     */
    suspend fun dealInformCount(): Result<Pair<String, Int>> = safeApiCall { api.dealInformCount().toResult().getOrThrow() }

    suspend fun dealInformDelete(dealInformId: Long?): Result<Pair<String, Any>> = safeApiCall { api.dealInformDelete(dealInformId).toResult().getOrThrow() }

    /**
     * Every argument defaults to null and goes to the API unchanged; no filtering or paging
     * happens here.
     */
    suspend fun dealInformPage(
        status: Int? = null,
        start: Int? = null,
        pageSize: Int? = null,
        keyword: String? = null
    ): Result<Pair<String, PageResult<DealInformItem>>> = safeApiCall { api.dealInformPage(status, start, pageSize, keyword).toResult().getOrThrow() }

    suspend fun notificationCount(): Result<Pair<String, Int>> = safeApiCall { api.notificationCount().toResult().getOrThrow() }

    suspend fun notificationPage(
        status: Int? = null,
        start: Int? = null,
        pageSize: Int? = null,
        keyword: String? = null
    ): Result<Pair<String, PageResult<NoticeBean>>> = safeApiCall { api.notificationPage(status, start, pageSize, keyword).toResult().getOrThrow() }

    suspend fun postPage(
        memberId: Long? = null,
        start: Int? = null,
        pageSize: Int? = null
    ): Result<Pair<String, PageResult<PostPageBean>>> = safeApiCall { api.postPage(memberId, start, pageSize).toResult().getOrThrow() }
}
