/*
 * Shows a paged list of deal notices as tappable cards and sends each tap to a screen chosen by
 * the notice's informType. TradeListScreen takes a paging flow from MessageViewModel.fetchOrders
 * and collects it into lazy paging items. LazyColumn then asks for rows by index, which also
 * drives page loading. Each loaded item becomes a CardInfo row whose click lambda carries the
 * navigation choice, so CardInfo only draws the thumbnail, title, exposition and time.
 */
package com.evdelin.gxwall.message.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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
import androidx.paging.compose.collectAsLazyPagingItems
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
import com.evdelin.gxwall.message.MessageViewModel
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textHint2
import com.evdelin.gxwall.ui.theme.textPrimary

@Composable
fun TradeListScreen(
    navigator: DestinationsNavigator,
    model : MessageViewModel = hiltViewModel(),
) {
    // remember keyed on model keeps one flow across recompositions; without it, every
    // recomposition would call fetchOrders again and hand collectAsLazyPagingItems a new flow. A
    // different model instance gets a fresh flow.
    val items = remember(model) { model.fetchOrders() }.collectAsLazyPagingItems()

    LazyColumn(
        Modifier
            .fillMaxSize()
            .padding(12.dp)
    ) {
        // Loaded rows are keyed by dealInformId so they keep their identity as pages arrive. A row
        // not yet loaded is null and falls back to its index as key, and the let below draws
        // nothing for it.
        items(
            count = items.itemCount,
            key = { index ->
                items[index]?.dealInformId ?: index
            }
        ) { index ->
            items[index]?.let { card ->
                CardInfo(card) {
                    // Codes 1 and 2 open the demand or supply detail for targetId, and codes 3 to
                    // 5 open list screens with no argument. Codes 6 and 8 pass memberId and
                    // targetId in opposite orders with a trailing 1, and code 9 opens a
                    // requirement detail. Any other code, 7 included, leaves the tap without
                    // effect because the when has no else branch.
                    when (card.informType) {
                        1 -> navigator.navigate(DemandDetailScreenDestination(card.targetId))
                        2 -> navigator.navigate(SupplyDetailScreenDestination(card.targetId))
                        3 -> navigator.navigate(MyOrderTakeScreenDestination())
                        4 -> navigator.navigate(MySoldScreenDestination())
                        5 -> navigator.navigate(MyBoughtScreenDestination())
                        6 -> navigator.navigate(ArbitrationScreenDestination(card.memberId, card.targetId, 1))
                        8 -> navigator.navigate(ConnectScreenDestination(card.targetId, card.memberId, 1))
                        9 -> navigator.navigate(MyRequirementDetailScreenDestination(card.targetId))
                    }
                }
            }
        }
    }
}

@Composable
private fun CardInfo(item: DealInformItem, callback: () -> Unit) {
    // The first bottom padding sits outside the white rounded background and forms the gap between
    // cards, while the later padding sits inside it as the card's inset.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(10.dp)
            )
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .noRippleClickable(onClick = callback),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        val context = LocalContext.current
        // The grey placeholder drawable shows while thumbUrl loads, then the loaded image
        // crossfades in.
        val imageRequest = ImageRequest.Builder(context)
            .data(item.thumbUrl)
            .crossfade(true)
            .placeholder(R.drawable.shape_grey_bg)
            .build()

        // size 48dp with aspectRatio 1f gives a square, and Crop fills it by trimming the image's
        // longer side.
        AsyncImage(
            model = imageRequest,
            modifier = Modifier
                .size(48.dp)
                .aspectRatio(1f)
                .background(background)
                .clip(RoundedCornerShape(6.dp)),
            contentScale = ContentScale.Crop,
            contentDescription = null,
        )
        // weight 1f gives the text column all the row width left after the 48dp image.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 6.dp)
                .padding(top = 4.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // A readFlag of 0 draws the title in textPrimary, and any other value dims it to
            // textHint. Long titles are cut to one line with an ellipsis.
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
                    .padding(top = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Because Row measures weighted children last, informTime is measured first and
                // stays whole at the right edge. The exposition then wraps within the width that
                // remains.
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
