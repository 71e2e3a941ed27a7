/*
 * Shows the supply home screen: a search bar with the current location, two tabs, and a horizontal
 * pager with a waterfall grid on each page, all fed by one SupplyViewModel. The page index maps to
 * the view model's queryType as page + 1. A page change calls loadSupply(true) only when that
 * page's list is empty, and each successful location calls it every time. SupplyGrid collects both
 * the recommend and favorite flows and picks one list and its paging flags by its own page. Each
 * page keeps its own saveable grid scroll state, so switching tabs does not reset scroll position.
 */
package com.evdelin.gxwall.supply

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.generated.destinations.SearchAddressScreenDestination
import com.ramcosta.composedestinations.generated.destinations.SupplyDetailScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.location.LocationState
import com.evdelin.gxwall.core.permission.Permissions
import com.evdelin.gxwall.core.ui.BaseScreen
import com.evdelin.gxwall.core.ui.LocState
import com.evdelin.gxwall.demand.ShareViewModel
import com.evdelin.gxwall.ui.components.ImageWaterfallGrid
import com.evdelin.gxwall.ui.components.IndicatorTabSwitcher
import com.evdelin.gxwall.ui.components.SearchBarLeadingStyle
import com.evdelin.gxwall.ui.components.TabItem
import kotlinx.coroutines.launch

/**
 * Start destination of the root graph. It reads location from the shared LocState object and takes
 * the view model from Hilt unless one is passed in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Destination<RootGraph>(start = true)
@Composable
fun SupplyScreen(
    navigator: DestinationsNavigator,
    shareModel: ShareViewModel,
    viewModel: SupplyViewModel = hiltViewModel()
) {

    // 定位状态
    val locationState by LocState.locationState.collectAsState()
    // locationName is used both as the search bar label and by the permission-granted retry check.
    val locationName by LocState.locationName.collectAsState()

    val sharedData by shareModel.sharedData.collectAsState()

    // 使用 HorizontalPager 的 Tab 状态
    val pagerState = rememberPagerState(pageCount = { 2 })  // 两个页面

    // useing derivedStateOf to infer the current page
    val currentPage by remember {
        // Reading the page through derivedStateOf makes readers recompose only when the page index
        // itself changes, so the LaunchedEffect keyed on it restarts once per page change.
        derivedStateOf { pagerState.currentPage }
    }

    val coroutineScope = rememberCoroutineScope()

    // 为每个页面创建独立的状态
    val gridState0 = rememberSaveable(saver = LazyStaggeredGridState.Saver) {
        // Restored through LazyStaggeredGridState.Saver, so scroll position survives recreation.
        // Each page gets its own state, so scrolling one page never moves the other.
        LazyStaggeredGridState()
    }
    val gridState1 = rememberSaveable(saver = LazyStaggeredGridState.Saver) {
        LazyStaggeredGridState()
    }

    // update queryType when page changed
    LaunchedEffect(currentPage) {
        // For example, page 0 gives queryType 1 (recommend) and page 1 gives queryType 2
        // (favorite). SupplyGrid derives the same mapping.
        val newQueryType = currentPage + 1 // 0-indexed page to 1-indexed queryType
        Log.d("SupplyScreen", "Page changed to $currentPage, updating queryType to $newQueryType")
        // queryType is set before any load so that the load works on the page now shown. A page
        // whose list already has items is not reloaded, so returning to a tab keeps its data.
        viewModel.queryType = newQueryType

        // 当前页数据为空时加载
        when (newQueryType) {
            1 -> if (viewModel.itemsRecommend.value.isEmpty()) {
                viewModel.loadSupply(true)
            }
            2 -> if (viewModel.itemsFavorite.value.isEmpty()) {
                viewModel.loadSupply(true)
            }
        }
    }

    LaunchedEffect(locationState) {
        // Only Success is passed on. Other states, such as NoPermission set on denial, trigger no
        // load. Each new Success value stores the location and reloads the current queryType.
        if (locationState is LocationState.Success) {
            viewModel.locationState = locationState
            viewModel.loadSupply(true)
        }
    }

    val permissions = Permissions.LOCATION.toList()
    val backgroundGradient = Brush.verticalGradient(
        colors = listOf(Color(0xffcae2ff),Color(0xfff5f7fa)),
        startY = 0f,
        endY = 800f
    )

    // Keyed on locationName so the lambda sees the current name. When permission is granted,
    // location is started only while the name still equals the in-progress text "定位中...", so a
    // location already resolved is not requested again.
    val retryAction = remember(locationName) {
        {
            if (locationName == "定位中...") {
                LocState.startLocation()
            }
        }
    }

    // 使用 BaseScreen
    BaseScreen(
        backgroundBrush = backgroundGradient,
        extraPermissions = permissions,
        rationaleText = "需要开启定位权限才能更好为您提供地点搜索相关的服务",
        onGranted = retryAction,
        onDenied = {
            LocState.updateLocationState(LocationState.NoPermission)
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // SearchArea
            // 记住 locationName 和 onLocationClick
            val locationNameValue = locationName
            // Keyed on the name so navigation hands the address search screen the name shown at
            // the time of the click.
            val onLocationClick = remember(navigator, locationNameValue) {
                { 
                    navigator.navigate(SearchAddressScreenDestination(locationNameValue))
                }
            }
            val location = SearchBarLeadingStyle.Location(
                location = locationNameValue,
                onClick = onLocationClick
            )

            // Remembered per navigator so SearchBar gets the same lambda across recompositions.
            val onSearchClick = remember(navigator) {
                { navigator.navigate(com.ramcosta.composedestinations.generated.destinations.SearchScreenDestination(0)) }
            }

            com.evdelin.gxwall.ui.components.SearchBar(
                leadingStyle = location,
                onClick = onSearchClick
            )

            val tabs = listOf(
                TabItem("推荐"),
                TabItem("收藏")
            )

            // A tab click only animates the pager. The pager's currentPage then drives the
            // page-change effect, so tab clicks and swipes go through the same load path.
            IndicatorTabSwitcher(
                tabs = tabs,
                selectedIndex = currentPage,
                onTabSelected = { index ->
                    coroutineScope.launch {
                        pagerState.animateScrollToPage(index)
                    }
                }
            )

            HorizontalPager(
                state = pagerState,
                modifier = Modifier.weight(1f),  // 让 Pager 占据剩余空间
                contentPadding = PaddingValues(0.dp),
                pageSpacing = 0.dp,
                userScrollEnabled = true,
                reverseLayout = false
            ) { page ->
                when (page) {
                    // Both pages share one view model. Only the page index and the grid state
                    // differ.
                    0 -> SupplyGrid(
                        navigator = navigator,
                        viewModel = viewModel,
                        gridState = gridState0,
                        page = page
                    )
                    1 -> SupplyGrid(
                        navigator = navigator,
                        viewModel = viewModel,
                        gridState = gridState1,
                        page = page
                    )
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SupplyGrid(
    navigator: DestinationsNavigator,
    viewModel: SupplyViewModel,
    gridState: LazyStaggeredGridState,
    page: Int
) {


    // 根据页面状态直接获取对应的 items 和 pageInfo
    val itemsRecommend by viewModel.itemsRecommend.collectAsState()
    // All four flows are collected in each grid, so a page also recomposes when the other page's
    // data emits.
    val itemsFavorite by viewModel.itemsFavorite.collectAsState()
    val pageInfoRecommend by viewModel.pageInfoRecommend.collectAsState()
    val pageInfoFavorite by viewModel.pageInfoFavorite.collectAsState()

    // Must stay equal to the page-to-queryType mapping in SupplyScreen's page-change effect.
    val queryType = page + 1  // Calculate current active queryType

    // Data source based on active queryType
    val items by remember(queryType) {
        // derivedStateOf reads the collected states, so it updates on each flow emission. The
        // remember is rebuilt only if the page changes, and any queryType other than 2 falls back
        // to the recommend list.
        derivedStateOf {
            when (queryType) {
                1 -> itemsRecommend
                2 -> itemsFavorite
                else -> itemsRecommend
            }
        }
    }

    // PageInfo based on active queryType
    val pageInfo by remember(queryType) {
        derivedStateOf {
            when (queryType) {
                1 -> pageInfoRecommend
                2 -> pageInfoFavorite
                else -> pageInfoRecommend
            }
        }
    }

    // PullToRefreshState - for pull-to-refresh gesture
    val pullToRefreshState = rememberPullToRefreshState()
    // 添加日志以辅助调试
    Log.d("SupplyGrid", """
        Grid Status:
        - Current Page: $page
        - Query Type: $queryType
        - Items count: ${items.size}
        - Is refreshing: ${pageInfo.isRefreshing}
        - Has more: ${pageInfo.hasMore}
    """.trimIndent())

    // Paging flags come from the list chosen for this page, so one page refreshing does not show a
    // spinner on the other.
    ImageWaterfallGrid(
        items = items as List<SupplyItem>,
        pullToRefreshState = pullToRefreshState,
        modifier = Modifier.fillMaxSize(),
        onRefresh = {
            if (!pageInfo.isRefreshing && !pageInfo.isLoadingMore) {
                // Refresh is ignored while a refresh or a load-more for this list is in flight, so
                // requests for the same list never overlap.
                Log.d("SupplyGrid", "Manual refresh for type: $queryType")
                // No type is passed here. The screen set viewModel.queryType when this page became
                // current.
                viewModel.loadSupply(true)
            }
        },
        onLoadMore = {
            if (!pageInfo.isLoadingMore && !pageInfo.isRefreshing && pageInfo.hasMore) {
                // Load-more runs only when hasMore is true and no request is in flight. Once a
                // response sets hasMore to false, scrolling to the end makes no more calls.
                Log.d("SupplyGrid", "Trigger load more for type: $queryType")
                // Here the flag is passed by name as isLoadMore, while other call sites pass true
                // by position.
                viewModel.loadSupply(isLoadMore = true)
            }
        },
        onClick = remember(navigator) {
            { item: SupplyItem ->
                navigator.navigate(SupplyDetailScreenDestination(item.supplyId))
            }
        },
        isRefreshing = pageInfo.isRefreshing,
        isLoadingMore = pageInfo.isLoadingMore,
        hasMore = pageInfo.hasMore,
        state = gridState,
        placeholder = R.drawable.shape_grey_bg
    )
}
