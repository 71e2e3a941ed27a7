/*
 * Lets a user enter a recharge amount, tick a checkbox and choose a payment channel in a bottom
 * sheet. The choice then either opens the bank-transfer screen or places a recharge order through
 * RechargeViewModel and hands the returned value to PayViewModel to start payment. PayViewModel
 * gets the host Activity attached once, when the screen enters composition. Payment progress comes
 * back through paymentState; for each Success or Error the screen shows a toast, leaves on status
 * 9000, and sends PaymentCompleted to PayViewModel. PayDialog holds only the selected channel and
 * reports it through a callback, while the parent holds the amount, the checkbox and whether the
 * sheet is shown.
 */
package com.evdelin.gxwall.profile.recharge

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.generated.destinations.BankRechargeScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.pay.PayViewModel
import com.evdelin.gxwall.pay.PaymentEvent
import com.evdelin.gxwall.pay.PaymentState
import com.evdelin.gxwall.ui.components.ColorButton
import com.evdelin.gxwall.ui.dialog.PayItem
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textPrimary

/**
 * Both view models default to hiltViewModel(), and callers may pass their own instances instead.
 */
@Destination<RootGraph>
@Composable
fun RechargeScreen(navigator: DestinationsNavigator, model: RechargeViewModel = hiltViewModel(), payModel: PayViewModel = hiltViewModel()){
    // Raw field text, not trimmed or parsed until an order is placed; the sheet also shows it as
    // the price.
    var amount by remember { mutableStateOf("") }
    // The recharge button opens the sheet only while this is ticked.
    var isChecked by remember { mutableStateOf(false) }
    // PayDialog is in composition only while this is true, so setting it false also drops the
    // sheet's remembered selection.
    var showDialog by remember { mutableStateOf(false) }

    val context = LocalContext.current
    // Keyed on Unit, so it runs when the screen enters composition and not on recomposition. If
    // the context is not an Activity, the safe cast gives null and nothing is attached.
    LaunchedEffect(Unit) {
        val activity = context as? Activity
        if (activity != null) {
            payModel.attachActivity(activity)
        }
    }
    val paymentState by payModel.paymentState.collectAsState()
    // Restarts whenever paymentState changes to a different value, so each Success or Error is
    // handled in its own run of the effect.
    LaunchedEffect(paymentState) {
        when (paymentState) {
            is PaymentState.Success -> {
                // paymentState is a delegated property, which Kotlin cannot smart-cast, so the
                // explicit cast is needed. If resultStatus is missing, status is null: no toast is
                // shown, but PaymentCompleted is still sent below.
                val result = (paymentState as PaymentState.Success).result
                val status = result["resultStatus"] as String?

                when (status) {
                    "9000" -> payModel.showToast("支付成功")
                    "6001" -> payModel.showToast("支付已取消")
                    else -> if (status != null) payModel.showToast("支付失败: $status")
                }

                // 支付成功后返回上一页
                if (status == "9000") {
                    // The block has no suspension point, so handleEvent below still runs in this
                    // same pass after navigateUp.
                    navigator.navigateUp()
                }

                payModel.handleEvent(PaymentEvent.PaymentCompleted)
            }
            is PaymentState.Error -> {
                // The Error's own message is shown unchanged, and PaymentCompleted follows just as
                // it does for Success.
                payModel.showToast((paymentState as PaymentState.Error).message)
                payModel.handleEvent(PaymentEvent.PaymentCompleted)
            }
            // Nothing is done for these states, so no progress indicator appears on this screen.
            PaymentState.Idle, PaymentState.Loading -> {
                // 空实现
            }
        }
    }

    // Keying remember on navigator keeps the same back lambda across recompositions unless the
    // navigator itself changes.
    BaseScreenWithTopBar(onBack = remember(navigator) { { navigator.navigateUp() } }, "充值") {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(top = 10.dp),
        ) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(
                    containerColor = Color.White // 设置背景色
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
            ) {
                // 卡片内容
                Column(modifier = Modifier.padding(16.dp)) {
                    // No keyboard type or input filter is set, so any text can be entered here;
                    // only the later parse limits it.
                    OutlinedTextField(
                        value = amount,
                        onValueChange = { amount = it },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true
                    )
                    Checkbox(checked = isChecked, onCheckedChange = { isChecked = it })
                    // Only an empty string is refused here. For example, "0" opens the sheet and
                    // then reaches recharge as 0.0.
                    ColorButton(text = "充值", onClick = {
                        if (isChecked && amount.isNotEmpty()) {
                            showDialog = true
                        }
                    }, modifier = Modifier.fillMaxWidth().padding(top = 16.dp))
                }
                if (showDialog) {
                    // The sheet opens in its own window, so placing it inside the Card does not
                    // change the card's layout. The selection callback closes the sheet before it
                    // navigates or places an order.
                    PayDialog(amount, onDismiss = { showDialog = false }) { payType ->
                        showDialog = false
                        // 银行转账 (3) goes to the company accounts and the proof upload. Otherwise
                        // toIntOrNull yields null for text such as "12.5" or "abc", and for values
                        // beyond the Int range; the sheet then closes without any request. The
                        // recharge order (rechargeType as chosen here) is paid through PayViewModel:
                        // 支付宝 (1 here) with payMethod 2, WeChat with 4.
                        if (payType == 3) {
                            navigator.navigate(BankRechargeScreenDestination)
                        } else amount.toIntOrNull()?.let {
                            // For the input "100", toIntOrNull gives 100 and recharge receives
                            // 100.0. Whatever the callback then receives is passed to StartPayment
                            // as a string via toString.
                            model.recharge(it.toDouble(), payType) { result ->
                                payModel.handleEvent(PaymentEvent.StartPayment(result.toString(), if (payType == 1) 2 else payType))
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows the amount, three channel rows and a pay button. It never closes itself: closing is left
 * to onDismiss, or to the parent when a channel is confirmed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PayDialog(price: String, onDismiss: () -> Unit, onOptionSelected: (Int) -> Unit) {
    // confirmValueChange refuses the half-open state and skipPartiallyExpanded removes it, so the
    // sheet is either open fully or dismissed, never resized.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.fillMaxWidth(),
        sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = { it != SheetValue.PartiallyExpanded }
        ),
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = Color.White,
        dragHandle = {}
    ) {
        // Starts on the 支付宝支付 row (1). Whichever value is selected, 4, 1 or 3, is passed unchanged
        // as payType to onOptionSelected.
        var clickIndex by remember { mutableIntStateOf(1) }
        // The fixed 550dp height, together with the weighted Spacer below, keeps the pay button at
        // the bottom of the sheet however little room the rows take.
        Column(
            Modifier.fillMaxWidth().height(550.dp)
        ) {
            // The title is centred across the whole row, and the close icon sits at its end within
            // the same Box. The icon calls the same onDismiss as a swipe down or a tap outside the
            // sheet.
            Box(Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 12.dp), contentAlignment = Alignment.Center) {
                Text("账号充值", style = TextStyle(color = textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold))
                Image(
                    painter = painterResource(R.drawable.ic_pay_close),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.CenterEnd)
                        .noRippleClickable(
                            onClick = onDismiss
                        )
                )
            }
            Row(
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(vertical = 24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("￥", color = textPrimary, fontSize = 24.sp)
                // The price is shown exactly as typed, with no number formatting.
                Text(price, color = textPrimary, fontSize = 32.sp)
            }
            Divider(
                modifier = Modifier.fillMaxWidth().height(1.dp).padding(horizontal = 20.dp),
                color = background
            )
            Column (
                modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 10.dp, end = 12.dp)
                    .background(color = Color.White, shape = RoundedCornerShape(16.dp))
                    .padding(horizontal = 16.dp)
            ) {
                Text("支付方式", modifier = Modifier.padding(vertical = 12.dp), style = TextStyle(color = textHint, fontSize = 14.sp))
                // A row counts as selected when clickIndex equals its code. Tapping a row only
                // moves the selection; payment starts from the button below.
                PayItem(R.drawable.ic_wxpay, "微信支付", clickIndex == 4, onItemClick = { clickIndex = 4 })
                PayItem(R.drawable.ic_alipay, "支付宝支付", clickIndex == 1, onItemClick = { clickIndex = 1 })
                PayItem(R.drawable.ic_wallet_pay, "银行转账", clickIndex == 3, onItemClick = { clickIndex = 3 })
            }
            Spacer(Modifier.weight(1f))
            Column(Modifier.fillMaxWidth().height(63.dp).padding(bottom = 12.dp).navigationBarsPadding()) {
                // Passes the current code to the parent, which clears showDialog and so removes
                // this sheet.
                ColorButton(text = "去支付", onClick = {
                    onOptionSelected(clickIndex)
                }, modifier = Modifier
                    .padding(start = 12.dp, top = 8.dp, end = 12.dp), shape = CircleShape)
            }
        }
    }
}
