/*
 * Shows the user's taken orders as a paged list filtered by a tab. The tab index lives in saved
 * state, and changing it makes the view model build a new paged stream of OrderTakeItem, which a
 * LazyColumn draws as OrderTake cards. Each card shows a thumbnail, title, net amount, take time
 * and status label, plus four action buttons that pass the navigator and item back to the view
 * model. Tapping the thumbnail opens the demand detail screen for the item's requirementId.
 */
package com.evdelin.gxwall.profile.myordertake

import android.util.Log
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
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
import com.ramcosta.composedestinations.generated.destinations.DemandDetailScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.api.OrderTakeItem
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.ui.components.IndicatorTabSwitcher
import com.evdelin.gxwall.ui.components.TabItem
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textPrimary

@Composable
fun MyOrderTakeScreen(navigator: DestinationsNavigator,
                      model: MyOrderTakeViewModel = hiltViewModel()) {
    // Tab index from 0 to 3, matching the order of the tabs list below; rememberSaveable keeps it
    // across configuration changes.
    var selectedTab by rememberSaveable { mutableIntStateOf(0) }
    // Index last passed to fetchOrders by the effect below; it starts at 0 like selectedTab, so
    // the first composition makes no extra call.
    var lastFetchedTab by rememberSaveable { mutableIntStateOf(0) }

    // Keyed on selectedTab, so fetchOrders runs once per tab value and recompositions reuse the
    // same stream; switching from tab 0 to tab 2 builds a new stream, and collectAsLazyPagingItems
    // starts collecting it.
    val demands = remember(selectedTab) {
        Log.e("network", "11111111111")
        model.fetchOrders(selectedTab)
    }.collectAsLazyPagingItems()

    // 仅在 tab 真的变化时刷新
    LaunchedEffect(selectedTab) {
        // Runs after each change of selectedTab; for example, moving from 0 to 2 calls
        // fetchOrders(2) and stores 2, while a restore where both saved values already match does
        // nothing.
        if (selectedTab != lastFetchedTab) {
            Log.e("network", "22222222222222")
            model.fetchOrders(selectedTab)
            lastFetchedTab = selectedTab
        }
    }

    BaseScreenWithTopBar(onBack = navigator::navigateUp, title = "我的接单") {
        Column(Modifier.fillMaxSize()) {
            // A tab's position in this list is the index passed to fetchOrders: 0 all, 1 in
            // progress, 2 completed, 3 under arbitration.
            val tabs = listOf(
                TabItem("全部"),
                TabItem("进行中"),
                TabItem("已完成"),
                TabItem("仲裁中")
            )
            // Selecting a tab only writes selectedTab; the remember key and the effect above do
            // the fetching.
            IndicatorTabSwitcher(
                tabs = tabs,
                selectedIndex = selectedTab,
                onTabSelected = { selectedTab = it }
            )

            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .padding(top = 10.dp)
            ) {
                // The key is requirementOrderTakeId once the item is loaded and falls back to the
                // position while it is still a null placeholder; reading demands[index] also lets
                // paging load pages near that position.
                items(demands.itemCount, key = { index ->
                    demands[index]?.requirementOrderTakeId ?: index
                }) { index ->
                    demands[index]?.let { item ->
                        val onItemDetailsClick = remember(navigator, item) {
                            { navigator.navigate(DemandDetailScreenDestination(item.requirementId)) }
                        }

                        // Arguments are positional: the detail navigation goes to onImageClick,
                        // the card tap gets an empty lambda and does nothing, and the four action
                        // callbacks forward the navigator and item to the view model.
                        OrderTake(item,
                            onItemDetailsClick,
                            {},
                            { model.quickDelivery(navigator,item) },
                            { model.delivery(navigator,item) },
                            { model.acceptance(navigator,item) },
                            { model.arbitrate(navigator,item) })
                        // Emitted only for loaded items, so null placeholders take no space.
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                }
            }
        }
    }
}

/**
 * Stateless card for one order: every tap goes to the caller's lambdas, and which controls appear
 * depends only on order.status.
 */
@Composable
fun OrderTake(order: OrderTakeItem,
              onImageClick: () -> Unit,
              onItemClick: () -> Unit,
              onQuickDeliveryClick: () -> Unit,
              onDeliveryClick: () -> Unit,
              onAcceptanceClick: () -> Unit,
              onArbitrateClick: () -> Unit) {
    // The whole card is tappable without a ripple; taps on the thumbnail reach the image's own
    // handler instead.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable { onItemClick() },
        colors = CardDefaults.cardColors(containerColor = Color.White),
        shape = RoundedCornerShape(8.dp),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp
        )
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 12.dp),
        ) {
            // 主信息行：需求图片 + 标题 + 状态
            Row(
                modifier = Modifier.fillMaxWidth()
            ) {
                // 需求图片
                AsyncImage(
                    model = ImageRequest.Builder(
                        LocalContext.current
                    ).data(order.thumbUrl)
                        .crossfade(true).placeholder(R.drawable.shape_grey_bg)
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

                // 标题 + 金额 + 接单时间
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 12.dp)
                ) {
                    // Kept to one line with an ellipsis, so a long title cannot push the status
                    // label out of the row; the weight(1f) column gets whatever width the 60 dp
                    // image and the status text leave.
                    Text(
                        text = order.title,
                        fontSize = 16.sp,
                        color = textPrimary,
                        fontWeight = FontWeight.Medium,
                        maxLines = 1,
                        softWrap = false,
                        overflow = TextOverflow.Ellipsis
                    )
                    // 金额
                    Text(
                        text = "¥${order.moneyNet}",
                        modifier = Modifier
                            .padding(vertical = 4.dp),
                        fontSize = 16.sp,
                        color = Color(0xFFFF4646),
                        fontWeight = FontWeight.Medium
                    )
                    // Both the amount above and this time are interpolated as given, with no
                    // formatting in this composable.
                    Text(
                        text = "接单时间：${order.takeTime}",
                        fontSize = 11.sp,
                        color = textHint,
                    )
                }
                // 状态
                val statusText = when (order.status) {
                    // Status mapping: 0 is pending confirmation, 1 in progress, 2 completed; any
                    // other value, including negatives or values above 2, falls to the else branch
                    // and shows the arbitration label.
                    0 -> "待确认"
                    1 -> "进行中"
                    2 -> "已完成"
                    else -> "仲裁中"
                }
                Text(
                    text = statusText,
                    style = TextStyle(
                        color = textHint,
                        fontSize = 12.sp
                    )
                )
            }

            // 按钮组（快递、交接、交单、仲裁）
            // 待确认时隐藏按钮
            if (order.status > 0) {
                // Reached only when status > 0: status 0 hides the buttons, status 1, 2 or higher
                // shows all four, and a negative status shows the arbitration label but no
                // buttons.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    // Arrangement.End packs the buttons to the right in this fixed order, with 8
                    // dp spacers between them.
                    ActionButton(text = "快递", onClick = onQuickDeliveryClick)


                    Spacer(modifier = Modifier.width(8.dp))


                    ActionButton(text = "交接", onClick = onDeliveryClick)


                    Spacer(modifier = Modifier.width(8.dp))


                    ActionButton(text = "交单", onClick = onAcceptanceClick)


                    Spacer(modifier = Modifier.width(8.dp))


                    ActionButton(text = "仲裁", onClick = onArbitrateClick)
                }
            }
        }
    }
}

/**
 * Outlined button shared by the four actions: 30 dp high, white fill, a 1 dp border in the theme
 * background color, and 12 dp horizontal padding in place of the Material default.
 */
@Composable
private fun ActionButton(text: String, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier.height(30.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.White,
            contentColor = textPrimary
        ),
        border = BorderStroke(1.dp, background),
        contentPadding = PaddingValues(horizontal = 12.dp)
    ) {
        Text(text = text, fontSize = 12.sp)
    }
}
