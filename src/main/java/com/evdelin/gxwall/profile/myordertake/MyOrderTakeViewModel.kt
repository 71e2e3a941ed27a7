/*
 * Serves the orders the user has taken as paged data, and sends the user from one order to its
 * follow-up screens. fetchOrders builds a Pager whose source asks the repository for one window of
 * orders per load. Each window is keyed by item offset and filtered by status, and the stream is
 * cached in the view model's scope. The four navigation methods only read fields of the given
 * OrderTakeItem and pass them to a generated destination.
 */
package com.evdelin.gxwall.profile.myordertake

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import com.ramcosta.composedestinations.generated.destinations.AcceptanceScreenDestination
import com.ramcosta.composedestinations.generated.destinations.AddExpressScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ArbitrationScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ConnectScreenDestination
import com.ramcosta.composedestinations.generated.destinations.QueryExpressScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.core.api.OrderTakeItem
import com.evdelin.gxwall.core.repository.OrderTakeRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class MyOrderTakeViewModel @Inject constructor(
    private val repository: OrderTakeRepository
) : BaseViewModel() {

    /**
     * Each call builds a separate Pager and cache, so calling it again, for example on every
     * recomposition, starts paging over from offset 0.
     */
    fun fetchOrders(status : Int) : Flow<PagingData<OrderTakeItem>> {
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                enablePlaceholders = false,
                initialLoadSize = 20
            ),
            pagingSourceFactory = { OrderTakePagingSource(repository,status) }
        ).flow.cachedIn(viewModelScope)
    }

    /**
     * The paging key is an item offset, not a page index, and it is sent to the repository as
     * start.
     */
    private inner class OrderTakePagingSource(private val repository: OrderTakeRepository, private val status: Int?) : PagingSource<Int, OrderTakeItem>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OrderTakeItem> {
            return try {
                // A null key marks the first load, which starts at offset 0.
                val pageNumber = params.key ?: 0
                // Both initialLoadSize and pageSize are 20, so loads normally ask for 20 items.
                val pageSize = params.loadSize
                // status 0 means "all", so no filter is sent
                val currentStatus = if (status == null || status == 0) null else status

                val response = repository.pageOrderTake(
                    status = currentStatus,
                    start = pageNumber,
                    pageSize = pageSize
                )

                // A failed result is rethrown, so the catch below turns it into LoadResult.Error. A
                // missing list becomes an empty page, and an empty page also stops further appends.
                val orders = response.getOrThrow().second?.list ?: emptyList()

                // Key 40 with loadSize 20 gives prevKey 20. Key 10 gives 10 - 20 < 0, so the key
                // is null and no earlier page is loaded.
                val prevKey = if (pageNumber - pageSize < 0) null else pageNumber - pageSize
                // The next offset advances by the count actually returned: 20 items from offset 20
                // give 40, and a short page of 7 gives 27.
                val nextKey = if (orders.isEmpty()) null else pageNumber + orders.size

                LoadResult.Page(data = orders, prevKey = prevKey, nextKey = nextKey)
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }

        override fun getRefreshKey(state: PagingState<Int, OrderTakeItem>): Int? {
            // Returns the start offset of the page nearest the last viewed position. A prevKey of
            // 20 plus pageSize 20 gives 40, and a first page falls back to nextKey minus its size,
            // 20 - 20 = 0. With no anchor it returns null, so the refresh starts at 0.
            return state.anchorPosition?.let { anchorPosition ->
                state.closestPageToPosition(anchorPosition)?.prevKey?.plus(state.config.pageSize)
                    ?: state.closestPageToPosition(anchorPosition)?.let { p -> p.nextKey?.minus(p.data.size) }
            }
        }
    }

    fun quickDelivery(navigator: DestinationsNavigator, orderTakeItem: OrderTakeItem) {
        // Only an expressSubmit of exactly 0 opens the add-express screen, and any other value
        // opens the query screen.
        if (orderTakeItem.expressSubmit == 0){
            navigator.navigate(
                AddExpressScreenDestination(
                    orderTakeItem.requirementOrderTakeId
                )
            )
        } else {
            navigator.navigate(
                QueryExpressScreenDestination(
                    orderTakeItem.requirementOrderTakeId
                )
            )
        }
    }

    fun delivery(navigator: DestinationsNavigator, orderTakeItem: OrderTakeItem)
    {
        navigator.navigate(
            ConnectScreenDestination(
                orderTakeItem.requirementOrderTakeId,
                orderTakeItem.takePeopleId,
                orderTakeItem.status
            )
        )
    }

    fun acceptance(navigator: DestinationsNavigator, orderTakeItem: OrderTakeItem)
    {
        navigator.navigate(
            AcceptanceScreenDestination(
                orderTakeItem.requirementOrderTakeId,
                orderTakeItem.takePeopleId,
                orderTakeItem.requirementId,
                orderTakeItem.status
            )
        )
    }

    fun arbitrate(navigator: DestinationsNavigator, orderTakeItem: OrderTakeItem)
    {
        // Arguments are positional, and here takePeopleId comes before requirementOrderTakeId, the
        // reverse of delivery and acceptance.
        navigator.navigate(
            ArbitrationScreenDestination(
                orderTakeItem.takePeopleId,
                orderTakeItem.requirementOrderTakeId,
                orderTakeItem.status
            )
        )
    }

}
