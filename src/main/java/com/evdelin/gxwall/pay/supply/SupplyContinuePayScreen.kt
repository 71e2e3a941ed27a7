/*
 * Shows the screen for resuming payment on a supply order, with the order's address, goods details
 * and a bottom bar holding the total and a countdown pay button. Order details load once by
 * orderId from SupplyOrderViewModel, and nothing below the top bar appears until they arrive.
 * Picking a new address goes through the address list screen, and the picked address comes back
 * through the result recipient into AddressViewModel. Tapping pay opens PayDialog, and the chosen
 * pay type goes to viewModel.payOrder. Depending on that type, the screen either pops straight
 * back or hands the callback value to PayViewModel, whose paymentState is watched for the final
 * outcome.
 */
package com.evdelin.gxwall.pay.supply

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.ramcosta.composedestinations.generated.destinations.AddressListScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.EmptyResultRecipient
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.api.AddressInfo
import com.evdelin.gxwall.core.api.OrderSupplyDetail
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.pay.PayViewModel
import com.evdelin.gxwall.pay.PaymentEvent
import com.evdelin.gxwall.pay.PaymentState
import com.evdelin.gxwall.profile.mysold.detail.InfoRow
import com.evdelin.gxwall.profile.settings.address.AddressCard
import com.evdelin.gxwall.profile.settings.address.AddressViewModel
import com.evdelin.gxwall.ui.components.ColorButton
import com.evdelin.gxwall.ui.dialog.PayDialog
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.dividerColor
import com.evdelin.gxwall.ui.theme.priceColor
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textPrimary
import com.evdelin.gxwall.ui.theme.textSecondary

/**
 * Collects three Hilt view models and reacts to their state, so the order details, the selected
 * address and the payment state each recompose the screen independently.
 */
@Composable
fun SupplyContinuePayScreen(
    orderId: Long,
    navigator: DestinationsNavigator,
    viewModel: SupplyOrderViewModel = hiltViewModel(),
    addressViewModel: AddressViewModel = hiltViewModel(),
    payModel: PayViewModel = hiltViewModel(),
    recipient: ResultRecipient<AddressListScreenDestination, AddressInfo> = EmptyResultRecipient()
) {
    val detail by viewModel.detail.collectAsState()
    LaunchedEffect(Unit) {
        viewModel.orderDetail(orderId)
    }
    val addr by addressViewModel.selectAddress.collectAsState()
    // Results come back from AddressListScreenDestination. Only NavResult.Value is handled; any
    // other result, such as the user backing out, leaves the current address unchanged.
    recipient.onNavResult {
        when (it) {
            is NavResult.Value -> {
                // detail?.supplyOrderId is null if the order details have not loaded yet, so the
                // selection is then passed without an order id.
                addressViewModel.userSelectAddress(it.value, detail?.supplyOrderId)
            }
            else -> {
            }
        }
    }

    val context = LocalContext.current
    val paymentState by payModel.paymentState.collectAsState()
    // Keyed on Unit, this runs once per entry into composition. If LocalContext is not an
    // Activity, attachActivity is never called for this screen.
    LaunchedEffect(Unit) {
        // 初始化支付相关设置
        if (context is Activity) {
            payModel.attachActivity(context)
        }
    }

    // Keyed on paymentState, so the effect restarts on every new state. Success and Error each
    // reset the state through PaymentCompleted, which means a later payment can produce a fresh
    // state change instead of leaving a stale outcome in place.
    LaunchedEffect(paymentState) {
        when (val state = paymentState) {
            is PaymentState.Success -> {
                // A missing "resultStatus" entry gives null, which falls into the else branch. The
                // resultStatus?.let there then shows no toast, but the state is still reset.
                val resultStatus = (state.result["resultStatus"] as String?)
                when (resultStatus) {
                    "9000" -> {
                        // 支付成功
                        viewModel.showToast("支付成功")
                        // Only the "9000" status leaves the screen; the other statuses keep the
                        // user here and only show a toast.
                        payFinished(navigator)
                    }
                    "6001" -> {
                        // 支付被取消
                        viewModel.showToast("支付已取消")
                    }
                    else -> {
                        // 支付失败
                        resultStatus?.let {
                            viewModel.showToast("支付失败: $resultStatus")
                        }
                    }
                }
                payModel.handleEvent(PaymentEvent.PaymentCompleted) // 重置支付状态
            }
            is PaymentState.Error -> {
                viewModel.showToast(state.message)
                payModel.handleEvent(PaymentEvent.PaymentCompleted) // 重置支付状态
            }
            else -> {}
        }
    }

    // Held with remember rather than rememberSaveable, so an open dialog is not restored after the
    // activity is recreated.
    var showDialog by remember { mutableStateOf(false) }
    BaseScreenWithTopBar(
        onBack = { navigator.popBackStack() },
        title = "继续支付"
    ) {
        // weight(1f) makes the scrolling column take only the height left over, which keeps the
        // divider and bottom bar pinned below it.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Nothing is drawn in the scroll area while detail is null. The address card shows
            // only when deliveryMethod is 1, which GoodsCard labels "快递包邮".
            detail?.let {
                if (it.deliveryMethod == 1) {
                    OrderAddressCard(navigator, addr, it) // 地址栏
                }
                GoodsCard(it) // 订单商品卡片
            }
        }

        // 膨胀卡片和内容栏的间隔
        Divider(Modifier.height(1.dp), background)

        detail?.let {
            BottomBar(viewModel, it) { showDialog = true } // 底部固定栏
        }

        if (showDialog) {
            // The first lambda only dismisses the dialog. The second closes the dialog before
            // calling payOrder, so it cannot be confirmed twice while the request runs.
            PayDialog({ showDialog = false }) { payType ->
                showDialog = false
                // The callback value reaches PayViewModel as a string only for pay types 2 and 4;
                // every other type pops back as soon as payOrder calls back.
                viewModel.payOrder(orderId, payType) {
                    if (payType != 2 && payType != 4) {
                        payFinished(navigator)
                    } else {
                        payModel.handleEvent(
                            PaymentEvent.StartPayment(
                                it.toString(),
                                payType
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Pops exactly one back-stack entry, returning to whatever screen opened this one.
 */
private fun payFinished(navigator: DestinationsNavigator) {
    navigator.popBackStack()
}

@Composable
private fun BottomBar(
    viewModel: SupplyOrderViewModel,
    detail: OrderSupplyDetail,
    onPayClick: () -> Unit
) {
    // navigationBarsPadding is applied inside the fixed 56dp height, so the system navigation
    // inset is taken out of that height rather than added to it.
    Row(
        Modifier
            .background(Color.White)
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 16.dp)
            .navigationBarsPadding(),
        Arrangement.Start,
        Alignment.CenterVertically
    ) {
        Text(
            text = "总计",
            color = textSecondary,
            fontSize = 14.sp
        )
        // Shows sellTotalPrice for the total, while GoodsCard shows setPrice for the unit line.
        Text(
            text = "￥" + detail.sellTotalPrice.toString(),
            color = priceColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
        // The pay button's label and its enabled state both come from this countdown string.
        val timeLeft by viewModel.timeLeft.collectAsState()
        // The view model ends the countdown at "继续支付 剩余00小时00分00秒" and starts at "00小时00分00秒".
        val ended = timeLeft.endsWith("00小时00分00秒")
        // Any timeLeft ending in "00小时00分00秒" disables the button and replaces its label with
        // "支付已结束". For example, "继续支付 剩余00小时00分00秒" gives ended = true.
        ColorButton(
            if (!ended) timeLeft else "支付已结束",
            onPayClick,
            Modifier.padding(start = 8.dp),
            containerColor = dividerColor,
            contentColor = textPrimary,
            enabled = !ended,
            textStyle = TextStyle(fontSize = 13.sp)
        )
    }
}

@Composable
private fun OrderAddressCard(
    navigator: DestinationsNavigator,
    info: AddressInfo?,
    detail: OrderSupplyDetail
) {
    // Falls back to the address stored on the order when the user has not picked one in
    // AddressViewModel. The fields the order does not carry are filled with 0.
    val addr = info ?: AddressInfo(
        0,
        detail.addressDivision,
        detail.addressDetails,
        0,
        0,
        detail.addressPhone,
        detail.addressReceiver
    )
    // padding comes before background, so the 12dp/10dp acts as an outer margin and the white
    // rounded area sits inside it.
    Column(
        Modifier
            .fillMaxWidth()
            .height(108.dp)
            .padding(horizontal = 12.dp, vertical = 10.dp)
            .background(Color.White, RoundedCornerShape(10.dp))
            .clickable {
                // Both this click and the AddressCard click open the address list in selection
                // mode. The choice returns through the recipient in SupplyContinuePayScreen.
                navigator.navigate(
                    AddressListScreenDestination(
                        selectAddress = true
                    )
                )
            },
        Arrangement.Center,
        Alignment.Start
    ) {
        // weight(1f) gives the card all of the 108dp height except what the divider line image
        // needs.
        Box(Modifier.weight(1f), Alignment.TopStart) {
            AddressCard(
                addr,
                showRightArrow = false,
            ) { // 点击卡片切换地址
                navigator.navigate(
                    AddressListScreenDestination(
                        selectAddress = true
                    )
                )
            }
        }

        Image(
            painter = painterResource(R.drawable.ic_address_line),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 6.dp,
                    vertical = 0.dp
                )
        )
    }
}

// 订单商品卡片
@Composable
fun GoodsCard(data: OrderSupplyDetail) {
    // Padding, then background, then padding again: the first gives a 12dp/10dp outer margin, and
    // the 16dp gives inner spacing inside the white rounded card.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 12.dp,
                vertical = 10.dp
            )
            .background(Color.White, RoundedCornerShape(10.dp))
            .padding(16.dp),
        Arrangement.Top,
        Alignment.Start
    ) {
        Row(
            Modifier.padding(bottom = 24.dp),
            Arrangement.Start,
            Alignment.Top
        ) {
            val context = LocalContext.current
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(data.thumbUrl)
                    .crossfade(enable = true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        end = 12.dp,
                        bottom = 5.dp
                    )
                    .size(96.dp)
                    .clip(RoundedCornerShape(8.dp))
            )

            // 101dp matches the image's 96dp size plus its 5dp bottom padding. SpaceBetween then
            // keeps the title at the top and the price level with the image's bottom edge.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .height(101.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = data.title,
                    color = textPrimary,
                    fontSize = 15.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.padding(start = 2.dp)
                )
                // A specificationName of "红色" with buyCount 2 shows as "红色   x2".
                Text(
                    text = data.specificationName + "   x" + data.buyCount,
                    color = textHint,
                    fontSize = 12.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.padding(start = 2.dp)
                )
                Text(
                    text = "￥" + data.setPrice,
                    color = priceColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }

        // Any deliveryMethod other than 1 or 2, including unexpected values, is shown as "买家自提".
        InfoRow(
            "配送服务",
            when (data.deliveryMethod) {
                1 -> "快递包邮"
                2 -> "无需邮寄"
                else -> "买家自提"
            },
            false
        )
        // The supply order id is shown as the order number, not the orderId passed to the screen.
        InfoRow("订单编号", data.supplyOrderId.toString(), false)
        InfoRow("下单时间", data.submitTime, false)
        InfoRow("备注说明", data.notes, false)
    }
}
