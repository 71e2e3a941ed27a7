/*
 * Shows a list of recharge records under a top bar with a back action. On first composition it
 * asks the view model to load records, then draws one card per entry of model.itemList, keyed by
 * rechargeId. Each card puts the order number and amount on one row, the submit time and a payment
 * label on a second row, and a divider below.
 */
package com.evdelin.gxwall.profile.recharge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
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
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.core.api.RechargeItem
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.ui.theme.Background
import com.evdelin.gxwall.ui.theme.Primary
import com.evdelin.gxwall.ui.theme.TextHint
import com.evdelin.gxwall.ui.theme.TextPrimary

@Composable
fun RechargeListScreen(navigator: DestinationsNavigator, model: RechargeViewModel = hiltViewModel()) {

    // Keyed on Unit, the effect starts once when the screen enters composition and is not
    // relaunched on recomposition, so the load is requested once per visit.
    LaunchedEffect(key1 = Unit) {
        model.rechargeList()
    }

    BaseScreenWithTopBar(
        onBack = { navigator.popBackStack() },
        title = "充值记录") {
        LazyColumn(
            modifier = Modifier
                .padding(start = 12.dp, top = 10.dp, end = 12.dp)
                .background(
                    Color.White, shape = RoundedCornerShape(12.dp)
                )
        ) {
            // Lazy list keys must be unique, so two records with the same rechargeId would make
            // the list fail; the key also lets Compose match each card to its record when rows
            // change.
            items(count = model.itemList.size, key = {
                model.itemList[it].rechargeId
            }) {
                Card(item = model.itemList[it])
            }
        }
    }
}

/**
 * Draws one record, where status decides both the amount styling and the suffix on the payment
 * label.
 */
@Composable
private fun Card(item: RechargeItem) {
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
            Text(
                modifier = Modifier.weight(1f),
                text = "订单号" + item.rechargeId,
                color = TextPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // Status 1 gets a plus sign and the primary color, so money 50 shows "+50元"; any other
            // status shows "50元" in the normal text color.
            Text(
                text = if (item.status == 1) "+" + item.money + "元"
                else "${item.money}元",
                color = if (item.status == 1) Primary
                else TextPrimary,
                fontSize = 14.sp
            )
        }
        Row(
            modifier = Modifier.padding(top = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = item.submitTime,
                color = TextHint,
                fontSize = 14.sp
            )
            // The label names the payment method from rechargeType: 1 and 2 each have their own
            // label, and every other value falls through to the bank card label.
            Text(
                text = if (item.status == 1) {
                    if (item.rechargeType == 1) {
                        "支付宝支付"
                    } else if (item.rechargeType == 2) {
                        "微信支付"
                    } else {
                        "银行卡支付"
                    }
                } else {
                    // For any status other than 1, a suffix is added after " | ": status 0 gives
                    // the under-review text, and every other value gives the payment-failed text.
                    if (item.rechargeType == 1) {
                        "支付宝支付 | " + if (item.status == 0) "审核中" else "支付失败"
                    } else if (item.rechargeType == 2) {
                        "微信支付 | " + if (item.status == 0) "审核中" else "支付失败"
                    } else {
                        "银行卡支付 | " + if (item.status == 0) "审核中" else "支付失败"
                    }
                },
                color = TextHint,
                fontSize = 14.sp
            )
        }
        Divider(
            modifier = Modifier.padding(top = 12.dp),
            color = Background
        )
    }
}
