/*
 * Supplies a pull-to-refresh indicator built on Material3's IndicatorBox, which draws a white
 * circle driven by the given pull state. Inside the circle it shows a small spinning progress ring
 * while isRefreshing is true and a downward arrow otherwise, both tinted with the theme's primary
 * colour.
 */
package com.evdelin.gxwall.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.evdelin.gxwall.ui.theme.primary

/**
 * isRefreshing defaults to false, so a caller that passes only state always sees the arrow. The
 * spinner appears only when the caller passes the refreshing flag alongside the state.
 */
@Composable
fun DefaultPullToRefreshIndicator(
    state: PullToRefreshState,
    modifier: Modifier = Modifier,
    isRefreshing: Boolean = false
) {
    // 默认的下拉刷新指示器样式
    PullToRefreshDefaults.IndicatorBox(
        state = state,
        isRefreshing = isRefreshing,
        modifier = modifier,
        shape = CircleShape,
        containerColor = Color.White
    ) {
        // IndicatorBox draws the white circle; each icon inside is centred by its own align.
        if (isRefreshing) {
            // 刷新中显示加载动画
            CircularProgressIndicator(
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center),
                color = primary,
                strokeWidth = 2.dp
            )
        } else {
            // 下拉中显示箭头图标
            Icon(
                imageVector = Icons.Default.ArrowDownward,
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center),
                tint =  primary
            )
        }
    }
}
