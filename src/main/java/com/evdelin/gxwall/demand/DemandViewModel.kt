/*
 * Holds the state behind a tabbed list of demand items, keyed by tab index. Channels load once at
 * construction, and broadcasts load only when loadBrodcast is called. loadDemand fetches one page
 * of requirements for a tab and maps each one to a DemandItem. It then updates three maps that
 * share the tab index: pageData, loadedPages and pageInfo. Channels must be loaded before
 * loadDemand is given a selectIndex, and locationState is set from outside before the call.
 */
package com.evdelin.gxwall.demand

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.api.BroadcastVO
import com.evdelin.gxwall.core.api.ChannelVO
import com.evdelin.gxwall.core.location.LocationData
import com.evdelin.gxwall.core.location.LocationState
import com.evdelin.gxwall.core.repository.RequirementRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import com.evdelin.gxwall.supply.PageInfo
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class DemandViewModel @Inject constructor(
    private val repository: RequirementRepository
) : BaseViewModel() {

    val pageData = mutableStateMapOf<Int, List<DemandItem>>()//页签对应的列表数据

    /**
     * Holds the tabs that have received at least one non-empty page; loadDemand skips these unless
     * it is asked to refresh or load more.
     */
    val loadedPages = mutableStateOf(setOf<Int>())
    /**
     * Holds paging offsets and in-flight flags per tab; loadDemand reads it to pick the next start
     * and to block a refresh that overlaps another.
     */
    val pageInfo = mutableStateMapOf<Int, PageInfo>()

    private val _channel = MutableStateFlow<List<ChannelVO>>(emptyList())
    var channel = _channel.asStateFlow()

    private val _broadcast = MutableStateFlow<List<BroadcastVO>>(emptyList())
    var broadcast = _broadcast.asStateFlow()

    /**
     * Set from outside; loadDemand copies its data only on Success, so the last good location
     * stays in use after a failure.
     */
    var locationState: LocationState? = null
    var locationData: LocationData? = null

    init {
        loadChannel()
    }


    fun loadBrodcast() {
        launchWithDataWithoutLoading(
            block = {
                repository.getBroadcast()
            },
            successHandler = { data ->
                _broadcast.value = data
            }
        )
    }

    /**
     * 页签
     */
    private fun loadChannel() {
        launchWithDataWithoutLoading(
            block = {
                repository.listChannelPublic()
            },
            successHandler = { data ->
                _channel.value = data
            }
        )
    }

    fun loadDemand(page: Int, selectIndex: Int = -1, isRefreshing: Boolean = false, isLoadMore: Boolean = false) {
        // Tab 0 reloads only when a channel is picked, while the other tabs reload only for a
        // refresh or a load-more.
        if (page == 0) {
            if (loadedPages.value.contains(page) && selectIndex == -1) return
        } else {
            if (loadedPages.value.contains(page) && !isRefreshing && !isLoadMore) return
        }
        // A refresh already in flight blocks every call except a load-more.
        if (pageInfo[page]?.isRefreshing == true &&!isLoadMore) return

        // The first request for a tab starts from a default PageInfo.
        val pageInf = (pageInfo[page]?.copy(
            isRefreshing = isRefreshing,
            isLoadingMore = isLoadMore
        ) ?: PageInfo())


        pageInfo[page] = pageInf

        // selectIndex must be a valid index into the loaded channels; -1 means no channel filter.
        val channelId = if (selectIndex != -1) { _channel.value[selectIndex].channelId } else { null }

        // 仅在定位成功时更新定位数据
        val state = locationState
        if (state is LocationState.Success) {
            locationData = state.data
        }
        // 页签3使用请求类型4
        val requestPostType = if (page == 3) 4 else page
        // With start 0 and pageSize 20, a load-more asks for start 20; any other call restarts at
        // 0.
        val pageStart = if (isLoadMore) pageInf.start + pageInf.pageSize else 0

        launchWithDataWithoutLoading(
            block = {
                repository.pageRequirementPublic(
                    channelId = channelId,
                    cityCode = locationData?.cityCode ?: "",
                    latitude = locationData?.latitude?.toFloat() ?: 0f,
                    longitude = locationData?.longitude?.toFloat() ?: 0f,
                    queryType = requestPostType,
                    start = pageStart,
                    pageSize = pageInf.pageSize
                ).onFailure {
                    // Clearing both flags on failure stops the isRefreshing guard from blocking
                    // later calls for this tab.
                    pageInfo[page] = pageInf.copy(isRefreshing = false, isLoadingMore = false)
                }
            },
            successHandler = { pageResult ->
                val items = pageResult.list.map { req ->
                    // posterSize 格式: 寛*高,计算宽高比
                    val aspectRatio = req.posterSize?.split("*")?.let {
                        // For example, "750*1000" gives 0.75, which HALF_UP at one decimal turns
                        // into 0.8; a size without "*" falls back to 1.0.
                        if (it.size > 1) BigDecimal(it[0]).divide(BigDecimal(it[1]), 1, RoundingMode.HALF_UP).toDouble() else 1.0
                    } ?: 1.0

                    // The price is rounded to one decimal, and a poster URL ending in ".mp4" gets
                    // the play icon.
                    DemandItem(
                        id = req.requirementId,
                        image = req.posterUrl ?: "1",
                        title = req.title,
                        price = req.moneyNet.roundTo(1),
                        avatar = req.poster?.avatar ?: "",
                        userName = req.poster?.nickName ?: "",
                        topLeftIcon = if (req.posterUrl?.endsWith(".mp4") == true) R.drawable.ic_play else null,
                        rating = req.channelStar.toInt(),
                        scale = aspectRatio,
                        distance = req.distance
                    )
                }
                if (items.isNotEmpty() || !isLoadMore) {
                    // A load-more appends to the tab's current list, while other calls replace it;
                    // an empty load-more leaves the list as it was.
                    val oldPage = if (isLoadMore) pageData[page] else emptyList()
                    pageData[page] = oldPage!! + items
                    // Marking the page loaded makes later plain calls for it return early. An empty
                    // page stays unmarked, so it is asked again.
                    if (items.isNotEmpty()) loadedPages.value = loadedPages.value.plus(page)

                }
                pageInfo[page] = pageInf.copy(
                    start = pageStart,
                    hasMore = pageResult.hasNextPage,
                    isRefreshing = false,
                    isLoadingMore = false
                )
            }
        )
    }


}
