/*
 * Keeps two independently paged lists of supply items: recommended items under queryType 1 and
 * favorites under queryType 2. Each list has its own list flow and its own PageInfo flow.
 * loadSupply reads queryType and locationState, marks that list's PageInfo as refreshing or
 * loading more, and requests a page from the repository. On success it maps each returned record
 * into a SupplyItem, then appends or replaces the list and stores the new start and hasMore. On
 * failure it only clears the loading flags. Callers should set queryType and locationState before
 * calling loadSupply, because both are read when the request is built.
 */
package com.evdelin.gxwall.supply

import android.util.Log

import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.location.LocationState
import com.evdelin.gxwall.core.repository.SupplyRepository
import com.evdelin.gxwall.core.ui.BaseViewModel

import javax.inject.Inject

import kotlin.math.round

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SupplyViewModel @Inject constructor(
    private val repository: SupplyRepository
) : BaseViewModel() {

    // 初始化标记
    private var isInitialized = false

    /**
     * Read only when loadSupply builds a request; any state other than Success sends null city
     * code, latitude and longitude.
     */
    var locationState: LocationState? = null

    // 推荐页面的数据和分页信息
    private val _itemsRecommend = MutableStateFlow<List<SupplyItem>>(emptyList())
    val itemsRecommend: StateFlow<List<SupplyItem>> = _itemsRecommend

    /**
     * start holds the offset of the last page loaded, not the next one, and is written only after
     * a successful load.
     */
    private val _pageInfoRecommend = MutableStateFlow(PageInfo(start = 0, pageSize = 5, hasMore = true))
    val pageInfoRecommend: StateFlow<PageInfo> = _pageInfoRecommend

    // 收藏页面的数据和分页信息
    private val _itemsFavorite = MutableStateFlow<List<SupplyItem>>(emptyList())
    val itemsFavorite: StateFlow<List<SupplyItem>> = _itemsFavorite

    private val _pageInfoFavorite = MutableStateFlow(PageInfo(start = 0, pageSize = 5, hasMore = true))
    val pageInfoFavorite: StateFlow<PageInfo> = _pageInfoFavorite

    // 当前页面的查询类型：1-推荐，2-收藏
    var queryType: Int = 1

    // 公共方法用于更新状态
    fun updatePageInfoRecommend(update: (PageInfo) -> PageInfo) {
        // The lambda receives the current value and its return replaces the whole PageInfo, so it
        // must copy any fields it wants to keep.
        _pageInfoRecommend.value = update(_pageInfoRecommend.value)
    }

    fun updatePageInfoFavorite(update: (PageInfo) -> PageInfo) {
        _pageInfoFavorite.value = update(_pageInfoFavorite.value)
    }

    /**
     * 初始化或重置页面信息
     */
    private fun initPageInfo(
        queryType: Int,
        isRefreshing: Boolean = false,
        isLoadMore: Boolean = false
    ): PageInfo {
        // 获取基础PageInfo
        val basePageInfo = when (queryType) {
            1 -> _pageInfoRecommend.value
            2 -> _pageInfoFavorite.value
            else -> PageInfo(start = 0, pageSize = 5, hasMore = true) // 默认分页信息
        }

        // 如果是刷新，返回新的PageInfo；如果是加载更多，保持原有start，否则重置为0
        return when {
            isRefreshing -> PageInfo(
                start = 0,
                pageSize = basePageInfo.pageSize, // 保持原有的pageSize
                hasMore = true,
                isRefreshing = true,
                isLoadingMore = false
            )

            isLoadMore -> basePageInfo.copy(
                isRefreshing = false,
                isLoadingMore = true
            )

            else -> PageInfo(
                start = 0,
                pageSize = basePageInfo.pageSize, // 保持原有的pageSize
                hasMore = true,
                isRefreshing = false,
                isLoadingMore = false
            ) // 初始状态
        }
    }


    /**
     * 加载数据
     * @param isRefreshing 是否刷新
     * @param isLoadMore 是否加载更多
     */
    fun loadSupply(
        isRefreshing: Boolean = false,
        isLoadMore: Boolean = false
    ) {
        // Copied to a local so the callbacks write to the list that was requested, even if
        // queryType changes while the request runs.
        val queryType = this.queryType
        // 获取当前页面的pageInfo
        val currentPageInfo = when (queryType) {
            1 -> _pageInfoRecommend.value
            2 -> _pageInfoFavorite.value
            else -> PageInfo(start = 0, pageSize = 5, hasMore = true) // 默认分页信息
        }

        // 正在刷新且不是加载更多时，直接返回
        if (currentPageInfo.isRefreshing && !isLoadMore) return

        // 更新当前页面的加载状态
        val newPageInfo = when (queryType) {
            // Both flags come straight from the arguments, so a plain load with neither flag set
            // leaves both false.
            1 -> _pageInfoRecommend.value.copy(isRefreshing = isRefreshing, isLoadingMore = isLoadMore)
            2 -> _pageInfoFavorite.value.copy(isRefreshing = isRefreshing, isLoadingMore = isLoadMore)
            else -> PageInfo(start = 0, pageSize = 5, hasMore = true)
        }

        // 更新状态
        when (queryType) {
            // Any other queryType stores nothing here, yet the request is still sent with the
            // default page size of 5 and its result is dropped in the success handler.
            1 -> _pageInfoRecommend.value = newPageInfo
            2 -> _pageInfoFavorite.value = newPageInfo
        }

        // 计算新的start
        val newStart = if (isLoadMore) {
            // Example: stored start 10 and pageSize 5 give newStart 15, while a refresh or plain
            // load restarts at 0. Because start is saved only on success, a failed load more
            // retries the same offset.
            currentPageInfo.start + currentPageInfo.pageSize
        } else {
            0
        }

        // locationState is a mutable property, so Kotlin cannot smart-cast it and an explicit cast
        // is used after the check.
        val currentLocation = if (locationState is LocationState.Success)
            (locationState as LocationState.Success).data else null

        // 记录加载参数
        Log.d(
            "SupplyViewModel",
            "Loading data with params: queryType=$queryType, " +
                    "start=$newStart, isRefreshing=$isRefreshing, isLoadMore=$isLoadMore"
        )

        // queryType 1 asks for recommended items and 2 for favorites.
        launchWithDataWithoutLoading(
            block = {

                repository.pageSupplyPublic(
                    cityCode = currentLocation?.cityCode,
                    latitude = currentLocation?.latitude?.toFloat(),
                    longitude = currentLocation?.longitude?.toFloat(),
                    pageSize = newPageInfo.pageSize,
                    queryType = queryType,
                    start = newStart
                ).onFailure {
                    // Clearing both flags stops the loading indicators and stops the isRefreshing
                    // guard from blocking later refreshes; items and start stay as they were.
                    when (queryType) {
                        1 -> _pageInfoRecommend.value = _pageInfoRecommend.value.copy(isRefreshing = false, isLoadingMore = false)
                        2 -> _pageInfoFavorite.value = _pageInfoFavorite.value.copy(isRefreshing = false, isLoadingMore = false)
                    }
                }
            },


            successHandler = { result ->
                // 转换数据
                val convertedItems = result.list.map { item ->
                    SupplyItem(
                        supplyId = item.supplyId,
                        image = item.posterUrl,
                        title = item.title,
                        price = roundTo(item.priceShow, 1),
                        soldCount = item.sellCount,
                        avatar = item.seller.avatar,
                        userName = item.seller.nickName,
                        topLeftIcon = if (item.posterUrl.endsWith("mp4")) {
                            // A poster URL ending in "mp4" gets the play icon overlay; every other
                            // URL gets none.
                            R.drawable.ic_play
                        } else null,
                        scale = item.scale,
                        distance = item.distance
                    )
                }

                // 使用统一的更新方式
                when (queryType) {
                    1 -> {
                        // A load more appends the page to what is already shown, while any other
                        // load replaces the whole list.
                        _itemsRecommend.value =
                            if (isLoadMore) _itemsRecommend.value + convertedItems
                            else convertedItems

                        // Storing newStart as start makes the next load more ask for newStart plus
                        // pageSize.
                        _pageInfoRecommend.value = newPageInfo.copy(
                            start = newStart,
                            hasMore = result.hasNextPage,
                            isRefreshing = false,
                            isLoadingMore = false
                        )
                    }

                    2 -> {
                        _itemsFavorite.value =
                            if (isLoadMore) _itemsFavorite.value + convertedItems
                            else convertedItems

                        _pageInfoFavorite.value = newPageInfo.copy(
                            start = newStart,
                            hasMore = result.hasNextPage,
                            isRefreshing = false,
                            isLoadingMore = false
                        )
                    }
                }
            }
        )
    }

    // 四舍五入到指定小数位
    private fun roundTo(value: Double, decimals: Int): Double {
        // Example with decimals 1: the multiplier becomes 10, so 3.46 becomes 34.6, rounds to 35
        // and returns 3.5. kotlin.math.round sends exact ties to the even neighbour, so 0.25
        // becomes 2.5, rounds to 2.0 and returns 0.2.
        var multiplier = 1.0
        repeat(decimals) { multiplier *= 10 }
        return round(value * multiplier) / multiplier
    }
}
