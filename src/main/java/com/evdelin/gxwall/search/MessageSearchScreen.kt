/*
 * Renders a message search page: a search bar whose text lives in the view model, and a list of
 * results below it. Submitting the search hides the keyboard and asks the view model to search for
 * the given type. Results come from the view model's searchItems flow, collected as state. Each
 * item's extendObject is cast to DealInformItem when type is 1, or to NoticeBean when type is 2,
 * and drawn by one of two private card composables. Trade cards navigate to a destination chosen
 * by informType, while notice cards get an empty tap callback.
 */
package com.evdelin.gxwall.search

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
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
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.ramcosta.composedestinations.generated.destinations.ArbitrationScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ConnectScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DemandDetailScreenDestination
import com.ramcosta.composedestinations.generated.destinations.MyBoughtScreenDestination
import com.ramcosta.composedestinations.generated.destinations.MyOrderTakeScreenDestination
import com.ramcosta.composedestinations.generated.destinations.MyRequirementDetailScreenDestination
import com.ramcosta.composedestinations.generated.destinations.MySoldScreenDestination
import com.ramcosta.composedestinations.generated.destinations.SupplyDetailScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.api.DealInformItem
import com.evdelin.gxwall.core.api.NoticeBean
import com.evdelin.gxwall.core.ui.BaseScreen
import com.evdelin.gxwall.message.MessageSearchViewModel
import com.evdelin.gxwall.ui.components.SearchBar
import com.evdelin.gxwall.ui.components.SearchBarLeadingStyle
import com.evdelin.gxwall.ui.components.SearchMode
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textHint2
import com.evdelin.gxwall.ui.theme.textPrimary
import com.evdelin.gxwall.ui.util.rememberKeyboardController

/**
 * type decides both the search the view model runs and how each result is cast and drawn. Any
 * value other than 1 or 2 leaves the list empty.
 */
@Composable
fun MessageSearchScreen(
    type: Int,//1：交易通知，2：系统公告
    navigator: DestinationsNavigator,
    model: MessageSearchViewModel = hiltViewModel(),
) {
    // The controller is remembered across recompositions so onSearch can hide the soft keyboard
    // before the search starts.
    val keyboardController = rememberKeyboardController()
    // Each collectAsState recomposes this screen whenever the matching view model flow emits a new
    // value.
    val isRefreshing by model.isRefreshing.collectAsState()
    val isLoadMore by model.isLoadingMore.collectAsState()
    val hasMore by model.hasMore.collectAsState()
    BaseScreen {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
        ) {
            // The keyword is read straight from the model, and onValueChange writes edits back
            // through updateKeyword, so the view model controls the field's text.
            val keyword = model.keyword
            SearchBar(
                modifier = Modifier.fillMaxWidth(),
                value = keyword,
                leadingStyle = SearchBarLeadingStyle.Back {
                    // The Back leading style pops this screen off the navigation back stack.
                    navigator.navigateUp()
                },
                noEndPadding = true,
                mode = SearchMode.INPUT,
                onSearch = {
                    keyboardController.hide()
                    model.search(type)
                },
                onValueChange = { keyword -> model.updateKeyword(keyword) },
            )
            // Collecting here means every new result list from the view model recomposes the
            // LazyColumn below.
            val items by model.searchItems.collectAsState()
            val pullRefreshState = rememberPullToRefreshState()//下拉刷新
            //内容部分
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(12.dp)
            ) {
                // Type 1 results are trade notices and are drawn with TradeCardInfo.
                if (type == 1) {
                    items(items.size) {
                        val item = items[it]
                        // The cast is unchecked, so every item must carry a DealInformItem in
                        // extendObject; otherwise rendering throws ClassCastException.
                        val msg = item.extendObject as DealInformItem
                        TradeCardInfo(msg, {
                            // informType 1 and 2 open demand or supply detail by targetId, and 3
                            // to 5 open order lists with no arguments. 6 and 8 pass memberId and
                            // targetId, in opposite order, plus a fixed 1, and 9 opens requirement
                            // detail. The when has no else branch, so a value such as 7 makes the
                            // tap do nothing.
                            when(msg.informType) {
                                1 -> navigator.navigate(DemandDetailScreenDestination(msg.targetId))
                                2 -> navigator.navigate(SupplyDetailScreenDestination(msg.targetId))
                                3 -> navigator.navigate(MyOrderTakeScreenDestination())
                                4 -> navigator.navigate(MySoldScreenDestination())
                                5 -> navigator.navigate(MyBoughtScreenDestination())
                                6 -> navigator.navigate(ArbitrationScreenDestination(msg.memberId, msg.targetId, 1))
                                8 -> navigator.navigate(ConnectScreenDestination(msg.targetId,msg.memberId, 1))
                                9 -> navigator.navigate(MyRequirementDetailScreenDestination(msg.targetId))
                            }
                        })
                    }
                } else if (type == 2) {
                    // Type 2 results are announcements, and each item must carry a NoticeBean in
                    // extendObject for the cast to succeed.
                    items(items.size) {
                        val item = items[it]
                        val msg = item.extendObject as NoticeBean
                        // The callback is empty, so tapping a notice card does not navigate.
                        NoticeCardInfo(bean = msg) {
                        }
                    }
                }
            }
        }
    }
}

/**
 * Lays out one trade notice: a square thumbnail on the left, and on the right the title above a
 * row holding the summary and the time.
 */
@Composable
private fun TradeCardInfo(item: DealInformItem, callback: () -> Unit) {
    // Modifier order matters here. The 8dp bottom padding comes before the white background, so it
    // sits outside it and spaces the cards apart. The 16dp/12dp padding comes after, so it pads
    // the content inside the white card.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(0.dp, 0.dp, 0.dp, 8.dp)
            .background(Color.White, RoundedCornerShape(10.dp))
            .padding(16.dp, 12.dp)
            .noRippleClickable() {
                callback()
            }
    ) {
        // ImageRequest.Builder needs a Context to build the request.
        val context = LocalContext.current as Context
        // Loads thumbUrl into a 48dp square cropped to fill. It shows the grey placeholder shape
        // while loading and crossfades in the loaded image.
        AsyncImage(
            model = ImageRequest
                .Builder(context)
                .data(item.thumbUrl)
                .crossfade(true)
                .placeholder(R.drawable.shape_grey_bg)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .aspectRatio(1f)
                .background(background)
                .clip(RoundedCornerShape(6.dp)),
            contentScale = ContentScale.Crop
        )
        // weight(1f) gives this column all the width left after the image and its padding, so a
        // long title is ellipsized instead of pushing the layout wider.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(6.dp, 0.dp)
                .padding(0.dp, 4.dp, 0.dp, 0.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            // A readFlag of 0 marks the notice unread and draws the title in the primary color.
            // Any other value uses the hint color.
            Text(
                text = item.title,
                color = if (item.readFlag == 0) textPrimary else textHint,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(0.dp, 4.dp, 0.dp, 0.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The summary takes the weighted space, so the time on the right keeps its natural
                // width and only the summary wraps.
                Text(
                    modifier = Modifier.weight(1f),
                    text = item.exposition,
                    color = textHint,
                    fontSize = 12.sp
                )
                Text(
                    text = item.informTime,
                    color = textHint2,
                    fontSize = 12.sp
                )
            }
        }
    }
}

/**
 * Lays out one announcement: its exposition as a single-line title with the post time beneath it.
 */
@Composable
private fun NoticeCardInfo(bean: NoticeBean, callback: () -> Unit) {
    // This card uses the same padding, background, padding order as the trade card, giving the
    // same 8dp gap between cards.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(0.dp, 0.dp, 0.dp, 8.dp)
            .background(Color.White, RoundedCornerShape(10.dp))
            .padding(16.dp, 12.dp)
            .noRippleClickable() {
                callback()
            },
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        // Follows the same read rule as the trade card: readFlag 0 uses textPrimary, anything else
        // uses textHint.
        Text(
            text = bean.exposition,
            color = if (bean.readFlag == 0) textPrimary else textHint,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // postTime is shown as given, with 6dp of space above it.
        Text(
            text = bean.postTime,
            modifier = Modifier
                .padding(0.dp, 6.dp, 0.dp, 0.dp),
            color = textHint,
            fontSize = 12.sp
        )
    }
}
