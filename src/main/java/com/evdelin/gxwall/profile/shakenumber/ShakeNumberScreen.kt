/*
 * Shows a batch of numbers from ShakeNumberViewModel in a wrapping grid, and an action panel for
 * the one the user picks. State flows one way: the model's StateFlows are collected here, and
 * every click calls back into the model (selectNumber, refreshNumbers, pauseNumber,
 * checkAndConfirmNumber). The goToRealNameAuth flag is a one-shot navigation signal: the screen
 * navigates and then asks the model to clear it. An empty selectedNumber means nothing is chosen,
 * and the action panel is hidden.
 */
package com.evdelin.gxwall.profile.shakenumber

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.generated.destinations.RealNameAuthScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.api.NumberItem
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.ui.components.ColorButton
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.primary
import com.evdelin.gxwall.ui.theme.secondary
import com.evdelin.gxwall.ui.theme.textPrimary
import com.evdelin.gxwall.ui.theme.textSecondary

@Composable
fun ShakeNumberScreen(
    navigator: DestinationsNavigator,
    model :ShakeNumberViewModel = hiltViewModel()
) {
    // collectAsState() with no initial value is the StateFlow overload, so each emission from the
    // model triggers recomposition with the latest value.
    val numbers by  model.numbers.collectAsState()
    val selectedNumber  by model.selectedNumber.collectAsState()
    val goToRealNameAuth by model.goToRealNameAuth.collectAsState()
    // The effect is keyed on the flag, so it reruns only when the value changes. Resetting after
    // navigating is what lets a later true be seen as a change. If the flag stayed true, the
    // effect would navigate again whenever it restarts on re-entering composition.
    LaunchedEffect(goToRealNameAuth) {
        if (goToRealNameAuth) {
            navigator.navigate(RealNameAuthScreenDestination)
            model.resetGoToRealNameAuth()
        }
    }
    BaseScreenWithTopBar(
        onBack = { navigator.navigateUp() },
        title = "摇号"
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .padding(top = 10.dp)
        ) {
            Column(
                modifier = Modifier
                    .background(color = Color.White, shape = RoundedCornerShape(8.dp))
                    .padding(bottom = 16.dp)
            ) {
                // Passing the method reference means a cell click hands its number string straight
                // to selectNumber, and the grid keeps no selection state of its own.
                NumberGrid(
                    numbers = numbers,
                    selectedNumber = selectedNumber,
                    onNumberClick = model::selectNumber,
                    colors = model.colors
                )

                ColorButton(
                    text = "换一批",
                    onClick = model::refreshNumbers,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    icon = R.drawable.ic_refresh_white,
                    iconSize = 16.dp,
                )
            }

            // The empty string is the "no selection" value, so the hold and confirm buttons exist
            // only once a cell has been picked.
            if (selectedNumber.isNotEmpty()){
                Spacer(modifier = Modifier.height(10.dp))
                Column(
                    modifier = Modifier
                        .background(color = Color.White, shape = RoundedCornerShape(8.dp))
                        .padding(16.dp)
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "您选中的号码:",
                            modifier = Modifier.padding(end = 6.dp),
                            color = textSecondary,
                            fontSize = 14.sp
                        )
                        Text(
                            text = selectedNumber,
                            modifier = Modifier
                                .weight(1f)
                                .background(
                                    color = background,
                                    shape = RoundedCornerShape(6.dp)
                                )
                                .padding(16.dp),
                            color = textPrimary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        ColorButton(
                            text = "暂留",
                            onClick = { model.pauseNumber() },
                            modifier = Modifier.weight(1f),
                            contentColor = primary,
                            containerColor = secondary
                        )

                        // The navigateUp callback is handed to the model, so the model decides
                        // whether and when leaving the screen happens after its check.
                        ColorButton(
                            text = "确认",
                            onClick = { model.checkAndConfirmNumber { navigator.navigateUp() } },
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lays out one NumberCell per item. Rows wrap only when the width runs out, because
 * maxItemsInEachRow is Int.MAX_VALUE. The tint comes from the item's pause field and the highlight
 * from matching selectedNumber.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun NumberGrid(
    numbers: List<NumberItem>,
    selectedNumber: String,
    onNumberClick: (String) -> Unit,
    colors: List<Color>,
    modifier: Modifier = Modifier
) {
    FlowRow(
        modifier = modifier.padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        maxItemsInEachRow = Int.MAX_VALUE,
    ) {
        numbers.forEachIndexed { index, num ->
            val color = if (num.pause == 1){
                colors[index % colors.size] // 循环取颜色
            }else Color.White

            NumberCell(
                number = num.number,
                color = color,
                selected = num.number == selectedNumber,
                onClick = { onNumberClick(num.number) }
            )
        }
    }
}

/**
 * Draws a fixed-height tappable chip. When selected, it fills with primary and shows white
 * medium-weight text. Otherwise it uses the given colour at 15% alpha with textSecondary text,
 * which on the white card makes unpaused (white) cells look nearly blank.
 */
@Composable
private fun NumberCell(
    number: String,
    color: Color,
    selected: Boolean,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .height(40.dp)
            .background(
                color = if (selected) primary else color.copy(alpha = 0.15f), // 选中主色填充，否则浅色透明背景
                shape = RoundedCornerShape(8.dp)
            )
            .noRippleClickable(onClick = onClick)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = number,
            color = if (selected) Color.White else textSecondary,
            fontSize = 14.sp,
            fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal,
        )
    }
}
