/*
 * Shows the signed-in user's work orders as a list and links each one to its detail screen.
 * WorkOrderScreen watches the view model's workOrders state and asks it to fetch once when the
 * screen enters composition. An image at the top opens the detail destination with no argument.
 * Each list row is drawn by WorkOrderItem, which opens the same destination with that record's
 * ticketId.
 */
package com.evdelin.gxwall.profile.workorder

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.ramcosta.composedestinations.generated.destinations.WorkOrderDetailScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.api.TicketRecord
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.primary
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textPrimary

@Composable
fun WorkOrderScreen(
    navigator: DestinationsNavigator,
    model: WorkOrderViewModel = hiltViewModel()
) {
    // collectAsState recomposes the screen each time the view model's state emits, so the list
    // shows the initial value until the fetch result arrives.
    val workOrders by model.workOrders.collectAsState()
    
    // Keying on Unit runs the fetch once per entry into composition, not on every recomposition;
    // leaving the screen and coming back triggers it again.
    LaunchedEffect(Unit) {
        model.fetchWorkOrders()
    }
    
    BaseScreenWithTopBar(
        onBack = { navigator.navigateUp() },
        title = "我的工单"
    ) {
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 13.dp)) {
            
            Image(
                painter = painterResource(R.drawable.ic_add_work_order),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 10.dp)
                    .noRippleClickable {
                        // Called with no ticket id, unlike the rows below, which pass the id of
                        // the tapped record.
                        navigator.navigate(WorkOrderDetailScreenDestination())
                    }
            )
            
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White, RoundedCornerShape(6.dp))
            ) {
                // No key is supplied, so rows are tracked by position. Every record, including the
                // last, is followed by a divider.
                items(workOrders) { record ->
                    WorkOrderItem(record, navigator)
                    Divider(
                        modifier = Modifier
                            .padding(top = 10.dp)
                            .height(1.dp)
                            .fillMaxWidth(),
                        color = background
                    )
                }
            }
        }
    }
}

@Composable
private fun WorkOrderItem(
    record: TicketRecord,
    navigator: DestinationsNavigator
) {
    // Read once so the click lambda navigates with this row's own id.
    val ticketId = record.ticketId
    Row(
        modifier = Modifier
            .padding(16.dp)
            .noRippleClickable {
                navigator.navigate(WorkOrderDetailScreenDestination(ticketId))
            }
    ) {
        // weight(1f) gives the title column all width left after the status text, so a long title
        // is cut to one line with an ellipsis instead of pushing the status off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = record.title,
                color = textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = record.submitTime,
                modifier = Modifier.padding(top = 6.dp),
                color = textHint,
                fontSize = 12.sp
            )
        }
        // Status codes: 0 = in progress, 1 = replied, anything else = closed
        val statusText = when (record.status) {
            0 -> "处理中"
            1 -> "已回复"
            else -> "已关闭"
        }
        // Only status 1 uses the primary color; status 0 and all other values, such as 2 falling
        // to the else branch, use the hint color.
        Text(
            text = statusText,
            color = if (record.status == 1) primary else textHint,
            fontSize = 12.sp
        )
    }
}
