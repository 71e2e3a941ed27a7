/*
 * Wraps the injected OtherApi in suspend functions for article pages and content, web links, a
 * loading list and blocking users, each returning a Result built by BaseRepository's safeApiCall.
 * The calls share no state beyond the api, and none depends on another being called first.
 */
package com.evdelin.gxwall.core.repository

import com.evdelin.gxwall.core.api.ArticleItem
import com.evdelin.gxwall.core.api.LoadingListVO
import com.evdelin.gxwall.core.api.OtherApi
import com.evdelin.gxwall.core.data.model.PageResult
import com.evdelin.gxwall.core.data.repository.BaseRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 第三方数据，公告等
 */
@Singleton
class OtherRepository @Inject constructor(
    private val api: OtherApi
) : BaseRepository() {

    /**
     * 获取文章分页数据
     * 
     * @param catCode 对应的catCode的枚举值
     * @param keyword 关键词
     * @param start 开始条目基数，默认0
     * @param pageSize 页大小，默认30
     */
    suspend fun articlePage(
        catCode: String? = null,
        keyword: String? = null,
        start: Int? = 0,
        pageSize: Int? = 30
    ): Result<Pair<String, PageResult<ArticleItem>>> {
        return safeApiCall {
            // toResult converts the response and getOrThrow unwraps it, so a failed response
            // throws inside the safeApiCall block and the success value is the Pair.
            api.articlePage(catCode, keyword, start, pageSize).toResult().getOrThrow()
        }
    }

    /**
     * 查询文章内容
     * 
     * @param articleCode 文章编码
     */
    suspend fun articleView(
        articleCode: String? = null
    ): Result<String> {
        return safeApiCall {
            // Unlike articlePage, the String from the API is returned as it is, with no toResult
            // step and no Pair.
            api.articleView(articleCode)
        }
    }

    /**
     * 获取Web链接信息
     */
    suspend fun getLink(
        id: String,
        t: String
    ): Result<String> {
        return safeApiCall {
            // The API takes t before id, which is the reverse of this method's parameter order.
            api.getLinkData(t, id)
        }
    }

    /**
     * 获取加载列表
     */
    suspend fun getLoadingList(): Result<Pair<String, List<LoadingListVO>>> = safeApiCall {
        api.getLoadingList().toResult().getOrThrow()
    }

    /**
     * 屏蔽用户
     *
     * @param blackUserId 被屏蔽用户id
     */
    suspend fun talkBlackAdd(
        blackUserId: Long? = null
    ): Result<Pair<String, Unit>> = safeApiCall {
        api.talkBlackAdd(blackUserId).toResult().getOrThrow()
    }

    /**
     * 检查是否已屏蔽用户
     *
     * @param blackUserId 被屏蔽用户id
     */
    suspend fun talkBlackCheck(
        blackUserId: Long? = null
    ): Result<Pair<String, Int>> = safeApiCall {
        // This uses the same unwrapping as articlePage, and the Int in the Pair is the value the
        // API returns for this user.
        api.talkBlackCheck(blackUserId).toResult().getOrThrow()
    }

    /**
     * 取消屏蔽用户
     *
     * @param blackUserId 被屏蔽用户id
     */
    suspend fun talkBlackDelete(
        blackUserId: Long? = null
    ): Result<Pair<String, Unit>> = safeApiCall {
        api.talkBlackDelete(blackUserId).toResult().getOrThrow()
    }
}
