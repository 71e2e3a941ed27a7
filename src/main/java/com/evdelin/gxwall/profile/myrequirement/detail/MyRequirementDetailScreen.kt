/*
 * Shows one of the user's requirements: a card with its title, reward and description, then one
 * card per order-take, and a finish button at the bottom. MyRequirementDetailViewModel loads the
 * detail for the id and exposes it as a nullable flow. Confirming a take and finishing the
 * requirement are both delegated to the view model with the same id. Each take card receives the
 * navigator's navigate as a plain function, so it can open the express or acceptance screen
 * without holding a navigator.
 */
package com.evdelin.gxwall.profile.myrequirement.detail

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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.ramcosta.composedestinations.generated.destinations.AcceptanceScreenDestination
import com.ramcosta.composedestinations.generated.destinations.QueryExpressScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.spec.Direction
import com.evdelin.gxwall.core.api.MyRequirementDetailVO
import com.evdelin.gxwall.core.api.RequirementOrderTakeVO
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.profile.myrequirement.ActionButton
import com.evdelin.gxwall.ui.components.ColorButton
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.priceColor
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textPrimary

/**
 * 我的需求详情：需求信息、接单列表（待确认的可确认放单）、完成需求
 */
@Composable
fun MyRequirementDetailScreen(
    id: Long,
    navigator: DestinationsNavigator,
    viewModel: MyRequirementDetailViewModel = hiltViewModel(),
) {
    val requirements by viewModel.requirements.collectAsState()
    // Keyed on id, so a different id reloads the detail, while recompositions do not.
    LaunchedEffect(id) {
        viewModel.detail(id)
    }
    BaseScreenWithTopBar(onBack = { navigator.popBackStack() }, title = "需求详情") {
        // While the detail is still null, nothing is drawn under the top bar: no list and no
        // button.
        val detail = requirements ?: return@BaseScreenWithTopBar
        // weight(1f) lets the list take the height left above the optional button, which keeps the
        // button at the bottom.
        LazyColumn(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
            item { RequirementCard(detail) }
            // Lazy keys must be unique, so two takes sharing a requirementOrderTakeId would make
            // Compose throw. The confirm lambda pairs the requirement id with this take's id.
            items(detail.orderTakeList, key = { it.requirementOrderTakeId }) { take ->
                OrderTakeCard(take, navigator::navigate) { viewModel.onConfirm(id, take.requirementOrderTakeId) }
            }
        }
        // Finishing is offered while some order-take is in progress.
        if (detail.orderTakeList.any { it.status == 1 }) {
            // For example, takes with statuses [0, 2] show no button, while [0, 1] show it.
            ColorButton(
                text = "完成需求",
                onClick = { viewModel.myRequirementFinish(id) },
                modifier = Modifier.fillMaxWidth().padding(12.dp).height(44.dp)
            )
        }
    }
}

/**
 * Shows the title, the reward after a ￥ sign in its own unformatted text, and the description.
 */
@Composable
private fun RequirementCard(detail: MyRequirementDetailVO) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp)
            .background(Color.White, RoundedCornerShape(10.dp))
            .padding(12.dp)
    ) {
        Text(text = detail.title, color = textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium)
        Text(
            text = "￥${detail.moneyReward}", color = priceColor, fontSize = 14.sp,
            modifier = Modifier.padding(vertical = 6.dp)
        )
        Text(text = detail.exposition, color = textHint, fontSize = 12.sp)
    }
}

/**
 * A taker: confirming a take waiting for it; once taken, the taker's express (when sent) and the
 * acceptance of the submitted work, where the poster accepts or rejects it.
 */
@Composable
private fun OrderTakeCard(take: RequirementOrderTakeVO, open: (Direction) -> Unit, onConfirmClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 10.dp)
            .background(Color.White, RoundedCornerShape(10.dp))
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A null taker or avatar gives the image loader a null model, so the clipped circle shows
        // only the background colour.
        AsyncImage(
            model = take.takePeople?.avatar,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.size(36.dp).clip(RoundedCornerShape(18.dp)).background(background)
        )
        Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
            // A missing taker shows an empty name; the take time is printed as given.
            Text(text = take.takePeople?.nickName ?: "", color = textPrimary, fontSize = 14.sp)
            Text(text = "接单时间：${take.takeTime}", color = textHint, fontSize = 11.sp)
        }
        // 0 awaits the poster's confirmation (放单确认); the others show their state.
        if (take.status == 0) {
            ActionButton(text = "确认放单", onClick = onConfirmClick)
        } else {
            // The express button appears only when expressSubmit is 1.
            if (take.expressSubmit == 1) {
                ActionButton(text = "快递") { open(QueryExpressScreenDestination(take.requirementOrderTakeId)) }
            }
            ActionButton(text = "验收") {
                // The acceptance screen receives the take id, the taker id, the requirement id and
                // the current status, in that order.
                open(AcceptanceScreenDestination(take.requirementOrderTakeId, take.takePeopleId, take.requirementId, take.status))
            }
            // Any status other than 1 or 2, e.g. 3, reads as 仲裁中; status 0 never reaches this
            // branch.
            Text(
                text = when (take.status) {
                    1 -> "进行中"
                    2 -> "已完成"
                    else -> "仲裁中"
                },
                color = textHint, fontSize = 12.sp
            )
        }
    }
}
