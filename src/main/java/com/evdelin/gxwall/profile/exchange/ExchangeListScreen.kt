/*
 * Shows the exchange history as a scrollable list of cards, one per ExchangeItem. The screen asks
 * the view model to load the list once, then reads model.itemList to build the rows. Each card
 * uses exchangeType to pick the source and target labels, the currency or energy marks and the
 * number formats. Type 1 turns energy into funds, and every other type turns into energy.
 */
package com.evdelin.gxwall.profile.exchange

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.api.ExchangeItem
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.ui.theme.textHint

/**
 * 置换记录
 */
@Composable
fun ExchangeListScreen(
    navigator: DestinationsNavigator,
    model: ExchangeViewModel = hiltViewModel()
) {
    // LaunchedEffect keyed on Unit runs exchangeList once when the screen enters composition, not
    // again on each recomposition.
    LaunchedEffect(Unit) { model.exchangeList() }

    // The first lambda is the top bar's back action, which pops this screen off the navigator.
    BaseScreenWithTopBar({
        navigator.popBackStack()
    }, "置换记录") {
        LazyColumn {
            // Rows are keyed by exchangeId so they keep their identity when the list changes, and
            // LazyColumn requires these keys to be unique.
            items(model.itemList.size,
                key = { model.itemList[it].exchangeId }) {
                Card(model.itemList[it])
            }
        }
    }
}

/**
 * Draws one record as three label and value rows: the exchange direction, the amounts and the
 * time.
 */
@Composable
private fun Card(item: ExchangeItem) {
    // The first padding lies outside the white rounded background and spaces the cards apart,
    // while the second padding sits inside it.
    Column(
        modifier = Modifier
            .padding(start = 12.dp, top = 10.dp, end = 12.dp)
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(12.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // weight(1f) lets the label fill the free width, so the values after it line up at the
            // right edge.
            Text(
                modifier = Modifier.weight(1f),
                text = "置换方式",
                fontSize = 14.sp,
                color = textHint,
            )
            // Source label: 1 is energy (能量), 2 is funds (资金), and any other value falls through
            // to promotion count (推广数).
            Text(
                text = when (item.exchangeType) {
                    1 -> "能量"
                    2 -> "资金"
                    else -> {
                        "推广数"
                    }
                },
                fontSize = 14.sp,
                color = textHint,
            )
            Image(
                painter = painterResource(R.drawable.ic_to),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = 4.dp)
            )
            // Target label: only type 1 becomes funds, so types 2 and above both show energy.
            Text(
                text = if (item.exchangeType == 1) "资金" else "能量",
                fontSize = 14.sp,
                color = textHint,
            )
        }
        // The vertical padding puts 12dp of space above and below the amount row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = "置换数量",
                fontSize = 14.sp,
                color = textHint,
            )
            // The energy icon goes before the source amount only when the source is energy, which
            // is type 1.
            if (item.exchangeType == 1) {
                Icon(
                    painter = painterResource(R.drawable.ic_energy),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = Color.Unspecified
                )
            }
            // Funds get a ￥ prefix, and other types show the count through toInt with a 推广 suffix.
            Text(
                text = when (item.exchangeType) {
                    1 -> "${item.sourceCount}"
                    2 -> "￥${item.sourceCount}"
                    else -> {
                        "${item.sourceCount.toInt()}推广"
                    }
                },
                fontSize = 14.sp,
                color = textHint,
            )
            Image(
                painter = painterResource(R.drawable.ic_to),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = 4.dp)
            )
            // This mirrors the check at 107, so the icon always sits beside whichever side is
            // energy.
            if (item.exchangeType != 1) {
                Icon(
                    painter = painterResource(R.drawable.ic_energy),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = Color.Unspecified
                )
            }
            // With type 1 the target is funds and takes the ￥ prefix, while any other type shows a
            // plain energy count.
            Text(
                text = if (item.exchangeType == 1) "￥${item.targetCount}" else "${item.targetCount}",
                fontSize = 14.sp,
                color = textHint,
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = "置换时间",
                fontSize = 14.sp,
                color = textHint,
            )
            // exchangeTime is shown as received, with no formatting here.
            Text(
                text = item.exchangeTime,
                fontSize = 14.sp,
                color = textHint,
            )
        }
    }
}
