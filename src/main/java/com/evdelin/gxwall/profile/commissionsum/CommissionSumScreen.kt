/*
 * Shows the commission earnings overview: a time-range tab row, three summary totals, then a
 * status tab row above a scrolling list of commission records. Both tab selections live as local
 * Compose state, and every tap on either row sends the pair of values to the view model through
 * setOrderStatusTimeType. The view model's summary and commissionItems are read directly for
 * display. Each record is drawn by CommissionItemCard, which turns numeric type and status codes
 * into labels and lays out its rows through ItemLine; one of those rows carries a copy action
 * built per item.
 */
package com.evdelin.gxwall.profile.commissionsum

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.api.CommissionItem
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.core.ui.TopBarOptions
import com.evdelin.gxwall.ui.components.IndicatorTabSwitcher
import com.evdelin.gxwall.ui.components.TabItem
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.primary
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textPrimary

/**
 * Registered as a root-graph destination. The view model comes from Hilt unless a caller passes
 * its own instance.
 */
@Destination<RootGraph>
@Composable
fun CommissionSumScreen(
    navigator: DestinationsNavigator,
    model: CommissionSumViewModel = hiltViewModel()
) {
    // Read once here so each list item's copy action can capture a Context without needing
    // composition access itself.
    val context = LocalContext.current
    // Index into the six time tabs below. remember keeps it across recompositions but, unlike
    // rememberSaveable, not across process or configuration recreation.
    var selectedTab by remember {
        mutableIntStateOf(0) // 默认第一个 tab
    }
    // Index into the four status tabs. It is shifted by one before reaching the model; see the
    // status tab handler.
    var selectedSubTab by remember {
        mutableIntStateOf(0) // 默认第一个 tab
    }
    // The gradient runs over the first 800 pixels. With the default clamp mode, everything below
    // keeps the lighter end color.
    val backgroundGradient = Brush.verticalGradient(
        colors = listOf(Color(0xFFCAE2FF), Color(0xFFF5F7FA)),
        startY = 0f,
        endY = 800f
    )

    // The top bar is transparent so the gradient brush shows through behind the title.
    BaseScreenWithTopBar(
        onBack = { navigator.navigateUp() },
        options = TopBarOptions("收益总览", Color.Transparent),
        backgroundBrush = backgroundGradient
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
        ) {
            // Time tabs: the new index is written to state first, then passed unshifted as the
            // second argument together with the current status value, so changing the range keeps
            // the chosen status filter.
            IndicatorTabSwitcher(
                tabs = listOf(
                    TabItem(text = "全部"),
                    TabItem(text = "今日"),
                    TabItem(text = "昨日"),
                    TabItem(text = "本月"),
                    TabItem(text = "上月"),
                    TabItem(text = "今年"),
                ),
                selectedIndex = selectedTab,
                onTabSelected = { index ->
                    selectedTab = index
                    model.setOrderStatusTimeType(selectedSubTab - 1, selectedTab)
                },
                selectedTextStyle = TextStyle(color = Color(0xFF1E2226), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            )

            Spacer(modifier = Modifier.height(8.dp))

            // The three stat cards split the row width equally because each applies weight(1f)
            // through its RowScope receiver. The 8dp spacers are subtracted before the split.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFFFFFFF), RoundedCornerShape(10.dp))
                    .padding(horizontal = 7.5.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
               // Amounts are interpolated with their default toString, so no rounding or thousands
               // separators are applied here. Only the service fee gets a currency sign.
               StatCard("服务费", "¥${model.summary.platAmount}")
               Spacer(modifier = Modifier.width(8.dp))
               StatCard("能量", "${model.summary.energyAmount}", R.drawable.ic_energy)
               Spacer(modifier = Modifier.width(8.dp))
               StatCard("赏金", "${model.summary.rewardAmount}", R.drawable.ic_bandwidth)
            }

            Spacer(modifier = Modifier.height(8.dp))

            // 当前标签页显示的内容，占用剩余空间
            Column(
                modifier = Modifier
                    .weight(1f)
                    .background(Color(0xFFFFFFFF), RoundedCornerShape(10.dp)),
            ) {
                // Status tabs: index 0 (全部) is sent as -1, 1 (待确认) as 0, 2 (已确认) as 1 and 3 (已失效)
                // as 2. This way the non-all values line up with the orderStatus codes that
                // CommissionItemCard maps to the same labels.
                IndicatorTabSwitcher(
                    tabs = listOf(
                        TabItem("全部"),
                        TabItem("待确认"),
                        TabItem("已确认"),
                        TabItem("已失效")
                    ),
                    horizontalArrangement = Arrangement.Start,
                    tabArrangement = Arrangement.Top,
                    selectedTabArrangement = Arrangement.Top,
                    contentPadding = PaddingValues(start = 10.dp, top = 10.dp, bottom = 4.dp),
                    selectedIndex = selectedSubTab,
                    onTabSelected = { index ->
                        selectedSubTab = index
                        model.setOrderStatusTimeType(selectedSubTab - 1, selectedTab)
                    },
                    selectedTextStyle = TextStyle(color = Color(0xFF1E2226), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                )
                // The empty-state box is drawn in addition to the LazyColumn rather than instead
                // of it; with no items the list simply contributes nothing.
                if (model.commissionItems.isEmpty()) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 60.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "暂无收益记录",
                            fontSize = 14.sp,
                            color = textHint
                        )
                    }
                }
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    // The items overload without a key uses list position, so scroll state follows
                    // positions, not order ids, when the list is replaced.
                    items(model.commissionItems) { item ->
                        CommissionItemCard(
                            item = item,
                            modifier = Modifier,
                            copyAction = CopyOrderIdAction(context, item)
                        )
                    }
                }
            }
            // A fixed 64dp gap is reserved below the weighted panel, which takes whatever height
            // remains above it.
            Spacer(modifier = Modifier.height(64.dp))
        }
    }
}

/**
 * Must be called inside a Row because it is a RowScope extension; that receiver is what makes
 * weight available. The icon is optional, so a null iconRes renders the title and value only.
 */
@Composable
private fun RowScope.StatCard(
    title: String,
    count: String,
    iconRes: Int? = null
) {
    // Modifier order matters: the background is applied before the padding, so the tinted area
    // includes the 5dp and 12dp insets.
    Row(
        modifier = Modifier
            .background(color = Color(0xFFF2F8FF), shape = RoundedCornerShape(4.dp))
            .padding(vertical = 5.dp, horizontal = 12.dp)
            .weight(1f),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(title, fontSize = 14.sp, color = textPrimary)
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            if (iconRes != null) {
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = Color.Unspecified
                )
                Spacer(modifier = Modifier.width(2.dp))
            }
            Text(count, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, color = textPrimary)
        }
    }
}

/**
 * Renders one record: a header with a contributor chip and the post title, then six label-value
 * lines, ending with a divider that separates consecutive cards in the list. Internal visibility
 * lets other code in the module reuse it.
 */
@Composable
internal fun CommissionItemCard(
    item: CommissionItem,
    modifier: Modifier = Modifier,
    copyAction: () -> Unit = {}
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = Color(0xFFFFFFFF)),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The nested card acts as a rounded chip behind the contributor name.
                Card(
                    shape = RoundedCornerShape(8.dp),
                    colors = CardDefaults.cardColors(containerColor = Color(0xFFF5F7FA))
                ) {
                    Text(
                        text = item.contributorName,
                        fontSize = 12.sp,
                        color = textPrimary,
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp)
                    )
                }
                // The weighted spacer pushes the post title and arrow to the right end of the
                // header.
                Spacer(modifier = Modifier.weight(1f))
                Text( // 帖子标题
                    text = item.postTitle,
                    fontSize = 14.sp,
                    color = textPrimary
                )
                Spacer(modifier = Modifier.width(8.dp))
                Icon(  // 标题右侧的箭头指示器
                    painter = painterResource(id = R.drawable.ic_arrow_right_gray),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = Color.Unspecified
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            // Only the order number line shows the copy link, so no other line uses copyAction.
            ItemLine(
                "订单编号", item.orderId.toString(), true, copyAction = copyAction
            )

            Spacer(modifier = Modifier.height(4.dp))
            ItemLine(
                "创建时间", item.createTime
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Any type code other than 1 or 2, including 0 or negative values, falls through to
            // 赏金.
            ItemLine(
                "收益类型",
                when (item.commissionType) {
                    1 -> "服务费"
                    2 -> "能量"
                    else -> "赏金"
                }
            )

            Spacer(modifier = Modifier.height(4.dp))
            ItemLine(
                "数额", "${item.amount}"
            )
            Spacer(modifier = Modifier.height(4.dp))
            // Likewise, any status other than 0 or 1 is shown as 已失效, for example a code of 2 or
            // -1.
            ItemLine(
                "交易状态",
                when(item.orderStatus) {
                    0 -> "待确认"
                    1 -> "已确认"
                    else -> "已失效"
                }
            )
            Spacer(modifier = Modifier.height(4.dp))
            ItemLine(
                "贡献人", item.contributorName
            )
            Spacer(modifier = Modifier.height(16.dp))
            HorizontalDivider(color = Color(0xFFF5F7FA))
        }
    }
}

/**
 * A two-column line with the label on the left and the value on the right. When showCopy is false,
 * the copyAction default is never invoked.
 */
@Composable
private fun ItemLine(
    left: String,
    right: String,
    showCopy: Boolean = false,
    copyAction: () -> Unit = {}
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            left, fontSize = 13.sp, color = textHint
        )
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                right, fontSize = 13.sp, color = textPrimary
            )
            // The copy link uses a ripple-free click modifier and calls the supplied action
            // directly on tap.
            if (showCopy) {
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = "复制",
                    fontSize = 12.sp,
                    color = primary,
                    modifier = Modifier.noRippleClickable { copyAction() }
                )
            }
        }
    }
}
