/*
 * Shows shipment tracking for one order-take: rows for the express company and tracking number,
 * then one entry per trace, all in a single white card. ExpressViewModel loads everything in
 * expressGet for parentId. The trace list is collected from the view model's items flow. The
 * company and number are read straight from the view model's properties on each recomposition.
 */
package com.evdelin.gxwall.profile.myrequirement.express

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.ui.theme.TextHint
import com.evdelin.gxwall.ui.theme.TextPrimary

/**
 * 物流信息：快递公司、单号和物流轨迹
 */
@Composable
fun QueryExpressScreen(
    parentId: Long,
    navigator: DestinationsNavigator,
    model: ExpressViewModel = hiltViewModel()
) {
    val items by model.items.collectAsState()
    // Keyed on parentId, so the query runs again only when the id changes.
    LaunchedEffect(parentId) {
        model.expressGet(parentId)
    }
    BaseScreenWithTopBar(onBack = { navigator.popBackStack() }, title = "物流信息") {
        // The padding, background and inner padding apply to the LazyColumn itself, so the header
        // rows and the traces scroll together inside one rounded card.
        LazyColumn(
            modifier = Modifier
                .padding(start = 12.dp, top = 10.dp, end = 12.dp)
                .background(Color.White, RoundedCornerShape(10.dp))
                .padding(16.dp)
        ) {
            // Both header rows share one lazy item, so they always appear together, above every
            // trace.
            item {
                ExpressRow("快递公司", model.company)
                ExpressRow("快递单号", model.expressNumber)
            }
            // Each trace shows its station text above its time, in the order the list holds them.
            items(items) { trace ->
                Column(modifier = Modifier.padding(top = 12.dp)) {
                    Text(text = trace.AcceptStation, style = TextStyle(color = TextPrimary, fontSize = 13.sp))
                    Text(text = trace.AcceptTime, style = TextStyle(color = TextHint, fontSize = 12.sp))
                }
            }
        }
    }
}

@Composable
private fun ExpressRow(title: String, value: String) {
    // The title takes weight(1f), which pushes the value to the right edge.
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
        Text(text = title, style = TextStyle(color = TextPrimary, fontSize = 14.sp), modifier = Modifier.weight(1f))
        Text(text = value, style = TextStyle(color = TextHint, fontSize = 14.sp))
    }
}
