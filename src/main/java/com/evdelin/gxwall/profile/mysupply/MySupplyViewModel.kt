/*
 * Backs a screen listing the user's supplies: fetchSupplies builds a paged flow whose inner paging
 * source loads pages from SupplyRepository for a status tab. The other methods each make one
 * repository call and report success through a callback. Price changes take two steps: adjustPrice
 * fetches a supply's details, then adjustPriceSure submits the new price for one specification.
 * Taking a supply down or deleting it first shows a confirmation alert.
 */
package com.evdelin.gxwall.profile.mysupply

import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import com.evdelin.gxwall.core.api.MySupplyDetailVO
import com.evdelin.gxwall.core.api.MySupplyItem
import com.evdelin.gxwall.core.api.SupplyPriceRequest
import com.evdelin.gxwall.core.repository.SupplyRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import com.evdelin.gxwall.ui.theme.priceColor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class MySupplyViewModel @Inject constructor(
    private val repository: SupplyRepository
) : BaseViewModel() {
    // 分页大小：20 条
    private val pagingSize = 20

    // Pager 配置
    private val pagingConfig = PagingConfig(
        pageSize = pagingSize,       // 每页条数
        enablePlaceholders = false, // 禁用占位符
        initialLoadSize = pagingSize // 首次加载条数
    )

    /**
     * 根据 status 动态创建 Pager
     */
    fun fetchSupplies(status: Int): Flow<PagingData<MySupplyItem>> {
        Log.e("network", "status = $status")
        // Every call creates a new Pager, so calling again starts loading from key 0; cachedIn
        // shares the loaded pages among collectors until viewModelScope is cleared.
        return Pager(
            config = pagingConfig,
            pagingSourceFactory = {
                Log.e("network", "===========  ")
                SuppliesPagingSource(repository, status)
            }
        )
            .flow
            .cachedIn(viewModelScope)
    }

    /**
     * 调价 - 获取详情
     */
    fun adjustPrice(supplyId: Long, callback: (MySupplyDetailVO) -> Unit) {
        launchWithData(
            block = { repository.mySupplyDetails(supplyId) },
            successHandler = { callback(it) }
        )
    }

    /**
     * 确认调价
     */
    fun adjustPriceSure(supplyId: Long, status: Int, price: Double, specificationId: Long, callback: () -> Unit){
        val req = SupplyPriceRequest(supplyId = supplyId, price = price, specificationId = specificationId)
        launchWithData(
            block = { repository.mySupplyChangePrice(req) },
            successHandler = { callback() }
        )
    }

    /**
     * 下架
     */
    fun downSupply(supplyId: Long, status: Int, callback: () -> Unit){
        // The repository call is launched only from onConfirm, so dismissing the alert changes
        // nothing.
        showAlert("下架", "是否要下架这个供应？", "下架", confirmTextColor = priceColor, onConfirm = {
            launchWithMessage(
                block = { repository.mySupplyDown(supplyId) },
                successHandler = { callback()  }
            )
        })
    }

    /**
     * 删除
     */
    fun deleteSupply(supplyId: Long, status: Int, callback: () -> Unit){
        showAlert("删除", "是否要删除这个供应？", "删除", confirmTextColor = priceColor, onConfirm = {
            launchWithMessage(
                block = { repository.mySupplyDelete(supplyId) },
                successHandler = { callback()  }
            )
        })
    }

    private inner class SuppliesPagingSource(
        private val repository: SupplyRepository,
        private val status: Int
    ) : PagingSource<Int, MySupplyItem>() {

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MySupplyItem> {
            return try {
                // The key is an item offset, not a page index: the first load uses 0, and each
                // later key moves forward by the number of items received.
                val page = params.key ?: 0
                val pageSize = params.loadSize
                // Status 0 sends null, meaning no status filter; any other tab value is shifted
                // down by one, so 2 becomes 1.
                val finalStatus = if (status == 0) null else status-1
                // A failed result is rethrown so that the catch below turns it into an Error page.
                val result = repository.mySupplyPage(pageSize, page, finalStatus).getOrThrow()
                // A missing page body becomes an empty list, which ends paging through a null
                // nextKey.
                val list = result.second?.list ?: emptyList()

                // Example: key 20 with a loadSize of 20 that returns 20 items gives prevKey 0 and
                // nextKey 40.
                LoadResult.Page(
                    data = list,
                    prevKey = if (page - pageSize >= 0) page - pageSize else null,
                    nextKey = if (list.isNotEmpty()) page + list.size else null
                )
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }

        override fun getRefreshKey(state: PagingState<Int, MySupplyItem>): Int? {
            return state.anchorPosition?.let { anchor ->
                val page = state.closestPageToPosition(anchor)
                // Refresh reloads from the anchor page's own key, which is prevKey plus pageSize
                // or nextKey minus pageSize, so a prevKey of 20 gives 40; negative results are
                // clamped to 0.
                page?.prevKey?.plus(state.config.pageSize)
                    ?: page?.nextKey?.minus(state.config.pageSize)
            }?.let { if (it < 0) 0 else it }
        }
    }
}
