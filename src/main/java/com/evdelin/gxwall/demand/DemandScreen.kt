/*
 * Renders a demand browsing screen with a location-aware search bar, four tabs kept in step with a
 * horizontal pager, a rotating broadcast card, and one paged waterfall grid per tab. Data arrives
 * as state collected from DemandViewModel, ShareViewModel and LocState. Settling on a page
 * triggers a demand load for that page if it is not yet in loadedPages, and a broadcast reload. A
 * non-null location from ShareViewModel forces a refreshing reload of the current page. DemandGrid
 * reads each page's paging flags and items from the view model's per-page maps and sends refresh
 * and load-more requests back through loadDemand.
 */
package com.evdelin.gxwall.demand

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.ramcosta.composedestinations.generated.destinations.DemandDetailScreenDestination
import com.ramcosta.composedestinations.generated.destinations.LoginScreenDestination
import com.ramcosta.composedestinations.generated.destinations.SearchAddressScreenDestination
import com.ramcosta.composedestinations.generated.destinations.SearchScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.api.BroadcastVO
import com.evdelin.gxwall.core.location.LocationState
import com.evdelin.gxwall.core.permission.Permissions
import com.evdelin.gxwall.core.ui.BaseScreen
import com.evdelin.gxwall.core.ui.LocState
import com.evdelin.gxwall.core.ui.UserState
import com.evdelin.gxwall.ui.components.ImageWaterfallGrid
import com.evdelin.gxwall.ui.components.IndicatorTabSwitcher
import com.evdelin.gxwall.ui.components.RatingBar
import com.evdelin.gxwall.ui.components.SearchBar
import com.evdelin.gxwall.ui.components.SearchBarLeadingStyle
import com.evdelin.gxwall.ui.components.TabItem
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.primary
import com.evdelin.gxwall.ui.theme.textPrimary
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun DemandScreen(
    navigator: DestinationsNavigator,
    shareModel: ShareViewModel,
    viewModel: DemandViewModel = hiltViewModel()
) {
    // Kept as a State object rather than delegated, so the State itself, not a snapshot of its
    // value, is handed to DemandPagerContent.
    val channel = viewModel.channel.collectAsState()
    val brodcast by viewModel.broadcast.collectAsState()
    val customLocationState by shareModel.sharedData.collectAsState()

    val locationState by LocState.locationState.collectAsState()
    val locationName by LocState.locationName.collectAsState()
    // Shared selection index: on page 0 its value becomes the selectIndex argument of loadDemand,
    // while every other page passes -1.
    val selectIndex = remember { mutableIntStateOf(0) }
    // Four pages matching the four tabs, opening on page 1, the "推荐" tab.
    val pagerState = rememberPagerState(initialPage = 1, pageCount = { 4 })
    // Read through .value during composition, so the effect below checks the set as it stood at
    // the last recomposition.
    val loadedPages = viewModel.loadedPages.value
    val scope = rememberCoroutineScope()
    // derivedStateOf limits recomposition of the tab switcher to actual page changes rather than
    // every scroll frame of the pager.
    val selectedTabIndex by remember { derivedStateOf { pagerState.currentPage } }
    // One grid state per page, held at screen level so each page's scroll position survives when
    // the pager disposes pages that leave the viewport.
    val gridState = rememberLazyStaggeredGridState()
    val gridState1 = rememberLazyStaggeredGridState()
    val gridState2 = rememberLazyStaggeredGridState()
    val gridState3 = rememberLazyStaggeredGridState()

    // Keyed on the current page, so it runs for the initial page 1 and again after every page
    // change; the broadcast reload at the end runs each time, even when the page is already
    // loaded.
    LaunchedEffect(pagerState.currentPage) {
        if (pagerState.currentPage !in loadedPages){
            // locationState comes from LocState and is a different value from
            // customLocationState, which comes from shareModel. The view model receives the
            // location before the request that depends on it.
            viewModel.locationState = customLocationState ?: locationState
            // For example, on page 0 with selectIndex 2 this calls loadDemand(0, 2); on page 3 it
            // calls loadDemand(3, -1).
            viewModel.loadDemand(pagerState.currentPage,  if(pagerState.currentPage == 0) selectIndex.intValue else -1)

        }

        viewModel.loadBrodcast();
    }

    // Also runs on first composition, when the null check skips it; each later non-null value
    // reloads the current page with true as the third positional argument, regardless of
    // loadedPages.
    LaunchedEffect(customLocationState) {
        if (customLocationState != null) {
            viewModel.locationState = customLocationState
            viewModel.loadDemand(pagerState.currentPage,  if(pagerState.currentPage == 0) selectIndex.intValue else -1, true)
        }
    }

    // The location permissions are requested by BaseScreen alongside its own.
    val permissions = Permissions.LOCATION.toList()


    // On grant, location is restarted only while the displayed name is still the "定位中..."
    // placeholder; on denial the shared location state becomes NoPermission.
    BaseScreen(
        backgroundBrush = Brush.verticalGradient(
            colors = listOf(Color(0xFFCAE2FF), Color(0xFFF5F7FA)),
            startY = 0f,
            endY = 800f
        )
        ,
        extraPermissions = permissions,
        onGranted = {
            if (locationName == "定位中..."){
                // 尝试重新定位
                LocState.startLocation()
            }
        },
        onDenied = {
            LocState.updateLocationState(LocationState.NoPermission)
        }


    ) {
        Column(
            modifier = Modifier
                .fillMaxSize().statusBarsPadding()
        ) {


            // The label prefers the name of a successful custom location and otherwise falls back
            // to LocState's name; the leading-area click opens address search with that same name,
            // and the bar click opens the search screen with argument 1.
            SearchBar(
                leadingStyle = SearchBarLeadingStyle.Location(
                        location =  when(customLocationState){
                            is LocationState.Success -> (customLocationState as LocationState.Success).data.name

                            else -> locationName
                        }
                ) {
                    navigator.navigate(
                        SearchAddressScreenDestination(
                        when(customLocationState){
                            is LocationState.Success -> (customLocationState as LocationState.Success).data.name
                            else -> locationName

                        }
                    )
                    )
                },
                onClick = {
                    navigator.navigate(SearchScreenDestination(1))
                }
            )

            // Tab taps animate the pager, and pager swipes flow back into selectedTabIndex, so tab
            // and page stay in step in both directions.
            IndicatorTabSwitcher(
                tabs = listOf(
                    TabItem("需求大厅"),
                    TabItem("推荐"),
                    TabItem("收藏"),
                    TabItem("已接"),
                ),
                selectedIndex = selectedTabIndex,
                onTabSelected = { index ->
                    // 滚动到对应页面
                    scope.launch{
                        pagerState.animateScrollToPage(index)
                    }

                }
            )

            // Tapping the card navigates to the detail screen using the shown broadcast's
            // requirementId.
            BroadcastCard(
                broadcastList = brodcast,
                onClick = {
                    navigator.navigate(DemandDetailScreenDestination(it.requirementId!!))
                }

            )

            // weight(1f) gives the pager the height left under the header rows, and
            // beyondViewportPageCount = 0 composes only visible pages.
            HorizontalPager(
                modifier = Modifier.weight(1f),
                state = pagerState,
                contentPadding = PaddingValues(
                    horizontal = 0.dp,
                    vertical = 0.dp
                ),
                beyondViewportPageCount = 0,
                pageSpacing = 0.dp,
                userScrollEnabled = true,
                reverseLayout = false,
                pageContent = { page ->
                    DemandPagerContent(page, navigator, viewModel, channel, gridState, gridState1, gridState2, gridState3, selectIndex, pagerState)
            }

            )


        }
    }
}

/**
 * Renders one page's waterfall grid, keyed by page number into the view model's pageInfo and
 * pageData maps; the derivedStateOf reads make the grid recompose when those entries change, and a
 * page with no data yet shows an empty list.
 */
@Composable
internal fun DemandGrid(
    page: Int,
    navigator: DestinationsNavigator,
    viewModel: DemandViewModel,
    gridState: LazyStaggeredGridState,
    selectIndex: Int = -1
) {
    // 使用 derivedStateOf 来在 ViewModel 状态变化时自动重组
    val pageInfo by remember { derivedStateOf { viewModel.pageInfo[page] } }
    val list by remember { derivedStateOf { viewModel.pageData[page] ?: emptyList() } }
    val pullToRefreshState = rememberPullToRefreshState()

    // A page without pageInfo counts as not refreshing, not loading more, and having no more
    // items.
    val isRefreshing = pageInfo?.isRefreshing == true
    val isLoadingMore = pageInfo?.isLoadingMore == true
    val hasMore = pageInfo?.hasMore == true

    // 绑定状态
    ImageWaterfallGrid(
        items = list,
        pullToRefreshState = pullToRefreshState,
        modifier = Modifier.fillMaxSize(),
        onRefresh = {
            if (!pageInfo!!.isRefreshing && !pageInfo!!.isLoadingMore) {
                // Refresh is ignored while a refresh or load-more for this page is already
                // running, so overlapping requests for one page are not started.
                viewModel.loadDemand(page = page, selectIndex = selectIndex, isRefreshing = true)
            }
        },
        onLoadMore = {
            if (!pageInfo!!.isLoadingMore && !pageInfo!!.isRefreshing && pageInfo!!.hasMore) {
                // Loading more requires the page to be idle and to report more items; once hasMore
                // is false, scrolling to the end does nothing.
                viewModel.loadDemand(page = page, selectIndex = selectIndex, isLoadMore = true)
            }
        },
        onClick = {
            if (UserState.isUserLoggedIn()) {
                // Logged-in users open the demand's detail; everyone else is sent to the login
                // screen instead.
                navigator.navigate(DemandDetailScreenDestination(it.id))
            } else {
                navigator.navigate(LoginScreenDestination)
            }
        },
        isRefreshing = isRefreshing,
        isLoadingMore = isLoadingMore,
        hasMore = hasMore,
        state = gridState,
        placeholder = R.drawable.shape_grey_bg
    )

}

/**
 * Shows one broadcast at a time in a fixed-height card and advances to the next item every five
 * seconds.
 */
@Composable
fun BroadcastCard(
    broadcastList: List<BroadcastVO>,
    onClick: (BroadcastVO) -> Unit
) {
    // With an empty list nothing is drawn and no rotation timer starts, which also keeps the
    // modulo below from dividing by zero.
    if (broadcastList.isEmpty()) return

    // 当前索引
    var currentIndex by remember { mutableIntStateOf(0) }
    rememberCoroutineScope()

    // Keyed on the list, so a new list cancels and restarts the timer without resetting
    // currentIndex; with three items the index goes 0, 1, 2, 0 at five-second intervals.
    LaunchedEffect(broadcastList) {
        delay(5000L)
        while (true) {
            currentIndex = (currentIndex + 1) % broadcastList.size
            delay(5000L)
        }
    }

    // 列表变短时索引可能越界，取模保证有效
    val current = broadcastList[currentIndex % broadcastList.size]

    // The whole card is the click target and reports whichever broadcast is shown at the moment of
    // the tap.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(120.dp)
            .padding(horizontal = 16.dp, vertical = 8.dp) // 卡片与屏幕距离
            .background(Color.White, RoundedCornerShape(6.dp)) // 背景
            .noRippleClickable(onClick = { onClick(current) }) // 点击动画关闭
    ) {
        // 背景大图
        AsyncImage(
            model = current.backImg,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize()
        )


        // 左及信息文字
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(6.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Row {
                Column {
                    // 标题
                    Text(
                        text = current.title!!,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        color = textPrimary
                    )

                    Spacer(Modifier.height(6.dp))

                    // 需求级别
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("需求级别", fontSize = 11.sp, color = textPrimary)
                        Spacer(Modifier.width(6.dp))
                        RatingBar(rating =  current.star!!, starSize = 12.dp)
                        Spacer(Modifier.width(8.dp))
                        Text("验收赏金", fontSize = 11.sp, color = textPrimary)
                        Spacer(Modifier.width(6.dp))
                        Text(
                            current.moneyReward!!.toString(),
                            fontSize = 11.sp,
                            color = primary,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }

            Spacer(Modifier.height(6.dp))

            // 需求描述
            Row {
                Text("需求描述", fontSize = 11.sp, color = textPrimary)
                Spacer(Modifier.width(4.dp))
                Text(
                    text = current.exposition!!,
                    fontSize = 11.sp,
                    color = textPrimary,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }

        // 右上角赏金大字
        Row(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(end = 6.dp)
                .absoluteOffset( y =18.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The reward is repeated in large type at the top-right corner, pushed 18dp down from
            // the top edge by absoluteOffset.
            Text(
                "赏金 ",
                fontSize = 18.sp,
                color = textPrimary,
            )
            Text(
                "${current.moneyReward}元",
                fontSize = 28.sp,
                color = Color(0xFFFF3A3A),
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
