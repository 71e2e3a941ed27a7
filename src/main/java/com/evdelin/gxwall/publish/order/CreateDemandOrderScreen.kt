/*
 * Shows the order-detail screen for a demand: it loads the order's price channels, lets the user
 * pick a payment method and sends the user on once payment finishes. A payment goes from PayDialog
 * to viewModel.createOrder. For method types 2 and 4 it then becomes a StartPayment event on
 * PayViewModel, and its outcome comes back through paymentState, which the LaunchedEffect below
 * turns into a toast. Every successful payment ends in paySuccess, which uses viewModel.isCreate
 * to choose the next screen. The channel list is read by position: index 1 feeds the reward row
 * and index 2 feeds the fee row.
 */
package com.evdelin.gxwall.publish.order

import android.app.Activity
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.EmptyResultBackNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.ui.BaseScreen
import com.evdelin.gxwall.core.ui.TopBar
import com.evdelin.gxwall.core.ui.TopBarOptions
import com.evdelin.gxwall.core.ui.UserState
import com.evdelin.gxwall.pay.PayViewModel
import com.evdelin.gxwall.pay.PaymentEvent
import com.evdelin.gxwall.pay.PaymentState
import com.evdelin.gxwall.ui.components.ColorButton
import com.evdelin.gxwall.ui.dialog.PayDialog
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.Background
import com.evdelin.gxwall.ui.theme.PriceColor
import com.evdelin.gxwall.ui.theme.TextHint
import com.evdelin.gxwall.ui.theme.TextPrimary
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.max

@Composable
fun CreateDemandOrderScreen(
    id: Long,count:Int,isCreate:Boolean, navigator: DestinationsNavigator,
    resultBackNavigator: ResultBackNavigator<String> = EmptyResultBackNavigator(),
    viewModel: CreateDemandOrderViewModel = hiltViewModel(),
    payModel: PayViewModel = hiltViewModel()
) {
    // Only the pay button sets this to true, and both dialog callbacks clear it first, so the
    // dialog is gone before order creation starts.
    var showDialog by remember { mutableStateOf(false) }
    val currentContext = LocalContext.current
    val paymentState by payModel.paymentState.collectAsState()
    val channel by viewModel.channel.collectAsState()

    // Keyed on id alone, so a change only to count, isCreate or resultBackNavigator does not run
    // init again.
    LaunchedEffect(id) {
        viewModel.init(id,count,isCreate,resultBackNavigator)
    }
    // Runs once when the screen enters composition; if the context is not an Activity, the safe
    // cast gives null and no activity is attached to the pay model.
    LaunchedEffect(Unit) {
        val maybeActivity = currentContext as? Activity
        maybeActivity?.let { payModel.attachActivity(it) }
    }
    // Restarts whenever paymentState changes to a different value; Idle and Loading need no
    // reaction here.
    LaunchedEffect(paymentState) {
        when (val state = paymentState) {
            PaymentState.Idle -> {}

            PaymentState.Loading -> {}

            is PaymentState.Success -> {
                Log.e("xygg", state.result.toString())
                // "9000" means paid, "6001" means cancelled by the user
                val resultStatus = state.result["resultStatus"]
                when (resultStatus) {
                    "9000" -> {
                        viewModel.showToast("支付成功")
                        paySuccess(navigator,viewModel)
                    }
                    "6001" -> {
                        viewModel.showToast("支付已取消")
                    }
                    else -> resultStatus?.let {
                        viewModel.showToast("支付失败: $it")
                    }
                }
                // Sent after every Success outcome, whether paid, cancelled or failed, and after
                // Error too, so the pay model always learns that the result was handled.
                payModel.handleEvent(PaymentEvent.PaymentCompleted)
            }

            is PaymentState.Error -> {
                viewModel.showToast(state.message)
                payModel.handleEvent(PaymentEvent.PaymentCompleted)
            }
        }
    }
    BaseScreen(
        backgroundColor = Background,
        content = {
            TopBar(
                options = TopBarOptions(
                    title = "订单明细",
                    backgroundColor = Color.Transparent
                ),
                onBack = { navigator.popBackStack() }
            )
            Column(modifier = Modifier
                .padding(start = 12.dp, end = 12.dp, top = 10.dp)
                .weight(1f),

                ){

                // The size check stops an out-of-range read: with three channels both rows show,
                // with two only the reward row shows, and with zero or one neither shows.
                if(channel.size>1){
                    var frequTotalPrice= channel.get(1).let {  it.money }

                    MoneyItem(viewModel,frequTotalPrice) {

                    }
                }


                // Needs at least three entries, because the fee comes from index 2.
                if(channel.size>2) {
                    var freeTotalPrice= channel.get(2).let {  it.money }
                    FreeItem(viewModel,freeTotalPrice) {
                    }
                }
            }
            Row(modifier = Modifier
                .fillMaxWidth()
                .height(90.dp)
                .background(Color.White)
                .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 42.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = "总计", style = TextStyle(color = TextPrimary, fontSize = 14.sp))
                // The total comes from the view model as it is and is not computed from the rows
                // above.
                Text(text = "￥"+viewModel.price,
                    Modifier
                        .padding(start = 8.dp, end = 18.dp)
                        .width(60.dp), style = TextStyle(color = PriceColor, fontSize = 14.sp))
                ColorButton(text = "去支付", onClick = {
                        showDialog = true
                })
            }
            if (showDialog) {
                PayDialog({
                    showDialog = false
                }, { itemType: Int ->
                    showDialog = false
                    // The chosen method type goes to the view model, and the order result it
                    // returns is passed on as a string of order info for the payment step.
                    viewModel.createOrder(itemType) { result ->
                        // channels 2 and 4 go through the payment flow, the others complete directly
                        if (itemType == 2 || itemType == 4) {
                            payModel.handleEvent(
                                PaymentEvent.StartPayment(
                                    orderInfo = result.toString(),
                                    payMethod = itemType
                                )
                            )
                        } else {
                            paySuccess(navigator, viewModel)
                        }
                    }
                })
            }
        },
    )
}
/**
 * A newly created demand goes to the requirement list; otherwise the screen returns to its caller,
 * and the safe call does nothing if there is no back navigator.
 */
private fun paySuccess(navigator: DestinationsNavigator, viewModel: CreateDemandOrderViewModel){
    if(viewModel.isCreate)  {
        viewModel.toMyRequirement(navigator)
    } else{
        viewModel.resultBackNavigator?.navigateBack()
    }
}
/**
 * Shows the resource amount d with a checkbox driven by check1, plus a hint row when the larger of
 * the user's energy and broadBand is below d. For example, energy 3.0 and broadBand 5.0 give 5.0,
 * so d 6.0 shows the hint but d 5.0 does not. A missing user or missing field counts as 0.0, so
 * any positive d then shows the hint.
 */
@Composable
fun ResItem(viewModel: CreateDemandOrderViewModel, d: Double,callback:()->Unit){
    val userInfo= UserState.userInfo.collectAsState()
    val currentUserInfo = userInfo.value
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(Color.White, RoundedCornerShape(8.dp))
        .padding(start = 12.dp, end = 12.dp, bottom = 6.dp)
        .noRippleClickable(onClick = callback)
        , verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(
                modifier = Modifier.padding(top = 16.dp, bottom = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = "资源", style = TextStyle(color = TextPrimary, fontSize = 14.sp))
                Text(text = d.toString(), modifier = Modifier
                    .padding(start = 12.dp)
                    .weight(1f), style = TextStyle(color = TextPrimary, fontSize = 14.sp))
                Image(
                    painter = painterResource(if(viewModel.check1)R.drawable.ic_checkbox_round_checked else R.drawable.ic_checkbox_round_uncheck),
                    contentDescription = null
                )
            }
            // Hint shown when neither energy nor broadband covers the required amount
            if (max(currentUserInfo?.energy?:0.0,currentUserInfo?.broadBand?:0.0)<d ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 10.dp)
                        .height(24.dp)
                        .background(Background, RoundedCornerShape(4.dp)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_grey_tip),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 16.dp, end = 2.dp)
                            .size(14.dp)
                    )
                    Text(
                        text = "能量/宽带不足，使用支付置换所需资源完成发布",
                        style = TextStyle(color = TextHint, fontSize = 12.sp)
                    )
                }
            }
        }
}
@Composable
fun MoneyItem(viewModel: CreateDemandOrderViewModel, d: Double, callback:()->Unit){
    Row(
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth()
            .height(54.dp)
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(horizontal = 16.dp)
            .noRippleClickable(onClick = callback),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = "赏金", style = TextStyle(color = TextPrimary, fontSize = 14.sp))
        // Only this total is rounded; the breakdown text below prints d through Double.toString.
        Text(
            text = "￥"+BigDecimal(d).multiply(BigDecimal(viewModel.count)).setScale(2, RoundingMode.HALF_UP),
            modifier = Modifier.padding(horizontal = 12.dp),
            style = TextStyle(color = TextPrimary, fontSize = 14.sp)
        )
        Text(text = d.toString()+"x"+viewModel.count+"人", modifier = Modifier.weight(1f), style = TextStyle(color = TextHint, fontSize = 12.sp))
        Image(
            painter = painterResource(if(viewModel.check2)R.drawable.ic_checkbox_round_checked else R.drawable.ic_checkbox_round_uncheck),
            contentDescription = null
        )
    }

}
@Composable
fun FreeItem(viewModel: CreateDemandOrderViewModel, d: Double, callback:()->Unit){
    Row(
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth()
            .height(54.dp)
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(horizontal = 16.dp)
            .noRippleClickable(onClick = callback),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = "交易费", style = TextStyle(color = TextPrimary, fontSize = 14.sp))
        Text(
            text = "￥" + d, modifier = Modifier
                .padding(horizontal = 12.dp)
                .weight(1f), style = TextStyle(color = TextPrimary, fontSize = 14.sp)
        )
        Image(
            painter = painterResource(if(viewModel.check2)R.drawable.ic_checkbox_round_checked else R.drawable.ic_checkbox_round_uncheck),
            contentDescription = null
        )
    }
}
