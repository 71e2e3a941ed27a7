/*
 * Lays out the message page: a search bar, a two-tab switcher and a horizontal pager below them,
 * all driven by one PagerState. Swiping the pager moves the tab indicator because the switcher
 * reads currentPage. Tapping a tab animates the pager to that page.
 */
package com.evdelin.gxwall.message

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.ramcosta.composedestinations.generated.destinations.MessageSearchScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.core.ui.BaseScreen
import com.evdelin.gxwall.message.list.NoticeListScreen
import com.evdelin.gxwall.message.list.TradeListScreen
import com.evdelin.gxwall.ui.components.IndicatorTabSwitcher
import com.evdelin.gxwall.ui.components.SearchBar
import com.evdelin.gxwall.ui.components.SearchBarLeadingStyle
import com.evdelin.gxwall.ui.components.TabItem
import com.evdelin.gxwall.ui.theme.background
import kotlinx.coroutines.launch

/**
 * 消息页：交易通知、系统公告两个页签；搜索栏按当前页签打开消息搜索（1：交易通知，2：系统公告）
 */
@Composable
fun MessageScreen(navigator: DestinationsNavigator) {
    // Exactly two pages, in tab order: page 0 is the trade list and page 1 the notice list.
    val pagerState = rememberPagerState(pageCount = { 2 })
    val scope = rememberCoroutineScope()

    BaseScreen(backgroundColor = background) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
        ) {
            // The search type is currentPage + 1, so searching from the first tab sends 1 and from
            // the second sends 2.
            SearchBar(
                leadingStyle = SearchBarLeadingStyle.Text("消息"),
                onClick = { navigator.navigate(MessageSearchScreenDestination(pagerState.currentPage + 1)) }
            )

            // Taps launch the scroll in the composition's scope because animateScrollToPage
            // suspends.
            IndicatorTabSwitcher(
                tabs = listOf(TabItem("交易通知"), TabItem("系统公告")),
                selectedIndex = pagerState.currentPage,
                onTabSelected = { index -> scope.launch { pagerState.animateScrollToPage(index) } }
            )

            // weight(1f) gives the pager all the height left below the search bar and tabs.
            HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
                if (page == 0) TradeListScreen(navigator) else NoticeListScreen(navigator)
            }
        }
    }
}
