/*
 * Shows one white card holding SwapCodeCard, where a redeem code is entered and submitted. The
 * code is held here as a remembered MutableState and passed down with SwapViewModel, so the card
 * both reads and writes it.
 */
package com.evdelin.gxwall.profile.swap

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar

/**
 * 兑换：输入卡券兑换码（如推广码）完成兑换
 */
@Destination<RootGraph>
@Composable
fun SwapScreen(
    navigator: DestinationsNavigator,
    viewModel: SwapViewModel = hiltViewModel()
) {
    // Kept as the MutableState object itself (not a delegate) so SwapCodeCard can write to it; it
    // resets to empty whenever the screen is recreated.
    val code = remember { mutableStateOf("") }
    BaseScreenWithTopBar(onBack = { navigator.navigateUp() }, title = "兑换") {
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 10.dp)
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(10.dp))
        ) {
            SwapCodeCard(code, viewModel)
        }
    }
}
