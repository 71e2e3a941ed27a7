/*
 * Shows the user's own requirements as a list filtered by status tabs, loads more pages while
 * scrolling, and gives each row action buttons that depend on that item's status. The screen keeps
 * the selected tab and the last fetched tab in saveable state. It asks the view model for data
 * when the tab changes, when the list nears its end, and when the create-order or add-demand
 * screen sends back a result. Row callbacks either navigate using the row's requirementId or pass
 * the id, the row index and the current tab to the view model. While an item is selected, a price
 * dialog is shown, and a successful price change leads on to the order screen.
 */
package com.evdelin.gxwall.profile.myrequirement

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
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.snapshotFlow
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.ramcosta.composedestinations.generated.destinations.AddDemandScreenDestination
import com.ramcosta.composedestinations.generated.destinations.CreateDemandOrderScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DemandDetailScreenDestination
import com.ramcosta.composedestinations.generated.destinations.MyRequirementDetailScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.EmptyResultRecipient
import com.ramcosta.composedestinations.result.ResultRecipient
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.api.MyRequirementItem
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.ui.components.IndicatorTabSwitcher
import com.evdelin.gxwall.ui.components.TabItem
import com.evdelin.gxwall.ui.dialog.PriceChangeDialog
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.priceColor
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textPrimary
import java.math.BigDecimal

/**
 * Entry screen for the requirement list. The two result recipients default to
 * EmptyResultRecipient, so the screen still works when no result wiring is supplied, but it then
 * never refreshes after those screens return.
 */
@Composable
fun MyRequirementScreen(
    navigator: DestinationsNavigator,
    model: MyRequirementViewModel = hiltViewModel(),
    recipient: ResultRecipient<CreateDemandOrderScreenDestination, String> = EmptyResultRecipient(),
    recipient1: ResultRecipient<AddDemandScreenDestination, String> = EmptyResultRecipient(),
) {
    // 状态管理
    var selectedTab by rememberSaveable { mutableIntStateOf(0) } // 0:全部 1:草稿 2:已发布 3:进行中 4:已完成 5:已下架
    // Starts at -1, which matches no tab, so the first composition always fetches tab 0. It is
    // restored together with selectedTab, so when the effect restarts after state restoration it
    // skips a fetch for a tab that was already loaded.
    var lastFetchedTab by rememberSaveable { mutableIntStateOf(-1) } // 本地Tab缓存
    // Recomposes whenever the view model publishes a new list. All row callbacks index into this
    // list.
    val requirements by model.requirements.collectAsState()
    // A non-null value is what shows the price dialog at the bottom of this screen. Setting it
    // back to null closes the dialog.
    var selectedItem by remember { mutableStateOf<MyRequirementItem?>(null) }
    // Shared by the LazyColumn and shouldLoadMore, so scrolling the list is what drives paging.
    val lazyListState = rememberLazyListState()

    // True once one of the last two items is visible. For example, with 20 items a last visible
    // index of 17 gives 18 > 18, which is false, and index 18 gives 19 > 18, which is true. With
    // an empty list, 0 + 1 > -2 holds, so the value is also true. derivedStateOf only notifies
    // readers when the boolean flips, not on every layout pass.
    val shouldLoadMore = remember {
        derivedStateOf {
            lazyListState.layoutInfo.let { layoutInfo ->
                (layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0) + 1 >
                        (layoutInfo.totalItemsCount - 2)
            }
        }
    }

    // Tab变化时才请求数据
    LaunchedEffect(selectedTab) {
        // The effect also runs again after recreation with the same key. This check keeps that
        // from fetching the same tab twice.
        if (selectedTab != lastFetchedTab) {
            model.fetchRequirements(selectedTab)
            lastFetchedTab = selectedTab
        }
    }

    // 分页加载
    LaunchedEffect(shouldLoadMore) {
        // snapshotFlow emits only changed values, so a page is requested when shouldLoadMore turns
        // true, not on every scroll frame. If loading is in progress at that moment, the request
        // is dropped, and it fires again only after the value goes false and then true.
        // selectedTab is read when the value is emitted, so the page is always for the current
        // tab. Paging passes false, while the result handlers pass true.
        snapshotFlow { shouldLoadMore.value }
            .collect { if (it && !model.isLoading.value) model.fetchRequirements(selectedTab,false) }
    }

    // 新发布结果
    recipient.onNavResult {
        // The returned string is ignored. Any result only triggers a reload of the current tab.
        model.fetchRequirements(selectedTab, true)
    }

    // Same reload after the add-demand screen, which the edit buttons also open, sends back a
    // result.
    recipient1.onNavResult {
        model.fetchRequirements(selectedTab, true)
    }

    // 基础页面框架
    BaseScreenWithTopBar(
        title = "我的需求",
        onBack = { navigator.navigateUp() }
    ) {
        // 标签页
        val tabs = listOf(
            TabItem("全部"),
            TabItem("草稿"),
            TabItem("已发布"),
            TabItem("进行中"),
            TabItem("已完成"),
            TabItem("已下架")
        )
        // Choosing a tab only updates selectedTab. The LaunchedEffect keyed on it does the fetch.
        Column(modifier = Modifier.fillMaxSize()) {
            IndicatorTabSwitcher(
                tabs = tabs,
                selectedIndex = selectedTab,
                onTabSelected = { selectedTab = it }
            )

            // 需求列表
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .padding(top = 10.dp),
                state = lazyListState,
            ) {
                // requirementId is the list key, so it must be unique within the list; LazyColumn
                // rejects duplicate keys. The callbacks below read requirements[idx] when clicked,
                // and idx is handed to the model for the down and delete actions.
                items(requirements.size, key = {requirements[it].requirementId}) { idx ->
                    RequirementItem(
                        requirement = requirements[idx],
                        onImageClick = { navigator.navigate(
                            DemandDetailScreenDestination(requirementId = requirements[idx].requirementId)
                        ) },
                        onItemClick = {
                            navigator.navigate(
                            MyRequirementDetailScreenDestination(id = requirements[idx].requirementId)
                        ) },
                        onEditClick = { navigator.navigate(
                            AddDemandScreenDestination(requirements[idx].requirementId, requirements[idx].status)
                        ) },
                        onPayClick = {
                            navigator.navigate(CreateDemandOrderScreenDestination(
                            id = requirements[idx].requirementId,requirements[idx].requirementPeople.toInt(), false)) },
                        onDownClick = { model.downRequirement(requirements[idx].requirementId, idx, selectedTab) },
                        onPriceChangeClick = {
                            //这里打开修改价格弹窗
                            selectedItem = requirements[idx]
                        },
                        onDeleteClick = {
                            model.deleteRequirement(requirements[idx].requirementId, idx) },
                        onFinishClick = {
                            model.myRequirementFinish(requirements[idx].requirementId, selectedTab) }
                    )
                    // The spacer is part of every item, so a 10.dp gap also follows the last card.
                    Spacer(modifier = Modifier.height(10.dp))
                }
            }
        }
    }

    // 调节价格弹窗
    if (selectedItem != null) {
        // Captured once per composition. The success callback uses this copy because selectedItem
        // is set to null right after the request starts, possibly before the callback runs.
        val item = selectedItem!!
        // The dialog shows moneyReward alone, while the card shows moneyReward multiplied by
        // requirementPeople.
        PriceChangeDialog(
            image = item.thumbUrl.orEmpty(),
            name = item.title,
            price = item.moneyReward.toString(),
            onDismiss = {
                selectedItem = null
            },
            onChange = { nowPrice ->
                model.myChangeMoneyReward(selectedItem!!.requirementId, nowPrice) { success ->
                    if (success) {
                        // Same destination and arguments as the pay button, so a successful price
                        // change goes straight to payment for that item.
                        navigator.navigate(
                            CreateDemandOrderScreenDestination(
                                id = item.requirementId,
                                item.requirementPeople.toInt(),
                                false
                            )
                        )
                    }
                }
                selectedItem = null
            }
        )
    }


}

/**
 * One card per requirement. Tapping the card opens the detail screen, tapping the thumbnail opens
 * the public demand detail, and the button row depends on status.
 */
@Composable
private fun RequirementItem(
    requirement: MyRequirementItem,
    onImageClick: () -> Unit,
    onItemClick: () -> Unit,
    onEditClick: () -> Unit,
    onPayClick: () -> Unit,
    onDownClick: () -> Unit,
    onPriceChangeClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onFinishClick: () -> Unit
) {
    // The whole card is clickable for detail. The thumbnail and each button have their own
    // handlers.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable { onItemClick() },
        colors = CardDefaults.cardColors(containerColor = Color.White),
        shape = RoundedCornerShape(10.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        // The price line shows the total for all people, computed with BigDecimal. For example, a
        // moneyReward of 50 and requirementPeople of 3 display ￥150.
        Column(modifier = Modifier.padding(12.dp)) {
            // 主要内容布局
            Row(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // 缩略图
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(requirement.thumbUrl)
                        .crossfade(true)
                        .placeholder(R.drawable.shape_grey_bg)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(60.dp)
                        .aspectRatio(1f)
                        .background(background)
                        .clip(RoundedCornerShape(8.dp))
                        .noRippleClickable {
                            onImageClick()
                        }
                    ,
                    contentScale = ContentScale.Crop
                )

                // 标题和价格
                Column(
                    modifier = Modifier
                        .padding(horizontal = 18.dp)
                        .weight(1f)
                ) {
                    // 标题
                    Text(
                        text = requirement.title,
                        color = textPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        modifier = Modifier.padding(bottom = 2.dp)
                    )

                    // 价格
                    Text(
                        text = "￥${BigDecimal(requirement.moneyReward).multiply(BigDecimal(requirement.requirementPeople))}",
                        color = priceColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                // 状态标签
                val statusText = when (requirement.status) {
                    // Status codes are offset by one from tab indices. Status 0 is a draft, but
                    // tab 0 is "all" and tab 1 is drafts. Any code other than 0 to 3 is labeled as
                    // taken down.
                    0 -> "草稿"
                    1 -> "已发布"
                    2 -> "进行中"
                    3 -> "已完成"
                    else -> "已下架"
                }
                StatusTag(status = statusText)
            }

            // 操作按钮行
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                horizontalArrangement = Arrangement.End
            ) {
                // Status 1 shows up to five buttons, status 2 shows two, status 0 shows two, and
                // statuses 3 and 4 show only detail. Any other code shows no buttons even though
                // its label reads as taken down.
                when (requirement.status) {
                    1 -> {
                        // 已发布 - 显示付款、详情、调价、编辑、下架
                        if (requirement.moneyStatus == 0) {
                            // Pay appears only while moneyStatus is 0. Any other moneyStatus hides
                            // it and its spacer.
                            ActionButton(text = "付款", onClick = onPayClick)
                            Spacer(modifier = Modifier.width(8.dp))
                        }
                        ActionButton(text = "详情", onClick = onItemClick)
                        Spacer(modifier = Modifier.width(8.dp))
                        // Opens the price dialog through selectedItem rather than navigating.
                        ActionButton(text = "调价", onClick = onPriceChangeClick)
                        Spacer(modifier = Modifier.width(8.dp))
                        ActionButton(text = "编辑", onClick = onEditClick)
                        Spacer(modifier = Modifier.width(8.dp))
                        // The view model receives the row index and current tab along with the id.
                        ActionButton(text = "下架", onClick = onDownClick)
                    }
                    2 -> {
                        // 进行中 - 显示完成和详情
                        ActionButton(text = "完成", onClick = onFinishClick)
                        Spacer(modifier = Modifier.width(8.dp))
                        ActionButton(text = "详情", onClick = onItemClick)
                    }
                    0 -> {
                        // 草稿 - 显示编辑和删除
                        ActionButton(text = "编辑", onClick = onEditClick)
                        Spacer(modifier = Modifier.width(8.dp))
                        // Deletion is offered only for drafts. It passes the row index, not the
                        // tab.
                        ActionButton(text = "删除", onClick = onDeleteClick)
                    }
                    3, 4 -> {
                        // 已完成或已下架 - 只显示详情
                        ActionButton(text = "详情", onClick = onItemClick)
                    }
                }
            }
        }
    }
}

/**
 * Plain text label for the status, drawn in the hint color at the right end of the top row.
 */
@Composable
private fun StatusTag(status: String) {
    Text(
        text = status,
        color = textHint,
        fontSize = 12.sp,
        modifier = Modifier.padding(horizontal = 4.dp)
    )
}

/**
 * A compact outlined button, 30.dp high, with a white fill and a border in the theme background
 * color. It is public, unlike the other helpers in this file.
 */
@Composable
fun ActionButton(text: String, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier.height(30.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.White,
            contentColor = textPrimary
        ),
        border = BorderStroke(width = 1.dp, color = background),
        contentPadding = PaddingValues(horizontal = 12.dp)
    ) {
        Text(
            text = text,
            fontSize = 10.sp
        )
    }
}
