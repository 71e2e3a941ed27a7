/*
 * Shows a scrollable list of withdrawal records as a navigation destination. On first composition
 * it asks the view model to load the records. It then renders one Card per entry of
 * model.itemList, keyed by withdrawId. Card turns the numeric status and withdrawType codes into
 * labels and shows optional fields only when they are non-null. RowInfo lays out each label and
 * value pair.
 */
package com.evdelin.gxwall.profile.withdraw

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.core.api.WithdrawItem
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.primary
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textPrimary

/**
 * 提现记录
 */
@Destination<RootGraph>
@Composable
fun WithdrawListScreen(navigator: DestinationsNavigator, model: WithdrawViewModel = hiltViewModel()) {

    // Keyed on Unit, so withdrawList runs once when the screen enters composition, not on every
    // recomposition. It runs again only if the screen leaves composition and comes back.
    LaunchedEffect(Unit) {
        model.withdrawList()
    }
    BaseScreenWithTopBar(onBack = {
        navigator.popBackStack()
    }, title = "提现记录") {
        LazyColumn(
            modifier = Modifier
                .padding(start = 12.dp, top = 10.dp, end = 12.dp)
                .background(
                    Color.White, RoundedCornerShape(12.dp)
                )
        ) {
            // Lazy list keys must be unique, so itemList must not hold two records with the same
            // withdrawId.
            items(model.itemList.size, key = { model.itemList[it].withdrawId }) {
                Card(item = model.itemList[it])
            }
        }
    }
}

@Composable
fun Card(item: WithdrawItem) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(top = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) takes all width left after the amount, which pushes the amount to the
            // right edge.
            Text(
                modifier = Modifier.weight(1f),
                text = "提现单号${item.withdrawId}",
                color = textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
            // The amount is always prefixed with "+" and suffixed with 元, whatever the status. For
            // example, a money of 50 shows as "+50元".
            Text(
                text = "+${item.money}元",
                color = primary,
                fontSize = 14.sp
            )
        }
        // Only status codes 0 to 3 have their own labels. Any other value, including negatives,
        // shows the rejected label.
        RowInfo(title = "到账状态", "${when (item.status) {
            0 -> "已提交"
            1 -> "提现成功"
            2 -> "提现失败"
            3 -> "审核中"
            else -> "审核驳回"
        }}")
        RowInfo(title = "提现手续费", "${item.handlingFee}")
        // Codes 1 and 4 map to the two wallet labels, and every other code is shown as bank
        // transfer.
        RowInfo(title = "收款方式", "${when (item.withdrawType) {
            1 -> "支付宝"
            4 -> "微信"
            else -> "银行转账"
        }}")
        // orderNo and bankNumber share the same account title. If both are non-null, two rows with
        // that title appear, and if both are null, no account row appears.
        item.orderNo?.let { RowInfo(title = "收款账户", it) }
        item.bankNumber?.let { RowInfo(title = "收款账户", it) }
        RowInfo(title = "提现时间", item.submitTime)
        item.payTime?.let { RowInfo(title = "到账时间", it) }
        // The divider is drawn after every card, the last one included.
        Divider(
            modifier = Modifier.padding(top = 12.dp),
            color = background
        )
    }
}

@Composable
private fun RowInfo(title: String, desc: String) {
    Row(
        modifier = Modifier.padding(top = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The title takes the spare width, so desc stays right-aligned.
        Text(
            modifier = Modifier.weight(1f),
            text = title,
            color = textHint,
            fontSize = 12.sp
        )
        Text(
            text = desc,
            color = textHint,
            fontSize = 12.sp
        )
    }
}
