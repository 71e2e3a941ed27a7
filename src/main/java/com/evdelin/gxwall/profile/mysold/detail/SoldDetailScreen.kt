/*
 * Shows the detail page for an order the user has sold. The screen asks the view model to load the
 * detail by id and collects the detail flow. Once the detail is non-null it shows an express card
 * (delivery method 1 only), a goods card with the price breakdown, an order info card and a bottom
 * action bar. The express card edits the view model's company, number and phone form, and the
 * bar's ship button submits that form. The other buttons open a chat with the buyer or go to the
 * express query, arbitration or refund screens, each keyed by supplyOrderId.
 */
package com.evdelin.gxwall.profile.mysold.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.api.OrderSupplyDetail
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.ui.components.ColorButton
import com.evdelin.gxwall.ui.components.RightCursorTextField
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.priceColor
import com.evdelin.gxwall.ui.theme.primary
import com.evdelin.gxwall.ui.theme.secondary
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textPrimary
import com.ramcosta.composedestinations.generated.destinations.ArbitrationScreenDestination
import com.ramcosta.composedestinations.generated.destinations.QueryExpressScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RefundScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Overload that only starts the detail load and draws nothing. LaunchedEffect is keyed on id, so
 * passing a different id cancels the running effect and requests the new order.
 */
@Composable
fun SoldDetailScreen(
    viewModel: SoldDetailViewModel,
    id: Long,
) {
    // 进入页面时请求 detail
    LaunchedEffect(id) {
        viewModel.orderDetail(id)
    }
}

/**
 * Main entry. The view model comes from hiltViewModel, which by default is scoped to the current
 * navigation entry. navigator handles back and the follow-up screens, and id is the order that is
 * loaded and acted on.
 */
@Composable
fun SoldDetailScreen(
    id: Long,
    navigator: DestinationsNavigator,
    model: SoldDetailViewModel = hiltViewModel(),
) {
    // The title is Compose state in the view model. It switches between the ship and detail
    // wording once the detail arrives.
    BaseScreenWithTopBar(
        onBack = { navigator.popBackStack() },
        title = model.title
    ) {
        // collectAsState starts from the flow's current value, which stays null until orderDetail
        // stores a result. Until then every card and the action bar below are skipped.
        val data by model.detail.collectAsState()
        // Keyed on Unit, so the request runs once when this content enters composition and not on
        // recomposition. A new id alone does not refetch unless this content leaves and re-enters
        // composition.
        LaunchedEffect(key1 = Unit) {
            model.orderDetail(id)
        }
        // weight(1f) makes the scrolling column share the parent's height with the action bar that
        // follows, so long content scrolls instead of pushing the bar away.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            // Copying the delegated state into a local val allows the smart cast to non-null. A
            // property read through a delegate cannot be smart cast.
            val detail = data
            // 详情数据容器
            if (detail != null) {
                // 快递卡片
                if (data?.deliveryMethod == 1) {
                    ExpressCard(
                        model = model,
                        data = detail
                    ) {
                        // Reached only when expressTime is set. The logistics query is keyed by
                        // supplyOrderId.
                        navigator.navigate(QueryExpressScreenDestination(detail.supplyOrderId))
                    }
                }
                // 商品卡片
                GoodsCard(data = detail)
                // 订单信息
                OrderInfo(detail)
            }
        }
        // 底部按钮栏
        val detail = data
        // Same local copy for the smart cast; the bar stays hidden until the detail has loaded.
        if(detail != null){
            // Ship submits the view model's form for this id. Contact opens the chat with the
            // buyer's id. Arbitration passes buyerId, supplyOrderId and status. Refund passes
            // refundStatus (or -1 when it is null) and sellerId.
            BottomActionBar(
                data = detail,
                onExpressClick = { model.myOrderSetExpress(id) },
                onContactSellerClick = { model.contactSeller(detail.supplyId, detail.buyerId) },
                onArbitrateClick = {
                    navigator.navigate(
                        ArbitrationScreenDestination(
                            detail.buyerId,
                            detail.supplyOrderId,
                            detail.status
                        )
                    )
                },
                onRefundClick = { navigator.navigate(RefundScreenDestination(detail.supplyOrderId,detail.refundStatus?:-1,detail.sellerId)) }
            )
        }
    }
}

/**
 * 快递信息卡片
 */
@Composable
private fun ExpressCard(
    model: SoldDetailViewModel,
    data: OrderSupplyDetail,
    expressGetClick: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    Column(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 10.dp)
            .background(color = Color.White, shape = RoundedCornerShape(10.dp))
    ) {
        // 物流公司
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(54.dp)
                .padding(horizontal = 16.dp)
                .noRippleClickable {
                    // expressTime decides what the row does. When it is null the row opens the
                    // company action sheet; otherwise it opens the logistics query.
                    if (data.expressTime == null) {
                        model.selectCompany()
                    } else {
                        expressGetClick()
                    }
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Same null check as the click handler, so the row's label and its tap action always
            // match.
            if (data.expressTime == null) {
                // 还未选择快递公司
                Text(
                    modifier = Modifier.weight(1f),
                    text = "快递公司",
                    style = TextStyle(color = textPrimary, fontSize = 14.sp)
                )
                // Shows the hint in the hint colour until a company is picked, then the picked
                // name in the primary colour. The value is the view model's company state, which
                // the action sheet options write.
                Text(
                    text = if (model.company.isEmpty()) "选择快递公司" else model.company,
                    style = TextStyle(
                        color = if (model.company.isEmpty()) textHint else primary,
                        fontSize = 14.sp
                    )
                )
                Image(
                    painter = painterResource(R.drawable.ic_arrow_right_gray),
                    contentDescription = null
                )
            } else {
                //填写过快递公司 那现在就显示查看物流
                Text(
                    text = data.expressName ?: "",
                    style = TextStyle(color = textPrimary, fontSize = 14.sp)
                )
                // weight(1f) lets the tracking number fill the middle so the query link stays at
                // the right edge. A null name or number shows as empty text.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp),
                    text = data.expressNumber ?: "",
                    style = TextStyle(color = textPrimary, fontSize = 14.sp)
                )
                Text(
                    text = "查看物流",
                    style = TextStyle(color = primary, fontSize = 14.sp)
                )
            }
        }
        // 快递单号
        if (data.expressNumber == null) {
            // The number and phone rows check expressNumber, not expressTime. They appear only
            // while the detail has no tracking number.
            Divider(
                color = background,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(54.dp)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = "快递单号",
                    style = TextStyle(color = textPrimary, fontSize = 14.sp)
                )
                // Each edit goes into the view model's expressNumber state, which
                // myOrderSetExpress reads when the ship button is pressed.
                RightCursorTextField(
                    value = model.expressNumber,
                    onValueChange = model::updateExpressNumber,
                    placeholder = "请输入快递单号"
                )
            }
        }
        // 联系电话
        if (data.expressNumber == null) {
            Divider(
                color = background,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(54.dp)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = "联系电话",
                    style = TextStyle(color = textPrimary, fontSize = 14.sp)
                )
                // Writes to expressPhone, the only form field that orderDetail never fills from
                // the server.
                RightCursorTextField(
                    value = model.expressPhone,
                    onValueChange = model::updateExpressPhone,
                    placeholder = "请输入联系人电话"
                )
            }
        }
    }
}

/**
 * 商品卡片
 * @param data 订单详情
 */
@Composable
private fun GoodsCard(data: OrderSupplyDetail) {
    // Inner padding is applied after the background, so the white rounded area includes the 12 dp
    // gap around the content.
    Column(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .background(color = Color.White, shape = RoundedCornerShape(10.dp))
            .padding(12.dp)
    ) {
        // 商品信息
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            AsyncImage(
                model = data.thumbUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(80.dp)
                    .clip(RoundedCornerShape(8.dp)),
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp)
                    .height(80.dp),
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = data.title,
                    style = TextStyle(
                        color = textPrimary,
                        fontSize = 12.sp
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                // Joins the spec name and the quantity with spaces. For example, spec "Red" with
                // buyCount 2 shows "Red   x2".
                Text(
                    text = data.specificationName + "   x" + data.buyCount,
                    style = TextStyle(
                        color = textHint,
                        fontSize = 10.sp
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                Text(
                    text = "￥" + data.setPrice,
                    style = TextStyle(
                        color = priceColor,
                        fontSize = 12.sp,
                    )
                )
            }
        }
        Spacer(Modifier.height(20.dp))
        // These price rows pass needSpaceBetween = false, which in InfoRow gives the larger 6 dp
        // vertical padding.
        InfoRow(
            title = "成交价",
            desc = "￥" + data.sellTotalPrice,
            needSpaceBetween = false
        )
        // onTipClick is an empty lambda, so the tip icon that InfoRow adds for this title responds
        // to taps without any effect.
        InfoRow(
            title = "平台服务费",
            desc = "￥" + data.platformFee,
            needSpaceBetween = false,
            onTipClick = {})
        // 预估收入 = 成交价格-平台服务费
        val income = BigDecimal(data.sellTotalPrice.toString())
            .subtract(BigDecimal(data.platformFee.toString()))
            .setScale(2, RoundingMode.HALF_UP)
        // income is built from BigDecimal of each value's string form, so binary double error does
        // not enter the subtraction, then rounded half-up to two places. For example, 100.0 minus
        // 0.6 gives 99.4, shown as 99.40, and a difference of 10.005 shows as 10.01. toPlainString
        // avoids exponent notation.
        InfoRow(
            title = "预估收入",
            desc = "￥" + income.toPlainString(),
            needSpaceBetween = false,
        )
        // Notes are shown as given, with no currency prefix, so they get the default font weight.
        InfoRow(
            title = "描述备注",
            desc = data.notes,
            needSpaceBetween = false,
        )
        Spacer(Modifier.height(20.dp))
    }
}


/**
 * Label on the left, value pushed to the right. needSpaceBetween true gives 3 dp vertical padding
 * and false gives 6 dp. onTipClick is only used when the title is exactly the platform fee label.
 */
@Composable
fun InfoRow(
    title: String,
    desc: String,
    needSpaceBetween: Boolean = true,
    onTipClick: (() -> Unit)? = null
) {
    Row(
        modifier = Modifier.padding(vertical = if (needSpaceBetween) 3.dp else 6.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = title,
            style = TextStyle(
                color = textPrimary,
                fontSize = 12.sp
            )
        )
        // The tip icon depends on this exact title text, so changing the label string elsewhere
        // drops the icon.
        if (title == "平台服务费") {
            Image(
                modifier = Modifier
                    .padding(2.dp)
                    .size(12.dp)
                    .clickable {
                        // With a null callback, tapping the icon does nothing.
                        onTipClick?.invoke()
                    },
                painter = painterResource(id = R.drawable.ic_grey_tip),
                contentDescription = null
            )
        }
        // Takes up the free width so the value sits at the right edge.
        Spacer(Modifier.weight(1f))
        // Values starting with ￥ get W400 weight. Other values pass null, which leaves the weight
        // to the default.
        Text(
            text = desc,
            modifier = Modifier.padding(start = 20.dp),
            style = TextStyle(
                color = textPrimary,
                fontSize = 12.sp,
                fontWeight = if (desc.startsWith("￥")) FontWeight.W400 else null
            )
        )
    }
}

/**
 * 订单信息
 */

@Composable
private fun OrderInfo(data: OrderSupplyDetail) {
    // Every value is shown as returned, except pay method, delivery method and refund status,
    // which are mapped to labels.
    Column(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .background(color = Color.White, shape = RoundedCornerShape(10.dp))
            .padding(12.dp)
    ) {
        InfoRow(
            title = "订单编号",
            desc = data.supplyOrderId.toString(),
        )
        InfoRow(
            title = "下单时间",
            desc = data.payTime,
        )
        InfoRow(
            title = "买家昵称",
            desc = data.buyerNickname,
        )
        // 支付方式，0微信；1余额支付；2支付宝
        InfoRow(
            title = "支付方式",
            desc = when (data.payMethod) {
                // Any payMethod other than 1 or 2, including unknown codes, shows as WeChat.
                1 -> "余额支付"
                2 -> "支付宝"
                else -> "微信"
            }
        )
        // 收货方式，0买家自提；1快递包邮；2无需邮寄
        InfoRow(
            title = "发货方式",
            desc = when (data.deliveryMethod) {
                // Likewise, any deliveryMethod other than 1 or 2 reads as buyer pickup. Value 1 is
                // the same code that shows ExpressCard.
                1 -> "快递包邮"
                2 -> "无需邮寄"
                else -> "买家自提"
            }
        )
        InfoRow(
            title = "收货地址",
            desc = data.addressDetails,
        )
        InfoRow(
            title = "收货人姓名",
            desc = data.addressReceiver,
        )
        InfoRow(
            title = "联系电话",
            desc = data.addressPhone,
        )
        // 退款状态(0未退款 1已退款 2退款失败)
        data.refundStatus?.let { refundStatus ->
            if (refundStatus > 0) {
                // Shown only for a positive status. 1 reads as success, and any other positive
                // value (not just 2) reads as failure. A null or 0 status adds no row.
                InfoRow(
                    title = "退款状态",
                    desc = if (refundStatus == 1) "退款成功" else "退款失败",
                )
            }
        }

    }
}


/**
 * 底部按钮栏
 * @param onExpressClick 发货按钮点击回调
 * @param onContactSellerClick 联系买家按钮点击回调
 * @param onArbitrateClick 仲裁按钮点击回调
 * @param onRefundClick 退款信息按钮点击回调
 */
@Composable
private fun BottomActionBar(
    data: OrderSupplyDetail,
    onExpressClick: () -> Unit,
    onContactSellerClick: () -> Unit,
    onArbitrateClick: () -> Unit,
    onRefundClick: () -> Unit
) {
    // Status 1 shows a single ship button. Every other status shows a row in which each visible
    // button gets an equal share of the width through weight(1f).
    Surface(
        modifier = Modifier
            .background(color = Color.White)
            .shadow(elevation = 4.dp)
            .navigationBarsPadding(),
    ) {
        // Status 1 is the only one that can submit the shipping form from this screen.
        if (data.status == 1) {
            // 发货
            ColorButton(
                text = "发货",
                onClick = onExpressClick,
                modifier = Modifier
                    .padding(12.dp)
                    .height(40.dp),
                textStyle = TextStyle(fontSize = 14.sp)
            )
        } else {
            // 按钮依次排列
            Row(
                modifier = Modifier.padding(horizontal = 6.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // 退款信息
                if ((data.status >= 3) && (data.refundStatus != null)) {
                    // Needs status 3 or above and a non-null refundStatus. A refundStatus of 0
                    // still shows this button.
                    ColorButton(
                        text = "退款信息",
                        onClick = onRefundClick,
                        contentColor = textPrimary,
                        containerColor = secondary,
                        textStyle = TextStyle(fontSize = 14.sp),
                        modifier = Modifier
                            .padding(6.dp)
                            .height(40.dp)
                            .weight(1f),
                    )
                }
                // 发起仲裁
                if (data.status >= 3) {
                    // Status 3 or above adds arbitration. The label reads as starting arbitration
                    // while arbitrationStatus is null and as arbitration info otherwise. For
                    // example, status 3 with refundStatus 1 shows three buttons of a third each,
                    // and status 2 shows only contact.
                    ColorButton(
                        text = if (data.arbitrationStatus == null) "发起仲裁" else "仲裁信息",
                        onClick = onArbitrateClick,
                        contentColor = textPrimary,
                        containerColor = secondary,
                        textStyle = TextStyle(fontSize = 14.sp),
                        modifier = Modifier
                            .padding(6.dp)
                            .height(40.dp)
                            .weight(1f),
                    )
                }
                // 联系买家
                ColorButton(
                    text = "联系买家",
                    onClick = onContactSellerClick,
                    textStyle = TextStyle(fontSize = 14.sp),
                    modifier = Modifier
                        .padding(6.dp)
                        .height(40.dp)
                        .weight(1f),
                )
            }
        }
    }
}
