/*
 * Serves a paged list of the user's bought orders, filtered by a status tab and an optional title
 * keyword, and handles receipt confirmation and opening a chat with the seller. fetchOrders builds
 * a Pager whose factory creates an OrderTakePagingSource and stores it in pagingSource. search
 * changes title and invalidates that stored source, so Paging asks the factory for a fresh source
 * whose loads read the new title. Pages are keyed by item offset.
 */
package com.evdelin.gxwall.profile.mybought

import android.content.Context

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn

import com.evdelin.gxwall.core.api.OrderSupplyItem
import com.evdelin.gxwall.core.repository.OrderSupplyRepository
import com.evdelin.gxwall.core.repository.SupplyRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import com.evdelin.gxwall.core.ui.MessageState

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

@HiltViewModel
class MyBoughtViewModel @Inject constructor(
    private val repository: OrderSupplyRepository,
    private val supplyRepository: SupplyRepository,
    private val context: Context
) : BaseViewModel() {

    // The title filter of the list, null when the search box is empty.
    private var title: String? = null
    /**
     * Holds only the source most recently created by any Pager factory, and search invalidates
     * just this one.
     */
    private var pagingSource: PagingSource<Int, OrderSupplyItem>? = null

    /**
     * Reloads the current list filtered by title.
     */
    fun search(keyword: String) {
        // An empty keyword clears the filter, so the next load sends a null title.
        title = keyword.ifEmpty { null }
        pagingSource?.invalidate()
    }

    /**
     * Each call builds a new Pager, and cachedIn keeps its loaded pages in viewModelScope.
     */
    fun fetchOrders(status: Int): Flow<PagingData<OrderSupplyItem>> {
        return Pager(
            config = PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20),
            pagingSourceFactory = { OrderTakePagingSource(repository, status).also { pagingSource = it } }
        ).flow.cachedIn(viewModelScope)
    }

    fun contactSeller(supplyId: Long, sellerId: Long) {
        MessageState.openChatActivity(context, sellerId.toString(), "", "supplyDetail")
    }

    /**
     * 确认收货
     */
    fun confirmReceipt(orderId: Long, callback: () -> Unit) {
        // The receipt request runs only from the alert's confirm action, and the callback is
        // handed to launchWithMessage as its trailing block.
        showAlert("确认收货", "是否确认收货？", onConfirm = {
            launchWithMessage({ repository.myOrderReceive(orderId) }) {
                callback()
            }
        })
    }

    /**
     * Declared inner so each load reads the outer title when it runs, not when the source is
     * built.
     */
    inner class OrderTakePagingSource(
        private val repository: OrderSupplyRepository,
        private val status: Int
    ) : PagingSource<Int, OrderSupplyItem>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OrderSupplyItem> {
            return try {
                // The key is the offset of the first item, and the first load has no key, so it
                // starts at 0.
                val page = params.key ?: 0
                val pageSize = params.loadSize
                // status 0 means "all"; other values map to the server's zero-based status
                val status = if (status == 0) null else status - 1
                val result = repository.myBuyOrderPage(pageSize, page, status, title)
                // A failed result is rethrown, so the catch below turns it into LoadResult.Error; a
                // missing list becomes an empty page, which ends paging.
                val orders = result.getOrThrow().second?.list ?: emptyList()
                ArrayList<BoughtOrderItem>().apply {
                    for(order in orders){
                        order.status
                        add(
                            BoughtOrderItem(
                                order.supplyOrderId, order.title, order.specificationName, order.setPrice,
                                order.buyCount, "", "", ""
                            )
                        )
                    }
                }
                // With a page size of 20, offset 20 gives a previous key of 0. Offset 0 gives -20,
                // which becomes null, so nothing loads before the start.
                val prevKey = if (page - pageSize < 0) null else page - pageSize
                // Offset 40 with 20 returned orders gives 60, and an empty page gives null, which
                // ends forward paging.
                val nextKey = if (orders.isEmpty()) null else page + orders.size
                LoadResult.Page(orders, prevKey, nextKey)
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }

        /**
         * Rebuilds the start offset of the page nearest the anchor, never below 0. A previous key
         * of 20 plus 20 gives 40.
         */
        override fun getRefreshKey(state: PagingState<Int, OrderSupplyItem>): Int? {
            return state.anchorPosition?.let { anchorPosition ->
                state.closestPageToPosition(anchorPosition)?.prevKey?.plus(state.config.pageSize)
                    ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(state.config.pageSize)
            }?.coerceAtLeast(0)
        }
    }
}
