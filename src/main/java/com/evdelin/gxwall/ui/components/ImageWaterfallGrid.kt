package com.evdelin.gxwall.ui.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// 顶部下拉刷新指示器
val pullToRefreshIndicatorContent: @Composable BoxScope.(pullState: PullToRefreshState, refreshing: Boolean) -> Unit = { pullState, refreshing ->
    DefaultPullToRefreshIndicator(
        state = pullState,
        modifier = Modifier
            .align(Alignment.TopCenter)
            .padding(top = 8.dp),
        isRefreshing = refreshing,
    )
}

// 底部加载更多指示器
val loadMoreIndicatorContent: @Composable BoxScope.(loadingMore: Boolean, reachEnd: Boolean) -> Unit = { loadingMore, reachEnd ->
    DefaultLoadMoreRefreshIndicator(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(16.dp),
        loadingMore, reachEnd
    )
}
