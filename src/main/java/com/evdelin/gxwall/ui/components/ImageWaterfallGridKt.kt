/*
 * Lays out a list of image cards as a pull-to-refresh staggered grid and asks for more data when
 * the end is reached. The outer box measures its own width, from which the column count and a
 * shared card width are worked out before the grid is composed. A long-running effect watches the
 * grid's scroll state and calls onLoadMore, while pull gestures launch onRefresh in a
 * composition-bound coroutine scope.
 */
package com.evdelin.gxwall.ui.components

import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.evdelin.gxwall.ui.modifier.noRippleClickable

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Every slot lambda has a default, so callers can pass only data and callbacks; by default each
 * item is an ImageCard with fade and placement animations of animDuration milliseconds, falling
 * back to a system gallery icon when placeholder is null.
 */
@Composable
fun <T : ImageCardData> ImageWaterfallGrid(
    items: List<T>,
    pullToRefreshState: PullToRefreshState,
    modifier: Modifier = Modifier,
    onRefresh: suspend () -> Unit,
    onLoadMore: suspend () -> Unit,
    onClick: (T) -> Unit,
    isRefreshing: Boolean,
    isLoadingMore: Boolean = false,
    hasMore: Boolean = true,
    // 布局参数
    state: LazyStaggeredGridState = rememberLazyStaggeredGridState(),
    columns: Int = 4,
    minCellWidth: Dp = 160.dp,
    horizontalPadding: Dp = 16.dp,
    spacing: Dp = 8.dp,
    bottomPadding: Dp = 16.dp,
    // 动画
    animDuration: Int = 300,
    // 自定义 UI 插槽
    placeholder: Int? = null,
    pullIndicator: @Composable BoxScope.(PullToRefreshState, Boolean) -> Unit = { _, _ -> },
    loadMoreIndicator: @Composable BoxScope.(Boolean, Boolean) -> Unit = { _, loading ->
        if (loading) CircularProgressIndicator(modifier = Modifier.size(24.dp))
    },

    itemContent: @Composable LazyStaggeredGridItemScope.(T, Dp) -> Unit = { item, width ->
        ImageCard(
            data = item,
            cardWidth = width,
            placeholder = placeholder ?: android.R.drawable.ic_menu_gallery,
            modifier = Modifier
                .animateItem(
                    fadeInSpec = tween(animDuration),
                    fadeOutSpec = tween(animDuration),
                    placementSpec = tween(animDuration)
                )
                .noRippleClickable {
                    // Tap handling goes through noRippleClickable, so a tapped card gives no
                    // ripple feedback.
                    onClick(item)
                }
        )
    }
) {
    // onRefresh is a suspend function but the pullToRefresh callback is not, so refreshes are
    // launched here and cancelled when this composable leaves the composition.
    val scope = rememberCoroutineScope()
    // Stays null until the first size callback, so nothing inside the box except the pull
    // indicator is composed before the width is known.
    var containerWidth by remember { mutableStateOf<Dp?>(null) }
    val density = LocalDensity.current

    // 自动触底加载
    val currentHasMore by rememberUpdatedState(hasMore)
    // Both flags go through rememberUpdatedState so the collector, which is keyed only on state,
    // reads their latest values without restarting.
    val currentIsLoadingMore by rememberUpdatedState(isLoadingMore)
    LaunchedEffect(state) {
        snapshotFlow { state.canScrollForward }
            .distinctUntilChanged()
            .collect { canScrollForward ->
                if (!canScrollForward && !currentIsLoadingMore && currentHasMore) {
                    // Because of distinctUntilChanged this runs once per switch to
                    // not-scrollable-forward, including the first emission, so an empty or short
                    // list triggers an initial load.
                    onLoadMore()
                }
            }
    }

    // The pull indicator is emitted after the grid, so it draws above it.
    Box(
        modifier = modifier
            .fillMaxSize()
            .onSizeChanged { size ->
                containerWidth = with(density) { size.width.toDp() }
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Width 800dp with 16dp padding leaves 768dp; that is at least 320dp, and 768 / 160 = 4.8
        // truncates to 4, capped by columns at 4.
        containerWidth?.let { width ->
            val availableWidth = width - (horizontalPadding * 2)
            // 如果屏幕宽度小于 2 倍 minCellWidth，则强制固定列数为 2
            val targetColumns = if (availableWidth < (minCellWidth * 2)) {
                // Width 300dp leaves 268dp, below 320dp, so two columns are used even though each
                // ends up narrower than minCellWidth.
                2
            } else {
                // The result is never more than columns, so a columns value below 2 still yields
                // fewer than 2 columns here.
                minOf(columns, maxOf((availableWidth / minCellWidth).toInt(), 2))
            }
            
            // Gaps between columns are subtracted before dividing: with 4 columns and 8dp spacing,
            // (768 - 24) / 4 = 186dp per card.
            val cellWidth = (availableWidth - (spacing * (targetColumns - 1))) / targetColumns

            LazyVerticalStaggeredGrid(
                columns = StaggeredGridCells.Fixed(targetColumns),
                modifier = Modifier
                    .fillMaxSize()
                    .pullToRefresh(
                        isRefreshing = isRefreshing,
                        state = pullToRefreshState,
                        onRefresh = {
                            scope.launch { onRefresh() }
                        }
                    ),
                state = state,
                contentPadding = PaddingValues(start = horizontalPadding, end = horizontalPadding, bottom = bottomPadding),
                verticalItemSpacing = spacing,
                horizontalArrangement = Arrangement.spacedBy(spacing)
            ) {
                // The key includes the index, so equal items still get distinct keys, but
                // inserting before an item changes its key.
                items(
                    items.size,
                    key = { index ->
                        val item = items[index]
                        // 使用 hashCode + 下标确保 Key 唯一且在重组间不变
                        "${item.hashCode()}_${item.image}_$index"
                    },
                    contentType = { "grid_item" }
                ) { index ->
                    itemContent(items[index], cellWidth)
                }

                // 底部加载提示作为列表的一项
                if (hasMore || isLoadingMore) {
                    // The footer is shown while more data may exist or a load is running, and
                    // disappears only when both flags are false.
                    item {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // The default indicator draws a spinner only while isLoadingMore is
                            // true and ignores hasMore.
                            loadMoreIndicator(hasMore, isLoadingMore)
                        }
                    }
                }
            }
        }

        // 下拉刷新指示器
        pullIndicator(pullToRefreshState, isRefreshing)
    }
}
