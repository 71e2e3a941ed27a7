/*
 * Shows notices as a paged list of white rounded cards. NoticeListScreen gets a paging flow from
 * MessageViewModel and collects it as lazy paging items. Each loaded NoticeBean goes to CardInfo,
 * which shows its exposition and post time.
 */
package com.evdelin.gxwall.message.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.core.api.NoticeBean
import com.evdelin.gxwall.message.MessageViewModel
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.TextHint
import com.evdelin.gxwall.ui.theme.TextPrimary

/**
 * 通知消息列表页
 *
 */
@Destination<RootGraph>
@Composable
fun NoticeListScreen(
    navigator: DestinationsNavigator,
    model: MessageViewModel = hiltViewModel()
) {
    // remember(model) keeps the same flow across recompositions, so collection does not restart
    // each time; a new flow is fetched only when the model instance changes.
    val items = remember(model) { model.fetchNotice() }.collectAsLazyPagingItems()
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(12.dp)
    ) {
        // The key is notificationId once the item is present, and falls back to the position index
        // while the slot is still null.
        items(
            count = items.itemCount,
            key = { index ->
                items[index]?.notificationId ?: index
            }
        ) { i ->
            val noticeBean = items[i] ?: return@items
            // Null slots render nothing because of the return above, so only present beans produce
            // a card.
            CardInfo(bean = noticeBean) {
            }
        }
    }
}

@Composable
private fun CardInfo(bean: NoticeBean, onClick: () -> Unit) {
    // The first padding sits outside the background and makes an 8.dp gap between cards; the
    // second sits inside the white area and insets the text.
    val modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = 8.dp)
        .background(Color.White, RoundedCornerShape(10.dp))
        .padding(
            horizontal = 16.dp,
            vertical = 12.dp
        )
        .noRippleClickable(onClick = onClick)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = bean.exposition,
            color = if (bean.readFlag == 0) TextPrimary else TextHint,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Text(
            text = bean.postTime,
            color = TextHint,
            fontSize = 12.sp,
            modifier = Modifier.padding(top = 6.dp)
        )
    }
}
