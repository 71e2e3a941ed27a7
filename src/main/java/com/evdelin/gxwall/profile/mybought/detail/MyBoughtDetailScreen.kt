/*
 * Shows the detail of one bought supply order. The screen asks SupplyOrderViewModel to load the
 * order once, then collects its detail state and builds each part of the page from the order's
 * integer status: the title, an optional express card, the goods card, an optional info card and a
 * bottom action bar. While detail is null, the content block draws nothing. Contacting the seller
 * and confirming receipt go through MyBoughtViewModel, while arbitration, refund and express
 * tracking navigate to other destinations. After receipt is confirmed, the detail is fetched again
 * so the status, title and buttons refresh.
 */
package com.evdelin.gxwall.profile.mybought.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.ramcosta.composedestinations.generated.destinations.ArbitrationScreenDestination
import com.ramcosta.composedestinations.generated.destinations.QueryExpressScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RefundScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.core.api.OrderSupplyDetail
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.pay.supply.GoodsCard
import com.evdelin.gxwall.pay.supply.SupplyOrderViewModel
import com.evdelin.gxwall.profile.mybought.MyBoughtViewModel
import com.evdelin.gxwall.profile.mysold.detail.InfoRow
import com.evdelin.gxwall.ui.components.ColorButton
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.primary
import com.evdelin.gxwall.ui.theme.secondary
import com.evdelin.gxwall.ui.theme.textPrimary

@Composable
fun MyBoughtDetailScreen(
    orderId: Long,
    viewModel: SupplyOrderViewModel = hiltViewModel(),
    boughtViewModel: MyBoughtViewModel = hiltViewModel(),
    navigator: DestinationsNavigator
) {

    // collectAsState turns the detail stream into Compose State, so each read of detail.value
    // below recomposes the screen when a newly loaded order arrives.
    val detail = viewModel.detail.collectAsState()

    // Keyed on Unit, the load runs once when the screen enters composition, not on every
    // recomposition. A different orderId passed to a screen that is already composed would not
    // start a new load.
    LaunchedEffect(Unit) {
        viewModel.orderDetail(orderId)
    }

    // Title follows the order status
    val titleText = when (detail.value?.status) {
        // Only statuses 1 and 2 get their own titles. A null detail (before loading finishes) and
        // every other status fall through to the else title.
        1 -> "待发货"
        2 -> "待收货"
        else -> "交易详情"
    }

    BaseScreenWithTopBar(
        onBack = { navigator.popBackStack() },
        title = titleText
    ) {
        // it is the loaded order. Every section and callback below captures this snapshot, so they
        // see a new order only after detail emits one.
        detail.value?.let {
            // weight(1f) makes this scrolling column share the parent's leftover space with
            // BottomActionBar, which has no weight of its own.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                // 物流信息
                if (it.status >= 2 && it.deliveryMethod == 1) {
                    // The express card appears only when status is 2 or higher and deliveryMethod
                    // is 1. For example, status 3 with deliveryMethod 2 shows no card.
                    ExpressCard(it, navigator)
                }

                // 商品信息
                GoodsCard(it)

                // 订单信息
                if (it.status >= 3) {
                    // Order information is shown only from status 3 upward, so a status-2 order
                    // shows just the goods and, possibly, the express card.
                    InfoCard(it)
                }
            }

            // The action bar decides from status which callbacks it offers. The lambdas built here
            // are passed in but only run when tapped.
            BottomActionBar(it, onContactSellerClick = {
                boughtViewModel.contactSeller(it.supplyId, it.sellerId)
            },
                onConfirmReceiptClick = {
                    boughtViewModel.confirmReceipt(it.supplyOrderId) {
                        // Runs from confirmReceipt's completion callback. It reloads by
                        // supplyOrderId, so the new status flows back through detail and redraws
                        // the title and buttons.
                        viewModel.orderDetail(it.supplyOrderId)
                    }
                },
                onArbitrateClick = remember(navigator, it) {
                    {
                        // The surrounding remember is keyed on navigator and the order, so this
                        // lambda is rebuilt only when either changes.
                        navigator.navigate(ArbitrationScreenDestination(it.sellerId, it.supplyOrderId, it.status))
                    }
                },
                onRefundClick = remember(navigator, it) {
                    {
                        // A null refundStatus is sent as -1, so the destination always receives an
                        // integer.
                        navigator.navigate(
                            RefundScreenDestination(
                                it.supplyOrderId,
                                it.refundStatus ?: -1,
                                it.sellerId
                            )
                        )
                    }
                })
        }

    }
}

@Composable
private fun ExpressCard(data: OrderSupplyDetail, navigator: DestinationsNavigator) {
    // The outer padding, then the white rounded background, then the inner padding give the card a
    // margin outside and an inset inside. The whole row is clickable without a ripple and opens
    // tracking for supplyOrderId.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .background(Color.White, shape = RoundedCornerShape(10.dp))
            .padding(12.dp)
            .noRippleClickable(onClick = remember(navigator, data) {
                {
                    navigator.navigate(
                        QueryExpressScreenDestination(data.supplyOrderId)
                    )
                }
            })
    ) {
        // A null express name or number shows as empty text rather than failing.
        Text(text = data.expressName ?: "", color = textPrimary, fontSize = 14.sp)
        // This weighted number text takes the free width, which pins the last text to the right
        // edge.
        Text(
            text = data.expressNumber ?: "",
            color = textPrimary,
            fontSize = 14.sp,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 4.dp),
        )
        Text(text = "查看物流", color = primary, fontSize = 14.sp)
    }
}

@Composable
fun InfoCard(data: OrderSupplyDetail) {
    // Uses the same padding, background and padding sequence as ExpressCard, so the two cards look
    // alike.
    Column(
        modifier = Modifier
            .padding(12.dp)
            .background(Color.White, shape = RoundedCornerShape(10.dp))
            .padding(12.dp)
    ) {
        InfoRow("订单编号", data.supplyOrderId.toString())
        InfoRow("下单时间", data.payTime)
        InfoRow("卖家昵称", data.sellerNickname)
        InfoRow(
            "支付方式", when (data.payMethod) {
                // Only payMethod values 1 and 2 have specific labels. Any other value, including
                // unexpected ones, shows the else label.
                1 -> "余额支付"
                2 -> "支付宝"
                else -> "微信"
            }
        )
        InfoRow(
            "发货方式",
            when (data.deliveryMethod) {
                // Value 1 is the same deliveryMethod that enables ExpressCard. Any value besides 1
                // and 2 falls to the else label.
                1 -> "快递包邮"
                2 -> "无需邮寄"
                else -> "买家自提"
            }
        )
        InfoRow("收货地址", data.addressDetails)
        InfoRow("收货人姓名", data.addressReceiver)
        InfoRow("联系电话", data.addressPhone)
    }
}

@Composable
fun BottomActionBar(
    data: OrderSupplyDetail,
    onContactSellerClick: () -> Unit,
    onConfirmReceiptClick: () -> Unit,
    onArbitrateClick: () -> Unit,
    onRefundClick: () -> Unit,
) {
    // navigationBarsPadding keeps the buttons clear of the system navigation bar. shadow(4.dp)
    // separates the bar from the scrolling content above it.
    Surface(
        modifier = Modifier
            .background(Color.White)
            .shadow(4.dp)
            .navigationBarsPadding()
    ) {
        when {
            // Statuses below 2, including 0 or negative values, get only the contact button.
            // Status 2 gets only the confirm button. Statuses 3 and up get the row of buttons.
            data.status < 2 -> {
                ColorButton(
                    "联系卖家", onContactSellerClick, modifier = Modifier
                        .padding(12.dp)
                        .height(40.dp),
                    textStyle = TextStyle(fontSize = 14.sp)
                )
            }

            data.status == 2 -> {
                ColorButton(
                    "确认收货", onConfirmReceiptClick, modifier = Modifier
                        .padding(12.dp)
                        .height(40.dp),
                    textStyle = TextStyle(fontSize = 14.sp)
                )
            }

            else -> {
                Row(
                    modifier = Modifier.padding(horizontal = 6.dp)
                ) {
                    if (data.status >= 3) {
                        // A null refundStatus picks the first label and any other value picks the
                        // second. Both labels call the same onRefundClick.
                        val refundTitle = when (data.refundStatus) {
                            null -> "发起退款"
                            else -> "退款信息"
                        }
                        ColorButton(
                            refundTitle, onRefundClick, modifier = Modifier
                                .padding(6.dp)
                                .height(40.dp)
                                .weight(1f),
                            containerColor = secondary,
                            contentColor = textPrimary,
                            textStyle = TextStyle(fontSize = 14.sp)
                        )

                        // Follows the same rule as the refund label, but uses arbitrationStatus
                        // and onArbitrateClick.
                        val arbTitle = when (data.arbitrationStatus) {
                            null -> "发起仲裁"
                            else -> "仲裁信息"
                        }
                        ColorButton(
                            arbTitle, onArbitrateClick, modifier = Modifier
                                .padding(6.dp)
                                .height(40.dp)
                                .weight(1f),
                            containerColor = secondary,
                            contentColor = textPrimary,
                            textStyle = TextStyle(fontSize = 14.sp)
                        )
                    }
                    // Every button in the row has weight 1f, so each gets an equal share of the
                    // width: a third each when all three are shown.
                    ColorButton(
                        "联系卖家", onContactSellerClick, modifier = Modifier
                            .padding(6.dp)
                            .height(40.dp)
                            .weight(1f),
                        textStyle = TextStyle(fontSize = 14.sp)
                    )
                }

            }
        }


    }
}
