/*
 * Renders the body of one demand pager page, choosing a grid and its scroll state by page index.
 * Page 0 puts a channel tab row above its grid. Picking a tab stores the index in the caller-owned
 * selectIndexState, then asks the view model to load demands for the pager's current page and that
 * tab. Pages 1 to 3 show only a grid, each with its own LazyStaggeredGridState, so their scroll
 * positions stay separate.
 */
package com.evdelin.gxwall.demand

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.core.api.ChannelVO
import com.evdelin.gxwall.ui.components.IndicatorTabSwitcher
import com.evdelin.gxwall.ui.components.TabItem
import com.evdelin.gxwall.ui.components.TabSwitcherStyle

/**
 * The four grid states come from the caller, and each is given to exactly one page.
 */
@Composable
internal fun PagerScope.DemandPagerContent(
    page: Int,
    navigator: DestinationsNavigator,
    demandViewModel: DemandViewModel,
    channelState: State<List<ChannelVO>>,
    demandGridState0:LazyStaggeredGridState,
    demandGridState1:LazyStaggeredGridState,
    demandGridState2:LazyStaggeredGridState,
    demandGridState3:LazyStaggeredGridState,
    selectIndexState: MutableIntState,
    pagerState: PagerState
){
    // There is no else branch, so a page index outside 0 to 3 renders nothing.
    when (page){
        0->{
            Column (
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The new index is written before loadDemand is called, so the load uses the
                // tapped tab. The page passed to loadDemand is pagerState.currentPage, not this
                // composable's page argument.
                IndicatorTabSwitcher(
                    tabs = channelState.value.map {
                        // Each channel's name becomes one tab label in list order, so a tab index
                        // equals that channel's position in channelState.
                        TabItem(it.name)
                    },
                    selectedIndex = selectIndexState.intValue,
                    onTabSelected = { index ->
                        selectIndexState.intValue = index
                        demandViewModel.loadDemand(
                            page = pagerState.currentPage,
                            selectIndex = selectIndexState.intValue
                        )
                    },
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = TabSwitcherStyle.SEPARATE,
                    selectedTextStyle = TextStyle(
                        color = Color(0xFF006AFF),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                )
                // Only page 0 passes selectIndex. The other pages' grids fall back to whatever
                // default DemandGrid declares for it.
                DemandGrid(
                    page = page,
                    navigator = navigator,
                    viewModel = demandViewModel,
                    demandGridState0,
                    selectIndex = selectIndexState.intValue
                )
            }
        }
        // Pages 1 to 3 differ only in which grid state they pass.
        1->{
            DemandGrid(
                page = page,
                navigator = navigator,
                viewModel = demandViewModel,
                demandGridState1
            )
        }
        2->{
            DemandGrid(
                page = page,
                navigator = navigator,
                viewModel = demandViewModel,
                demandGridState2
            )
        }
        3->{
            DemandGrid(
                page = page,
                navigator = navigator,
                viewModel = demandViewModel,
                demandGridState3
            )
        }
    }
}
