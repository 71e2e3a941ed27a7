/*
 * Shows a paged list of report records under a top bar with a three-tab capsule switcher. The
 * selected tab index is kept in saveable state. Whenever it changes, the view model is asked for a
 * new paged flow for that index. The flow is collected into lazy paging items that drive the rows
 * of a LazyColumn. Each loaded row shows a thumbnail, the exposition text, the report time and a
 * status label.
 */
package com.evdelin.gxwall.report

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.ui.components.IndicatorTabSwitcher
import com.evdelin.gxwall.ui.components.TabItem
import com.evdelin.gxwall.ui.components.TabSwitcherStyle
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textPrimary

@Composable
fun ReportListScreen(navigator: DestinationsNavigator,
                   model: ReportViewModel = hiltViewModel()
) {
    // rememberSaveable keeps the tab index across configuration changes and activity recreation; 0
    // is the first tab.
    val selectedTab = rememberSaveable { mutableIntStateOf(0) }
    // Starts at 0, the same as the initial tab, so the effect below does nothing on first
    // composition and only reacts to later tab changes.
    val lastFetchedTab = rememberSaveable { mutableIntStateOf(0) }
    // remember is keyed on the tab index, so the same flow is reused across recompositions and
    // fetchOrders runs again only when the index changes. For example, switching from tab 0 to tab
    // 2 calls fetchOrders(2) once, and the list then follows that new flow.
    val orderItems = remember(selectedTab.intValue) {
        Log.e("network", "11111111111")
        model.fetchOrders(selectedTab.intValue) }.collectAsLazyPagingItems()

    // Re-request only when the selected tab differs from the last fetched one
    LaunchedEffect(selectedTab.intValue) {
        // Runs only when the index differs from the last one recorded, then records it, so each
        // distinct tab change leads to one call here.
        if (selectedTab.intValue != lastFetchedTab.intValue) {
            Log.e("network", "22222222222222")
            model.fetchOrders(selectedTab.intValue)
            lastFetchedTab.intValue = selectedTab.intValue
        }
    }

    // Back pops the navigator's back stack.
    BaseScreenWithTopBar(onBack = { navigator.popBackStack() }, title = "举报记录") {
        // The list order sets the index passed to fetchOrders: 0, 1 and 2 in the order written.
        val tabs = listOf(
            TabItem(text = "全部"),
            TabItem(text = "处理中"),
            TabItem(text = "已处理")
        )
        // onTabSelected writes the tapped index into selectedTab, which recreates the paged flow
        // above and relaunches the effect.
        IndicatorTabSwitcher(
            tabs = tabs,
            selectedIndex = selectedTab.intValue,
            onTabSelected = {selectedTab.intValue = it },
            style = TabSwitcherStyle.CAPSULE,
            modifier = Modifier.padding(horizontal = 12.dp).height(44.dp)
        )

        // weight(1f) lets the list take the space left over by the other children of the
        // surrounding layout.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) {
            // Loaded rows are keyed by reportId and unloaded placeholders by position, so reportId
            // must be unique within the list because LazyColumn rejects duplicate keys. Reading
            // orderItems[index] also tells paging which position is being shown. Null placeholders
            // render nothing because of the ?.let below.
            items(
                count = orderItems.itemCount,
                key = { index -> orderItems[index]?.reportId ?: index }
            ) { index ->
                orderItems[index]?.let { item ->
                    Row(
                        modifier = Modifier
                            .padding(start = 12.dp, end = 12.dp, top = 10.dp)
                            .fillMaxWidth()
                            .background(
                                Color.White,
                                RoundedCornerShape(10.dp)
                            )
                            .padding(horizontal = 12.dp, vertical = 10.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Supplies the context the ImageRequest builder needs.
                        val context = LocalContext.current
                        // Loads thumbUrl into a 48dp rounded square with a crossfade; a null
                        // contentDescription leaves the image out of accessibility announcements.
                        AsyncImage(
                            model = ImageRequest.Builder(context)
                                .data(item.thumbUrl)
                                .crossfade(true)  // 添加交叉淡入淡出效果
                                .build(),
                            modifier = Modifier.size(48.dp).clip(RoundedCornerShape(6.dp)),
                            contentDescription = null
                        )
                        // weight(1f) gives the text column the width between the thumbnail and the
                        // status label, so a long exposition is cut to one ellipsized line instead
                        // of pushing the status out of view.
                        Column(modifier = Modifier.weight(1f).padding(horizontal = 8.dp).align(Alignment.CenterVertically),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start) {
                            Text(
                                text = item.exposition,
                                fontWeight = FontWeight.SemiBold,
                                fontSize = 14.sp,
                                color = textPrimary,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                            Text(
                                modifier = Modifier.padding(top = 10.dp),
                                text = item.reportTime,
                                fontSize = 12.sp,
                                color = textHint
                            )
                        }
                        // Status 0 shows the same label as the second tab; every other value,
                        // including unexpected ones, shows the third tab's label.
                        val statusText = if (item.status == 0) "处理中" else "已处理"
                        Text(
                            text = statusText,
                            fontSize = 12.sp,
                            color = textHint
                        )
                    }
                }
            }
        }
    }
}
