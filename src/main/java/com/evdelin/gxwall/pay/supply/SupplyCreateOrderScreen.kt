/*
 * Shows an order-confirmation page for one supply item, from loading its details and the user's
 * addresses through to starting payment and reacting to the result. The page stacks several cards
 * above a bottom bar: goods and spec, quantity, address, delivery and remark. All of them read
 * shared fields of SupplyOrderViewModel such as selectSpecIndex, num and remark, and
 * selectSpecIndex == -1 means no spec is chosen yet. Addresses come back from the address list
 * through the result recipient. Payment outcomes arrive as PayViewModel.paymentState, and a
 * success pops this page and opens the bought list.
 */
package com.evdelin.gxwall.pay.supply

import android.app.Activity
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.generated.destinations.AddressListScreenDestination
import com.ramcosta.composedestinations.generated.destinations.MyBoughtScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.EmptyResultRecipient
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import com.evdelin.gxwall.core.api.AddressInfo
import com.evdelin.gxwall.core.api.SupplyDetailVO
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.pay.PayViewModel
import com.evdelin.gxwall.pay.PaymentEvent
import com.evdelin.gxwall.pay.PaymentState
import com.evdelin.gxwall.profile.settings.address.AddressCard
import com.evdelin.gxwall.profile.settings.address.AddressViewModel
import com.evdelin.gxwall.supply.detail.SpecificationSelection
import com.evdelin.gxwall.ui.components.ColorButton
import com.evdelin.gxwall.ui.components.RightTextField
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.priceColor
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textPrimary
import com.evdelin.gxwall.ui.theme.textSecondary
import com.evdelin.gxwall.R
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * supplyId keys the detail and address loading. specificationId is only used by GoodsCard to pick
 * the spec selected at first. The three view models are scoped by Hilt to this destination.
 */
@Destination<RootGraph>
@Composable
fun SupplyCreateOrderScreen(
    supplyId: Long,
    specificationId: Long,
    navigator: DestinationsNavigator,
    viewModel: SupplyOrderViewModel = hiltViewModel(),
    addressModel: AddressViewModel = hiltViewModel(),
    payModel: PayViewModel = hiltViewModel(),
    recipient: ResultRecipient<AddressListScreenDestination, AddressInfo> = EmptyResultRecipient()
) {

    Log.e("network", "==========")

    // Kept as a State rather than read here, so only the composables that read its value recompose
    // when the selection changes.
    val selectAddress = addressModel.selectAddress.collectAsState()

    // A Value result from the address list replaces the selected address. A cancelled result
    // reloads the list, which drops a selected address that was deleted there.
    recipient.onNavResult {
        if (it is NavResult.Value) {
            Log.e("network", "修改地址")
            addressModel.userSelectAddress(it.value)
        } else {
            addressModel.fetchAddresses()
        }
    }

    // 支付页面的逻辑

    val context = LocalContext.current

    // Delegating with by makes every new PaymentState recompose the screen and restart the
    // LaunchedEffect keyed on it below.
    val state by payModel.paymentState.collectAsState()
    // 绑定Activity
    LaunchedEffect(Unit) {
        // The cast is safe: if LocalContext is a wrapper rather than the Activity itself, nothing
        // is attached.
        val activity = context as? Activity
        activity?.let { payModel.attachActivity(it) }
    }
    // 处理支付宝返回的支付结果
    LaunchedEffect(state) {
        // Copying the delegated state into a local val is what lets the is-checks smart-cast,
        // since a delegated property cannot be smart-cast.
        when (val currentState = state) {
            is PaymentState.Success -> {
                // The result map is read by its "resultStatus" key. For example,
                // {"resultStatus":"6001"} only shows the cancel toast and stays on the page. A map
                // without that key falls into else and shows no toast at all.
                when (currentState.result["resultStatus"]) {
                    "9000" -> {
                        viewModel.showToast("支付成功")
                        // Only the "9000" branch leaves the page; every other status keeps the
                        // user here to retry.
                        paySuccess(navigator)
                    }

                    "6001" -> viewModel.showToast("支付已取消")
                    else -> currentState.result["resultStatus"]?.let {
                        viewModel.showToast("支付失败: $it")
                    }
                }
                // Sent after every Success, whatever its status, and likewise after Error below.
                payModel.handleEvent(PaymentEvent.PaymentCompleted)
            }

            is PaymentState.Error -> {
                viewModel.showToast(currentState.message)
                payModel.handleEvent(PaymentEvent.PaymentCompleted)
            }
            // Idle and Loading need no reaction; the when is exhaustive, so a new PaymentState
            // subtype must be handled here.
            PaymentState.Idle, PaymentState.Loading -> {}
        }
    }


    // Runs once per supplyId. Both loads are started together; the cards handle either result
    // arriving first.
    LaunchedEffect(supplyId) {
        addressModel.fetchAddresses(true)
        viewModel.loadDetail(supplyId)
    }

    val data = viewModel.data.collectAsState()
    // Held with remember, so it survives recomposition but not a configuration change; it is
    // handed to the column content together with every model.
    val showDialog = remember { mutableStateOf(false) }
    BaseScreenWithTopBar(
        onBack = { navigator.popBackStack() },
        title = "确认订单"
    ) {
        // 商品、数量、地址、配送、备注卡片，底部栏与支付弹窗
        with(SupplyCreateOrderColumnContent(data, navigator, addressModel, selectAddress, viewModel, specificationId, showDialog, supplyId, payModel)) { invoke() }
    }
}

/**
 * Popping first removes this order page, so Back from the bought list does not return to an
 * already-paid order.
 */
internal fun paySuccess(navigator: DestinationsNavigator) {
    navigator.popBackStack()
    navigator.navigate(MyBoughtScreenDestination)
}

/**
 * The initial spec is chosen only while selectSpecIndex is -1, so a choice already held by the
 * view model is not replaced when this card re-enters composition. indexOfFirst gives the position
 * of the passed id; for example, ids [11, 12] with specificationId 12 give 1, and an unknown id
 * gives -1.
 */
@Composable
internal fun GoodsCard(vo: SupplyDetailVO, viewModel: SupplyOrderViewModel, specificationId: Long) {
    // 默认选中传递进来的规格
    LaunchedEffect(Unit) {

        if (viewModel.selectSpecIndex == -1) {
            viewModel.selectSpec(vo.specificationList.indexOfFirst { specificationId == it.specificationId })
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 10.dp)
            .background(color = Color.White, shape = RoundedCornerShape(10.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row {
            AsyncImage(
                model = ImageRequest
                    .Builder(LocalContext.current)
                    .data(vo.thumbUrl)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 12.dp, bottom = 5.dp)
                    .size(96.dp)
                    .clip(RoundedCornerShape(8.dp))
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .height(101.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    vo.title,
                    modifier = Modifier.padding(start = 2.dp),
                    fontSize = 15.sp, color = textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                // The spec name and price rows are skipped while the index is -1, since indexing
                // the list with -1 would throw.
                if (viewModel.selectSpecIndex != -1) {
                    val specName = vo.specificationList[viewModel.selectSpecIndex].name
                    Text(
                        specName,
                        modifier = Modifier.padding(start = 2.dp),
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        color = textHint
                    )
                    // The unit price is concatenated as sellPrice's own string form with no
                    // rounding, unlike the scaled total in BottomBar.
                    val amount =
                        "￥" + vo.specificationList[viewModel.selectSpecIndex].sellPrice
                    Text(
                        text = amount,
                        color = priceColor,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
        }
        Text(
            "商品规格",
            color = textPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp)
        )
        if (viewModel.selectSpecIndex != -1) {
            // The list is checked with the currently selected spec's id, and whatever the
            // selection callback gives is passed straight to selectSpec.
            SpecificationSelection(
                vo.specificationList,
                vo.specificationList[viewModel.selectSpecIndex].specificationId
            ) { viewModel.selectSpec(it) }
        }
    }
}

@Composable
internal fun NumCard(viewModel: SupplyOrderViewModel) {
    // Quantity stepper: the minus and plus boxes only call the view model, and any lower or upper
    // bound on num is enforced there.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .background(color = Color.White, shape = RoundedCornerShape(10.dp))
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            "购买数量", color = textPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(modifier = Modifier.weight(1f))
        Row(
            modifier = Modifier
                .width(81.dp)
                .height(30.dp)
                .background(color = background, shape = CircleShape),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(27.dp)
                    .noRippleClickable { viewModel.reduceNum() },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_num_reduce),
                    null
                )
            }
            // Shows viewModel.num as plain text; it is not editable by typing.
            Text(
                viewModel.num.toString(), color = textPrimary,
                fontSize = 14.sp
            )
            Box(
                modifier = Modifier
                    .size(27.dp)
                    .noRippleClickable { viewModel.plusNum() },
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_num_plus),
                    null
                )
            }
        }
    }
}

/**
 * The outer padding comes before background and clickable, so it acts as a margin and taps on it
 * do nothing. Only the white area opens the list.
 */
@Composable
internal fun OrderAddressCard(
    navigator: DestinationsNavigator,
    addressModel: AddressViewModel,
    info: AddressInfo?
) {
    // The whole card opens the address list in selection mode. When no address is chosen, the
    // entry whose `first` is 1 is shown: the server keeps one such entry whenever the list is
    // non-empty.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(108.dp)
            .padding(horizontal = 12.dp, vertical = 10.dp)
            .background(color = Color.White, shape = RoundedCornerShape(10.dp))
            .clickable { navigator.navigate(AddressListScreenDestination(true)) },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // 收货地址
        if (info != null || !addressModel.addresses.isNullOrEmpty()) {
            // 未选择地址时使用默认地址
            val address = info ?: addressModel.addresses.first { it.first == 1 }
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // Taps inside AddressCard also open the list in selection mode (true), matching
                // the card's own click.
                AddressCard(address, false) {
                    navigator.navigate(AddressListScreenDestination(true))
                }
            }
            Image(
                painter = painterResource(R.drawable.ic_address_line),
                null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 6.dp)
            )
        } else {
            // Shown when no address is selected and the loaded list is null or empty; tapping
            // still opens the list, where one can be added.
            Text(
                text = "点击添加地址",
                modifier = Modifier.padding(start = 12.dp),
                fontSize = 24.sp, fontWeight = FontWeight.SemiBold
            )
        }
    }
}

@Composable
internal fun ExpressCard(vo: SupplyDetailVO) {
    // Here padding(12.dp) adds margin on all sides, unlike the other cards, which pad only
    // horizontally and sit between this card's vertical gaps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp)
            .background(color = Color.White, shape = RoundedCornerShape(10.dp))
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            "配送服务",
            color = textPrimary,
            fontWeight = FontWeight.SemiBold,
            fontSize = 14.sp
        )
        Spacer(modifier = Modifier.weight(1f))
        // deliveryMethod 1, 2 and 3 map to labels; any other value leaves the right-hand text
        // empty.
        Text(
            when (vo.deliveryMethod) {
                1 -> "快递包邮"
                2 -> "无需邮寄"
                3 -> "卖家自提"
                else -> ""
            },
            color = textPrimary,
            fontWeight = FontWeight.SemiBold,
            fontSize = 14.sp
        )
    }
}

@Composable
fun RemarkCard(viewModel: SupplyOrderViewModel) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .background(color = Color.White, shape = RoundedCornerShape(10.dp))
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            "备注",
            modifier = Modifier.padding(end = 12.dp),
            color = textPrimary,
            fontSize = 14.sp
        )
        // The field shows viewModel.remark, so typed text appears only once updateText changes
        // that value.
        RightTextField(
            viewModel.remark, { viewModel.updateText(it) }, "请输入", modifier = Modifier.weight(1f)
        )
    }
}

@Composable
internal fun BottomBar(viewModel: SupplyOrderViewModel, vo: SupplyDetailVO, payClick: () -> Unit) {
    // With no spec selected, the bar, and with it the pay button, is not drawn at all, which also
    // avoids indexing with -1.
    if (viewModel.selectSpecIndex == -1) return
    Row(
        modifier = Modifier
            .background(color = Color.White)
            .navigationBarsPadding()
            .fillMaxWidth()
            .height(56.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text("总计", color = textSecondary, fontSize = 14.sp)

        // The total is sellPrice × num, the unit price GoodsCard shows, fixed to 2 decimals with
        // HALF_UP, e.g. 3.335 × 3 = 10.005 and shows as ￥10.01.
        val payTotal = BigDecimal(vo.specificationList[viewModel.selectSpecIndex].sellPrice)
            .multiply(BigDecimal(viewModel.num)).setScale(2, RoundingMode.HALF_UP)
        // A BigDecimal with scale 2 always prints two decimals, e.g. 5 × 2 shows as ￥10.00.
        Text("￥$payTotal", color = priceColor, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        // payClick is supplied by the caller; this bar only shows the total and forwards the tap.
        ColorButton(onClick = payClick, text = "去支付", modifier = Modifier.padding(start = 8.dp))
    }
}
