/*
 * Backs a screen of the user's sold orders. It pages those orders from OrderSupplyRepository for
 * each status tab and passes price and chat actions on to repositories or MessageState.
 * fetchOrders builds a Pager whose inner PagingSource turns an item offset into a mySellOrderPage
 * call and wraps the result as pages. Price lookups and price changes run through BaseViewModel's
 * launch helpers and report back through callbacks.
 */
package com.evdelin.gxwall.profile.mysold

import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import com.evdelin.gxwall.core.api.MySupplyDetailVO
import com.evdelin.gxwall.core.api.OrderSupplyItem
import com.evdelin.gxwall.core.repository.OrderSupplyRepository
import com.evdelin.gxwall.core.repository.SupplyRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import com.evdelin.gxwall.core.ui.MessageState
import com.evdelin.gxwall.profile.mybought.BoughtOrderItem
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class MySoldViewModel @Inject constructor(
    private val repository: OrderSupplyRepository,
    private val supplyRepository: SupplyRepository,
    private val context: Context
) : BaseViewModel() {

    private inner class OrderTakePagingSource(
        private val repository: OrderSupplyRepository,
        private val status: Int
    ) : PagingSource<Int, OrderSupplyItem>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OrderSupplyItem> {
            return try {
                // The key is an item offset, not a page number, so the first load starts at offset
                // 0.
                val start = params.key ?: 0
                val loadSize = params.loadSize
                // Status 0 means "all"; other tabs map to the server's status shifted by one
                val targetStatus = if (status == 0) null else status - 1

                // Example: the status 2 tab requests server status 1, and tab 0 passes null.
                val result = repository.mySellOrderPage(loadSize, start, targetStatus)

                // A failed result is rethrown, so the page reports an error through the catch below.
                val list = result.getOrThrow().second?.list ?: emptyList()
                val means = list.map {
                    BoughtOrderItem(
                        it.supplyOrderId,it.title,it.specificationName,it.setPrice,it.buyCount,"","",""
                    )
                }
                // prevKey steps back by loadSize and becomes null when that would go below zero.
                // nextKey advances by the items actually received, so start 20 with 15 items gives
                // 35, and an empty list ends forward paging.
                LoadResult.Page(
                    data = list,
                    prevKey = if (start - loadSize < 0) null else start - loadSize,
                    nextKey = if (list.isEmpty()) null else start + list.size
                )
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }

        /**
         * Recovers the anchor page's offset from a neighbour key, never below 0. Example: prevKey
         * 20 plus pageSize 20 gives 40.
         */
        override fun getRefreshKey(state: PagingState<Int, OrderSupplyItem>): Int? {
            return state.anchorPosition?.let { anchorPosition ->
                state.closestPageToPosition(anchorPosition)?.prevKey?.plus(state.config.pageSize)
                    ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(state.config.pageSize)
            }?.coerceAtLeast(0)
        }
    }

    fun fetchOrders(status: Int): Flow<PagingData<OrderSupplyItem>> {
        // The initial load size equals the page size, so offsets stay multiples of 20 while full
        // pages arrive. cachedIn keeps loaded pages in viewModelScope so collectors can share
        // them.
        return Pager(
            config = PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20)
        ) {
            // The factory builds a new source on each call, as Paging needs after a source is
            // invalidated.
            OrderTakePagingSource(repository, status)
        }.flow.cachedIn(viewModelScope)
    }

    fun ship(orderId: Long) {

    }

    fun adjustPrice(supplyId: Long, callback: (MySupplyDetailVO)->Unit) {
        // Fetches the supply's details through launchWithData and hands the resulting data to the
        // callback.
        launchWithData({ supplyRepository.mySupplyDetails(supplyId) }) { data ->
            callback(data)
        }
    }

    fun adjustPriceSure(orderId: Long, price: Double, callback: ()->Unit) {
        launchWithData({ repository.myOrderChangePrice(price, orderId) }) { data ->
            callback()
        }
    }

    fun adjustPriceSureFromChat(orderId: Long, price: Double, callback: ()->Unit) {
        // Makes the same price change as adjustPriceSure, but runs it through launchWithMessage
        // instead of launchWithData.
        launchWithMessage({ repository.myOrderChangePrice(price, orderId) }) { data ->
            callback()
        }
    }

    fun contactSeller(supplyId: Long, sellerId: Long) {
        // Opens a chat with sellerId as a string, using the injected context.
        MessageState.openChatActivity(context, sellerId.toString(), "", "supplyDetail")
    }
}
