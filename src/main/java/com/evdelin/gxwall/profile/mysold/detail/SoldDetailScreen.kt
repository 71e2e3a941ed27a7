package com.evdelin.gxwall.profile.mysold.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun SoldDetailScreen(
    viewModel: SoldDetailViewModel,
    id: Long,
) {
    // 进入页面时请求 detail
    LaunchedEffect(id) {
        // Keyed on id, so the detail reloads only when id changes, not on every recomposition.
        viewModel.orderDetail(id)
    }
}
