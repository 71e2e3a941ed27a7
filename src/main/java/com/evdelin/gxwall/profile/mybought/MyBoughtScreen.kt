/*
 * Shows the buyer's purchased orders as a search bar, a row of status tabs and a paged, lazily
 * built list of order cards. The selected tab index is passed to the view model's fetchOrders, and
 * the paging flow it returns is collected as LazyPagingItems. Each row goes through
 * OrderItemContent into BoughtOrderItem, which picks its action buttons from the order's status
 * and delivery method. Button callbacks either navigate to the order detail, supply detail,
 * continue-pay or express-query screens, or call the view model to confirm receipt (then refresh
 * the list) or contact the seller. Search text stays local until the search button hands it to the
 * model.
 */
package com.evdelin.gxwall.profile.mybought

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.ramcosta.composedestinations.generated.destinations.MyBoughtDetailScreenDestination
import com.ramcosta.composedestinations.generated.destinations.QueryExpressScreenDestination
import com.ramcosta.composedestinations.generated.destinations.SupplyContinuePayScreenDestination
import com.ramcosta.composedestinations.generated.destinations.SupplyDetailScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.api.OrderSupplyItem
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.profile.myrequirement.ActionButton
import com.evdelin.gxwall.ui.components.ColorButton
import com.evdelin.gxwall.ui.components.IndicatorTabSwitcher
import com.evdelin.gxwall.ui.components.TabItem
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textPrimary

/**
 * Entry screen for the bought-orders list; the view model comes from Hilt unless a caller passes
 * one in.
 */
@Composable
fun MyBoughtScreen(
    navigator: DestinationsNavigator,
    model: MyBoughtViewModel = hiltViewModel(),
) {
    // Held with plain remember, so typed search text is lost when the screen is recreated, while
    // both tab indices below are saved and restored.
    val searchText = remember { mutableStateOf("") }
    // Index into tabTitle, from 0 (all) to 5 (after-sales); the same number is passed unchanged to
    // fetchOrders.
    val selectedTab = rememberSaveable { mutableIntStateOf(0) }
    // Tab index for which the effect below last called fetchOrders. It starts at 0, the default
    // tab, so the first composition does not trigger that call.
    val lastFetchedTab = rememberSaveable { mutableIntStateOf(0) }

    // Keyed on the tab, so fetchOrders runs once per tab change during composition and the new
    // flow replaces the old one. For example, switching from tab 0 to 3 collects the flow for tab
    // 3.
    val orders = remember(selectedTab.intValue) {
        model.fetchOrders(selectedTab.intValue)
    }.collectAsLazyPagingItems()

    // 只有当 Tab 真正切换时才刷新
    LaunchedEffect(selectedTab.intValue) {
        // The effect runs after every tab change. After a restore where both saved values hold the
        // same index, this guard skips the call.
        if (selectedTab.intValue != lastFetchedTab.intValue) {
            model.fetchOrders(selectedTab.intValue)
            lastFetchedTab.intValue = selectedTab.intValue
        }
    }

    // The back action pops this screen off the navigation stack.
    BaseScreenWithTopBar(
        onBack = {
            navigator.navigateUp()
        },
        title = "我买到的",
        backgroundColor = Color.White,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            // Height is set before padding and background, so the grey rounded pill is 36dp tall
            // (42 minus 2×3) and inset 12dp from each side.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(42.dp)
                    .padding(horizontal = 12.dp, vertical = 3.dp)
                    .background(
                        background,
                        RoundedCornerShape(6.dp),
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_search_gray),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 12.dp)
                )

                // weight(1f) gives the field all the width left between the icon and the button.
                // Typing only updates searchText; nothing is searched until the button is pressed.
                BasicTextField(
                    value = searchText.value,
                    onValueChange = {
                        searchText.value = it
                    },
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 6.dp),
                    singleLine = true,
                    decorationBox = {
                        SearchDecoration(
                            searchText = searchText,
                            innerTextField = it
                        )
                    },
                )

                // 搜索按钮
                ColorButton(
                    text = "搜索",
                    onClick = {
                        model.search(searchText.value)
                    },
                    modifier = Modifier
                        .width(48.dp)
                        .height(28.dp)
                        .padding(end = 2.dp),
                    contentPadding = PaddingValues(0.dp),
                    shape = RoundedCornerShape(4.dp),
                    textStyle = TextStyle(fontSize = 12.sp), // 小字号
                )
            }

            // List positions are the tab indices. Labels: all, awaiting payment, awaiting
            // shipment, awaiting receipt, completed, after-sales. These indices are not the same
            // numbering as the status codes shown on each card.
            val tabTitle = listOf(
                TabItem("全部"),
                TabItem("待付款"),
                TabItem("待发货"),
                TabItem("待收货"),
                TabItem("交易完成"),
                TabItem("售后"),
            )

            // Writing the index here changes the key of the remembered flow and restarts the
            // effect above.
            IndicatorTabSwitcher(
                tabs = tabTitle,
                selectedIndex = selectedTab.intValue,
                onTabSelected = { index ->
                    selectedTab.intValue = index
                },
                modifier = Modifier
                    .background(background)
            )

            // Padding comes after background, so the grey fills the whole list area while the
            // cards are inset 10dp from the top and 16dp from the sides.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(background)
                    .padding(top = 10.dp)
                    .padding(horizontal = 16.dp),
            ) {
                // Loaded rows are keyed by supplyOrderId and unloaded placeholders by their index.
                // Compose rejects duplicate keys, so each supplyOrderId must be unique among
                // loaded items.
                items(
                    count = orders.itemCount,
                    key = {
                        orders[it]?.supplyOrderId ?: it
                    }
                ) { index ->
                    OrderItemContent(orders, navigator, model, selectedTab, index)
                }
            }
        }
    }
}

/**
 * Hint over the search box while it is empty.
 */
@Composable
private fun SearchDecoration(searchText: MutableState<String>, innerTextField: @Composable () -> Unit) {
    // CenterStart stacks the hint and the real text at the same left-centred spot.
    Box(contentAlignment = Alignment.CenterStart) {
        // The hint shows only while the field is empty. innerTextField below is called every time,
        // as BasicTextField's decorationBox requires.
        if (searchText.value.isEmpty()) {
            Text(text = "搜索", style = TextStyle(color = textHint, fontSize = 14.sp))
        }
        innerTextField()
    }
}

/**
 * The order at index with its actions; a row not loaded yet shows nothing.
 */
@Composable
private fun OrderItemContent(
    orders: LazyPagingItems<OrderSupplyItem>,
    navigator: DestinationsNavigator,
    model: MyBoughtViewModel,
    selectedTab: MutableIntState,
    index: Int,
) {
    // Reading orders[index] also tells Paging which position is on screen, which drives loading of
    // further pages. A null placeholder returns early and draws neither the card nor the spacer.
    val order = orders[index] ?: return
    // Each callback captures this order's ids. The callback handed to confirmReceipt calls
    // orders.refresh(), which reloads the pages from the start so the card's changed status and
    // buttons can appear.
    BoughtOrderItem(
        order = order,
        onImageClick = { navigator.navigate(SupplyDetailScreenDestination(order.supplyId)) },
        onItemClick = { navigator.navigate(MyBoughtDetailScreenDestination(order.supplyOrderId)) },
        onPayClick = { navigator.navigate(SupplyContinuePayScreenDestination(order.supplyOrderId)) },
        onConfirmReceiptClick = { model.confirmReceipt(order.supplyOrderId) { orders.refresh() } },
        onCheckLogisticsClick = { navigator.navigate(QueryExpressScreenDestination(order.supplyOrderId)) },
        onContactSellerClick = { model.contactSeller(order.supplyId, order.sellerId) },
    )
    // 10dp gap below each loaded card.
    Spacer(Modifier.height(10.dp))
}

/**
 * One order card: tapping anywhere opens the order detail, and tapping the thumbnail opens the
 * supply detail.
 */
@Composable
private fun BoughtOrderItem(
    order: OrderSupplyItem,
    onImageClick: () -> Unit,
    onItemClick: () -> Unit,
    onPayClick: () -> Unit,
    onConfirmReceiptClick: () -> Unit,
    onCheckLogisticsClick: () -> Unit,
    onContactSellerClick: () -> Unit,
) {
    // Zero elevation and a white container, so the card stands out only against the grey list
    // background.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable { onItemClick() },
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(0.dp)
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
        ) {
            // Row layout: a 60dp thumbnail, then a text column that takes the remaining width,
            // then the status label at the end.
            Row (
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // The grey placeholder shape shows until the thumbnail loads. Crop fills the 60dp
                // square without stretching the image.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(order.thumbUrl)
                        .crossfade(true)
                        .placeholder(R.drawable.shape_grey_bg)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(60.dp)
                        .aspectRatio(1f)
                        .background(background)
                        .clip(RoundedCornerShape(8.dp))
                        .noRippleClickable { onImageClick() },
                    contentScale = ContentScale.Crop
                )

                // The fixed 64dp height with SpaceBetween puts title, spec line and price at the
                // top, middle and bottom.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .height(64.dp)
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                ) {
                    // Long titles are cut to one line with an ellipsis.
                    Text(
                        text = order.title,
                        color = textPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // Example: specificationName "Red" with buyCount 2 gives "Red    x2".
                    Text(
                        text = order.specificationName + "    x" +
                                "${order.buyCount}",
                        color = textHint,
                        fontSize = 12.sp,
                    )
                    // sellTotalPrice is printed after the yuan sign with no rounding or number
                    // formatting.
                    Text(
                        text = "¥${order.sellTotalPrice}",
                        color = Color(0xFFFF4646),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }

                Text(
                    text = order.status.let {
                        // Status codes 0–4 mean awaiting payment, paid, awaiting receipt,
                        // completed and after-sales. Any other code shows an empty label.
                        when (it) {
                            0 -> "待付款"
                            1 -> "已付款"
                            2 -> "待收货"
                            3 -> "交易完成"
                            4 -> "售后"
                            else -> ""
                        }
                    },
                    style = TextStyle(
                        color = textHint,
                        fontSize = 12.sp,
                    ),
                )
            }

            // 操作按钮
            Row (
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
            ) {
                // Only status 0, 2, 3 and 4 add buttons here; status 1 and unknown codes add none.
                // For example, status 2 with deliveryMethod 1 ends up as View logistics, Confirm
                // receipt, Order details, Contact seller.
                when (order.status) {
                    0 -> {
                        // 待付款, 显示付款按钮
                        ActionButton("付款", onPayClick)
                    }

                    // Confirm receipt always shows for status 2. The logistics button is added
                    // only when deliveryMethod is 1.
                    2 -> {
                        // 待收货, 显示物流信息和确认收货按钮
                        if (order.deliveryMethod == 1) {
                            // 物流订单，显示查看物流按钮
                            ActionButton("查看物流", onCheckLogisticsClick)
                            // This spacer sits inside the delivery branch, so the gap exists only
                            // when the logistics button comes before Confirm receipt.
                            Spacer(Modifier.width(8.dp))
                        }
                        ActionButton("确认收货", onConfirmReceiptClick)
                    }

                    // Completed and after-sales orders get no status action, only the logistics
                    // button when deliveryMethod is 1.
                    3, 4 -> {
                        // 交易完成和售后：物流订单显示查看物流
                        if (order.deliveryMethod == 1) {
                            ActionButton("查看物流", onCheckLogisticsClick)
                        }
                    }
                }

                // Added whatever the status, so an 8dp gap always precedes Order details even when
                // no status button was drawn.
                Spacer(Modifier.width(8.dp))

                // Opens the same detail screen as tapping the card.
                ActionButton("订单详情", onItemClick)

                Spacer(Modifier.width(8.dp))

                // Contact seller is shown on every card; it passes the supply id and seller id to
                // the view model.
                ActionButton("联系卖家", onContactSellerClick)
            }
        }
    }
}
