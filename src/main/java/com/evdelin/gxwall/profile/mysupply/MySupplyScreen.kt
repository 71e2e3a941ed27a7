/*
 * Shows the user's own supply listings under four status tabs, loaded page by page from
 * MySupplyViewModel, with actions that depend on each listing's status. The selected tab index
 * picks the paged flow from fetchSupplies, and its items fill a LazyColumn of SupplyItem cards.
 * Card actions either navigate to the detail or edit screens, or call the view model and refresh
 * the list when its callback fires. A price change is two steps: adjustPrice delivers a detail
 * object into supplyChangeItem, which opens SupplyChangeDialog, and the dialog's confirm then
 * calls adjustPriceSure.
 */
package com.evdelin.gxwall.profile.mysupply

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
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
import com.ramcosta.composedestinations.generated.destinations.AddSupplyScreenDestination
import com.ramcosta.composedestinations.generated.destinations.SupplyDetailScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.api.MySupplyDetailVO
import com.evdelin.gxwall.core.api.MySupplyItem
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.ui.components.IndicatorTabSwitcher
import com.evdelin.gxwall.ui.components.TabItem
import com.evdelin.gxwall.ui.dialog.SupplyChangeDialog
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textPrimary

/**
 * Builds the screen from two pieces of state: the saved tab index, which decides which paged flow
 * is collected, and supplyChangeItem, which decides whether the price dialog is drawn on top of
 * the list.
 */
@Composable
fun MySupplyScreen(
    navigator: DestinationsNavigator,
    model: MySupplyViewModel = hiltViewModel()
) {
    // Holds the tab position from 0 to 3, in the order of the tabs list below. It is saveable, so
    // the tab and the flow built from it come back after a configuration change.
    val selectedIndex = rememberSaveable { mutableIntStateOf(0) }
    // Starts at -1, which matches no tab, so the check in the effect passes the first time it
    // runs.
    val lastSelectedIndex = rememberSaveable { mutableIntStateOf(-1) }

    // 控制调价弹框
    var supplyChangeItem by remember { mutableStateOf<MySupplyDetailVO?>(null) }

    // 按当前标签订阅 flow，切换标签时重新订阅
    val supplyFlow = remember(selectedIndex.intValue) {
        // Keyed on the tab index, so ordinary recompositions reuse the same flow and its paging
        // state. Switching from tab 0 to tab 2 calls fetchSupplies(2) once and replaces the
        // collected flow.
        model.fetchSupplies(selectedIndex.intValue)
    }

    // 收集数据流
    val supplyItems = supplyFlow.collectAsLazyPagingItems()


    // 标签变化时重新拉取数据
    LaunchedEffect(selectedIndex.intValue) {
        // Compares against the stored previous index. Because lastSelectedIndex is saveable, the
        // effect skips the call when it reruns with a restored index that was already handled.
        if (selectedIndex.intValue != lastSelectedIndex.intValue) {
            model.fetchSupplies(selectedIndex.intValue)
            lastSelectedIndex.intValue = selectedIndex.intValue
        }
    }

    BaseScreenWithTopBar(
        onBack = { navigator.navigateUp() },
        title = "我的供应",
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The list position of each tab is the index sent to fetchSupplies and
            // adjustPriceSure: 0 all, 1 drafts, 2 published, 3 delisted.
            val tabs = listOf(
                TabItem("全部"),
                TabItem("草稿"),
                TabItem("已发布"),
                TabItem("已下架"),
            )
            IndicatorTabSwitcher(
                tabs = tabs,
                selectedIndex = selectedIndex.intValue,
                onTabSelected = {
                    selectedIndex.intValue = it

                },
            )

            LazyColumn(
                Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .padding(top = 10.dp)
            ) {
                // The key is supplyId once an item has loaded. While the item is still a null
                // placeholder, the key falls back to its position.
                items(
                    count = supplyItems.itemCount,
                    key = { index -> supplyItems[index]?.supplyId ?: index }
                ) { index ->
                    val item = supplyItems[index]
                    // Placeholder slots draw nothing, not even the spacer, until their page
                    // arrives.
                    if (item != null) {
                        SupplyItem(
                            supply = item,
                            onImageClick = {
                                navigator.navigate(SupplyDetailScreenDestination(item.supplyId))
                            },
                            onItemClick = {
                                navigator.navigate(SupplyDetailScreenDestination(item.supplyId))
                            },
                            onEditClick = {
                                navigator.navigate(AddSupplyScreenDestination(item.supplyId))
                            },
                            onAdjustPriceClick = {
                                model.adjustPrice(item.supplyId) {
                                    // The view model hands back the listing's detail. Making the
                                    // state non-null is what shows SupplyChangeDialog below.
                                    supplyChangeItem = it
                                }
                            },
                            onDownClick = {
                                model.downSupply(item.supplyId, item.status){
                                    // Reloads the current tab's paging source after the view model
                                    // reports success, so the listing shows its new status or
                                    // leaves a filtered tab.
                                    supplyItems.refresh()
                                }
                            },
                            onDeleteClick = {
                                model.deleteSupply(item.supplyId, item.status){
                                    supplyItems.refresh()
                                }
                            },
                        )
                        Spacer(Modifier.height(10.dp))
                    }
                }
            }
        }
    }

    // Copied into a local val because a delegated var cannot be smart-cast to non-null.
    val currentSupplyChangeItem = supplyChangeItem
    if (currentSupplyChangeItem != null) {
        SupplyChangeDialog(
            item = currentSupplyChangeItem,
            onDismiss = { supplyChangeItem = null },
            onChange = { supplyId, _, price, specificationId ->
                model.adjustPriceSure(supplyId, selectedIndex.intValue, price, specificationId){
                    supplyItems.refresh()
                }
                supplyChangeItem = null
            }
        )
    }
}

/**
 * Draws one listing card: a thumbnail, a text column and a status label in the top row, and below
 * them a right-aligned row of action buttons chosen by status. Tapping anywhere on the card calls
 * onItemClick.
 */
@Composable
private fun SupplyItem(
    supply: MySupplyItem,
    onImageClick: () -> Unit,
    onItemClick: () -> Unit,
    onEditClick: () -> Unit,
    onAdjustPriceClick: () -> Unit,
    onDownClick: () -> Unit,
    onDeleteClick: () -> Unit,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable { onItemClick() },
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp
        )
    ) {

        //供应详情
        Column(modifier = Modifier.padding(16.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Loads the thumbnail with a crossfade, showing the grey placeholder drawable
                // until it is ready. It is cropped into a 60dp square, and tapping it opens the
                // same detail screen as the card.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(supply.thumbUrl)
                        .crossfade(true)
                        .placeholder(R.drawable.shape_grey_bg)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(60.dp)
                        .aspectRatio(1F)
                        .background(background)
                        .clip(RoundedCornerShape(8.dp))
                        .noRippleClickable { onImageClick() },
                    contentScale = ContentScale.Crop,
                )

                // The weight gives this column all the width left between the image and the status
                // label. Its fixed 64dp height with SpaceBetween spreads the title, price and
                // stats lines from top to bottom.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .height(64.dp)
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = supply.title,
                        fontSize = 16.sp,
                        color = textPrimary,
                        fontWeight = FontWeight.Medium,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )

                    // priceBetween is shown exactly as received, after a yuan sign.
                    Text(
                        text = "¥${supply.priceBetween}",
                        fontSize = 16.sp,
                        color = Color(0xFFFF4646),
                        fontWeight = FontWeight.Medium,
                    )

                    Text(
                        text = "浏览量${supply.viewCount} 已售${supply.sellCount} 库存${supply.inventory}",
                        fontSize = 12.sp,
                        color = textHint,
                    )
                }

                Text(
                    text = when (supply.status) {
                        0 -> "草稿"
                        1 -> "已发布"
                        else -> "已下架"
                    },
                    style = TextStyle(
                        color = textHint, fontSize = 12.sp
                    )
                )
            }

            //操作按钮
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Status 0 (draft) gets delete and edit, 1 (published) gets detail, adjust price,
                // edit and take down, and 2 gets delete only. Any other status value shows no
                // buttons, although its label reads delisted.
                when (supply.status) {
                    0 -> {
                        ActionButton(text = "删除", onClick = onDeleteClick)
                        Spacer(Modifier.width(8.dp))
                        ActionButton(text = "编辑", onClick = onEditClick)
                    }

                    1 -> {
                        // Uses the same callback as a tap on the card, so both open the detail
                        // screen.
                        ActionButton(text = "详情", onClick = onItemClick)
                        Spacer(Modifier.width(8.dp))
                        ActionButton(text = "调价", onClick = onAdjustPriceClick)
                        Spacer(Modifier.width(8.dp))
                        ActionButton(text = "编辑", onClick = onEditClick)
                        Spacer(Modifier.width(8.dp))
                        ActionButton(text = "下架", onClick = onDownClick)
                    }

                    2 -> ActionButton(text = "删除", onClick = onDeleteClick)
                }
            }
        }
    }
}

/**
 * A compact white button, 30dp tall, with a 1dp border in the theme background colour, used for
 * every action in the card.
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
        Text(text = text, fontSize = 13.sp)
    }
}
