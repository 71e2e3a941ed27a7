/*
 * Exposes two offset-paged lists, deal informs and notifications, loaded from MessageRepository,
 * plus a delete action for deal informs. Each fetch builds a Pager whose factory makes a new inner
 * paging source whenever paging needs one. The flow is cached in viewModelScope so later
 * collectors reuse loaded pages. Keys are item offsets starting at 0.
 */
package com.evdelin.gxwall.message

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.Pager
import androidx.paging.cachedIn
import com.evdelin.gxwall.core.api.DealInformItem
import com.evdelin.gxwall.core.api.NoticeBean
import com.evdelin.gxwall.core.repository.MessageRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class MessageViewModel @Inject constructor(private val repository: MessageRepository) :
    BaseViewModel() {
    /**
     * Every call builds a separate Pager and cached flow, so calling it again starts another
     * stream from offset 0 rather than reusing the earlier one.
     */
    fun fetchOrders(): Flow<PagingData<DealInformItem>> {
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                enablePlaceholders = false,
                initialLoadSize = 20,
            ),
            pagingSourceFactory = {
                OrderTakePagingSource(repository)
            },
            initialKey = null
        ).flow.cachedIn(viewModelScope)
    }

    /**
     * Nothing here invalidates the paging sources, so a deleted item stays in the loaded list
     * until a refresh happens. The callback is handed over as the second block of the launch
     * helper.
     */
    fun dealInformDelete(dealInformId: Long, callback: () -> Unit) {
        launchWithDataWithoutLoading({
            repository.dealInformDelete(dealInformId)
        }) {
            callback.invoke()
        }
    }

    inner class OrderTakePagingSource(private val repository: MessageRepository) :
        PagingSource<Int, DealInformItem>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DealInformItem> {
            return try {
                // The first load has no key, so it starts at offset 0.
                val startPosition = params.key ?: 0
                // The first argument is always null here, and the offset and load size come
                // straight from the params.
                val result =
                    repository.dealInformPage(null, startPosition, params.loadSize)
                // A failed result is rethrown, so the catch below turns it into LoadResult.Error
                // and paging can show the error and retry.
                val list = result.getOrThrow().second?.list ?: emptyList()
                // 计算下一页的起始位置
                val nextPosition = if (list.isEmpty()) null else startPosition + list.size
                // 计算前一页的起始位置
                val prevPage = if (startPosition - params.loadSize < 0) null
                else startPosition - params.loadSize
                // Example: key 20, loadSize 20, and 20 items returned give nextKey 40 and prevKey
                // 0. Key 0 gives prevKey null. An empty list gives nextKey null, which ends
                // paging.
                LoadResult.Page(
                    data = list,
                    prevKey = prevPage,
                    nextKey = nextPosition
                )
            } catch (e: Exception) {
                // This also catches the rethrow from getOrThrow.
                LoadResult.Error(e)
            }
        }

        /**
         * Example: with pageSize 20, a page whose prevKey is 20 gives refresh key 40. The first
         * page has prevKey null, so its nextKey of 20 minus its 20 items gives 0.
         */
        override fun getRefreshKey(state: PagingState<Int, DealInformItem>): Int? {
            // Stepping one page forward from prevKey, or back from nextKey by the page's size,
            // recovers the offset of the page around the anchor so a refresh reloads where the
            // user is.
            return state.anchorPosition?.let { anchorPosition ->
                state.closestPageToPosition(anchorPosition)?.prevKey?.plus(
                    state.config.pageSize
                )
                    ?: state.closestPageToPosition(anchorPosition)?.let { p -> p.nextKey?.minus(p.data.size) }
            }
        }
    }

    /**
     * Same paging setup as fetchOrders, but it reads notifications through NoticePagingSource.
     */
    fun fetchNotice(): Flow<PagingData<NoticeBean>> {
        return Pager(
            PagingConfig(
                pageSize = 20,
                enablePlaceholders = false,
                initialLoadSize = 20,
            ),
            pagingSourceFactory = {
                NoticePagingSource(repository)
            },
            initialKey = null
        ).flow.cachedIn(viewModelScope)
    }

    /**
     * Uses the same offset keys as OrderTakePagingSource.
     */
    inner class NoticePagingSource(private val repository: MessageRepository) :
        PagingSource<Int, NoticeBean>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NoticeBean> {
            return try {
                val startPosition = params.key ?: 0
                val result =
                    repository.notificationPage(null, startPosition, params.loadSize)
                // A failed result is rethrown here. A null payload or list becomes an empty page,
                // which ends paging.
                val list = result.getOrThrow().second?.list ?: emptyList()
                // 计算下一页的起始位置
                val nextPosition = if (list.isEmpty()) null else startPosition + list.size
                // 计算前一页的起始位置
                val prevPage = if (startPosition - params.loadSize < 0) null
                else startPosition - params.loadSize
                LoadResult.Page(
                    data = list,
                    prevKey = prevPage,
                    nextKey = nextPosition
                )
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }

        /**
         * A refresh near the top gives 0, and one deeper in the list gives that page's start
         * offset.
         */
        override fun getRefreshKey(state: PagingState<Int, NoticeBean>): Int? {
            return state.anchorPosition?.let { anchorPosition ->
                state.closestPageToPosition(anchorPosition)?.prevKey?.plus(state.config.pageSize)
                    ?: state.closestPageToPosition(anchorPosition)?.let { p -> p.nextKey?.minus(p.data.size) }
            }
        }
    }

}
