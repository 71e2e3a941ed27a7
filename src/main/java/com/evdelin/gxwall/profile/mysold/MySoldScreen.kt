/*
 * Shows the seller's orders as a paged list that can be filtered by status tab. The selected tab
 * index is passed to the view model's fetchOrders, and the resulting paging flow is collected into
 * the list. Each loaded order is drawn as a card whose callbacks either navigate to the supply or
 * order detail screens or call the view model. Adjusting a price takes two steps: adjustPrice
 * returns a supply detail that opens the change dialog, and the price entered there is sent with
 * adjustPriceSure before the list refreshes.
 */
package com.evdelin.gxwall.profile.mysold

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.ramcosta.composedestinations.generated.destinations.SoldDetailScreenDestination
import com.ramcosta.composedestinations.generated.destinations.SupplyDetailScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.api.MySupplyDetailVO
import com.evdelin.gxwall.core.api.OrderSupplyItem
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.profile.myrequirement.ActionButton
import com.evdelin.gxwall.ui.components.IndicatorTabSwitcher
import com.evdelin.gxwall.ui.components.TabItem
import com.evdelin.gxwall.ui.dialog.SupplyChangeDialog
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textPrimary

/**
 * Screen listing the orders the user has sold, filtered by status tab.
 */
@Composable
fun MySoldScreen(navigator: DestinationsNavigator, model: MySoldViewModel = hiltViewModel()) {
    // Kept with rememberSaveable, so the chosen tab survives configuration changes and the same
    // filter is fetched again when the screen is recreated.
    var selectedTab by rememberSaveable { mutableIntStateOf(0) }
    var lastFetchedTab by rememberSaveable { mutableIntStateOf(0) }
    // A non-null value here is what opens the price dialog below. Plain remember means an open
    // dialog is not restored after the screen is recreated.
    var selectedItem by remember { mutableStateOf<MySupplyDetailVO?>(null) }
    // Holds the order the open dialog belongs to, because the dialog only receives the supply
    // detail and the order id has to come from here.
    var selectedOrder by remember { mutableStateOf<OrderSupplyItem?>(null) }

    // Keying remember on selectedTab asks fetchOrders for a new flow only when the tab changes.
    // Without the key, every recomposition would create a new flow and restart paging. For
    // example, switching from tab 0 to tab 2 calls fetchOrders(2) once.
    val orderItems = remember(selectedTab) {
        model.fetchOrders(selectedTab)
    }.collectAsLazyPagingItems()

    LaunchedEffect(key1 = selectedTab) {
        if (selectedTab == lastFetchedTab) return@LaunchedEffect
        model.fetchOrders(selectedTab)
        lastFetchedTab = selectedTab
    }

    BaseScreenWithTopBar(
        onBack = { navigator.navigateUp() },
        title = "我卖出的"
    ) {
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The tab index is passed unchanged to fetchOrders. These labels sit one position
            // after the status codes used on the cards: tab 1 "待付款" shares its label with status
            // 0, and tab 2 "待发货" with status 1.
            val tabs = listOf(
                TabItem("全部"),
                TabItem("待付款"),
                TabItem("待发货"),
                TabItem("待收货"),
                TabItem("交易完成"),
                TabItem("售后")
            )

            // Selecting a tab only writes selectedTab. That write re-keys the remembered flow
            // above and replaces the list contents.
            IndicatorTabSwitcher(
                tabs = tabs,
                selectedIndex = selectedTab,
                onTabSelected = { selectedTab = it }
            )

            LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp).padding(top = 10.dp)) {
                // Pages that have not loaded yet give null items. Those rows are keyed by their
                // index until the real supplyOrderId is available.
                items(orderItems.itemCount, key = { index ->
                    val item = orderItems[index]
                    item?.supplyOrderId ?: index
                }){ index ->
                    orderItems[index]?.let { orderItem ->
                        SoldOrderItem (
                            order = orderItem,
                            onImageClick = {
                                // 跳转到供应详情
                                navigator.navigate(SupplyDetailScreenDestination(orderItem.supplyId))
                            },
                            onItemClick = {
                                //跳转到订单详情
                                if(orderItem.status >=1) {
                                    // Orders with status 0 (awaiting payment) are not opened.
                                    // Because the card tap and the "订单详情" button share this
                                    // callback, both do nothing for unpaid orders.
                                    navigator.navigate(SoldDetailScreenDestination(orderItem.supplyOrderId))
                                }
                            },
                            onShipClick = {
                                //跳转到订单详情
                                navigator.navigate(SoldDetailScreenDestination(orderItem.supplyOrderId))
                            },
                            onAdjustPriceClick = {
                                model.adjustPrice(orderItem.supplyId) {
                                    // selectedOrder is set before selectedItem so that the order
                                    // id is already in place when the dialog appears and later
                                    // reads it.
                                    selectedOrder = orderItem
                                    selectedItem = it
                                }
                            },
                            onContactBuyerClick = {
                                model.contactSeller(orderItem.supplyId, orderItem.buyerId)
                            }
                        )
                        // The spacer is inside let, so placeholder rows for null items take no
                        // height.
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                }
            }
        }
    }

    // The dialog is shown only while selectedItem is non-null. Its third value is the new price.
    // The dialog closes right after the request is sent. The list is refreshed only in callback,
    // so a failed adjustment leaves the old price showing. With no selectedOrder, the id sent is
    // 0L.
    selectedItem?.let { item ->
        SupplyChangeDialog(
            item = item,
            onDismiss = { selectedItem = null },
            onChange = { _, _ , price, _ ->
                model.adjustPriceSure(selectedOrder?.supplyOrderId ?: 0L,price,
                    callback = {
                        orderItems.refresh()
                    })
                selectedItem = null
            }
        )
    }
}

/**
 * Card for a sold order with its status and action buttons.
 */
@Composable
private fun SoldOrderItem(
    order: OrderSupplyItem,
    onImageClick: () -> Unit,
    onItemClick: () -> Unit,
    onShipClick: () -> Unit,
    onAdjustPriceClick: () -> Unit,
    onContactBuyerClick: () -> Unit
) {
    // Tapping anywhere on the card calls onItemClick, so it follows the same status rule as the
    // "订单详情" button.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable(onClick = onItemClick),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp
        )
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            // 商品信息行
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The image has its own click handler, so a tap on the thumbnail opens the supply
                // detail instead of running the card's onItemClick. The grey placeholder is shown
                // until the thumbnail loads.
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
                        .noRippleClickable(onClick = onImageClick),
                    contentScale = ContentScale.Crop,

                    )
                // 商品信息
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .height(64.dp)
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    // Long titles are kept to one line and end with an ellipsis, so they cannot
                    // push the status label out of the row.
                    Text(
                        text = order.title,
                        color = textPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // Specification and quantity are separated by four spaces. For example, spec
                    // "红色" with buyCount 2 shows as "红色    x2".
                    Text(
                        text = "${order.specificationName}    x${order.buyCount}",
                        color = textHint,
                        fontSize = 12.sp
                    )

                    // sellPrice is shown in its own string form after a "¥" prefix, with no
                    // rounding or formatting here.
                    Text(
                        text = "¥${order.sellPrice}",
                        color = Color(0xFFFF4646), // Red price
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                }

                // Status codes 0 to 4 map to the same labels as tabs 1 to 5. Any other code shows
                // an empty label.
                Text(
                    text = when (order.status) {
                        0 -> "待付款"
                        1 -> "待发货"
                        2 -> "待收货"
                        3 -> "交易完成"
                        4 -> "售后"
                        else -> ""
                    },
                    style = TextStyle(
                        color = textHint,
                        fontSize = 12.sp
                    )
                )
            }

            // 操作按钮行
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // 根据订单状态显示不同的操作按钮
                when (order.status) {
                    // Only unpaid orders (status 0) get a price adjustment button, which starts
                    // the fetch-then-dialog flow in MySoldScreen.
                    0 -> {
                        ActionButton(
                            text = "调价",
                            onClick = onAdjustPriceClick,
                        )
                    }
                    // Only orders awaiting shipment (status 1) get the ship button. Unlike
                    // onItemClick, this callback opens the order detail without checking the
                    // status.
                    1 -> {
                        ActionButton(
                            text = "去发货",
                            onClick = onShipClick,
                        )
                    }
                }

                // This spacer is always added. With End arrangement, orders of other statuses get
                // an 8dp gap before the detail button even though no status button is shown.
                Spacer(modifier = Modifier.width(8.dp))

                // Reuses onItemClick, so for status 0 orders this button does nothing.
                ActionButton(
                    text = "订单详情",
                    onClick = onItemClick
                )

                Spacer(modifier = Modifier.width(8.dp))

                // Passes the supply id and the order's buyerId to the view model's contactSeller.
                ActionButton(
                    text = "联系买家",
                    onClick = onContactBuyerClick,
                )
            }
        }
    }
}
