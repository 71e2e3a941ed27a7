/*
 * Shows the user's promotion page, with the member code standing as the promotion code. Below it
 * come three counts, a switch that turns promotion on or off, a link to the promotion details and
 * the promotion info block. The code and counts come from the shared UserState. The switch state
 * and the info come from PromotionViewModel, which fetchPromotionInfo loads once when the screen
 * enters composition. The switch is controlled: it shows model.checked and only asks
 * promotionStatus to change, so it moves only when the model updates checked.
 */
package com.evdelin.gxwall.profile.promotion

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.generated.destinations.PromotionDetailScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.core.ui.UserState
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textPrimary

/**
 * 推广：我的推广码与推广数，推广开关，分成比例说明；推广明细另见 PromotionDetailScreen。
 */
@Destination<RootGraph>
@Composable
fun PromotionScreen(
    navigator: DestinationsNavigator,
    model: PromotionViewModel = hiltViewModel()
) {
    val userInfo by UserState.userInfo.collectAsState()
    // Kept as a State object rather than delegated, so PromotionInfoContent receives the State and
    // reads its value itself.
    val promotionInfo = model.promotionInfo.collectAsState()
    // Keyed on Unit, so the info is fetched once per entry into composition.
    LaunchedEffect(Unit) {
        model.fetchPromotionInfo()
    }
    BaseScreenWithTopBar(onBack = { navigator.navigateUp() }, title = "推广") {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 12.dp, vertical = 10.dp)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(10.dp))
                    .padding(16.dp)
            ) {
                Text("我的推广码", color = textHint, fontSize = 12.sp)
                // A null userInfo shows an empty code, and the counts below fall back to 0.
                Text(userInfo?.memberCode ?: "", color = textPrimary, fontSize = 24.sp, fontWeight = FontWeight.SemiBold)
                Row(modifier = Modifier.padding(top = 16.dp)) {
                    // Three equal weights split the row into thirds.
                    Count("推广总数", "${userInfo?.proTotalCount ?: 0}", Modifier.weight(1f))
                    Count("有效推广", "${userInfo?.proValidCount ?: 0}", Modifier.weight(1f))
                    Count("推广数", "${userInfo?.proPoint ?: 0}", Modifier.weight(1f))
                }
            }
            Column(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(10.dp))
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("开启推广", Modifier.weight(1f), color = textPrimary, fontSize = 14.sp)
                    // Turning the switch on sends 1 and turning it off sends 0; until the model
                    // changes checked, the switch stays where model.checked.value puts it.
                    Switch(
                        checked = model.checked.value,
                        onCheckedChange = { model.promotionStatus(if (it) 1 else 0) }
                    )
                }
                // Unlike the profile menu, this link opens the details without checking login.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .noRippleClickable { navigator.navigate(PromotionDetailScreenDestination) }
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("推广明细", Modifier.weight(1f), color = textPrimary, fontSize = 14.sp)
                    Icon(
                        painterResource(R.drawable.ic_arrow_right_gray),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = textHint
                    )
                }
            }
            Column(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(10.dp))
            ) {
                PromotionInfoContent(promotionInfo)
            }
        }
    }
}

/**
 * Shows a value above a smaller label, both centred, with the width set by the caller's weight;
 * the layout matches the profile screen's Balance.
 */
@Composable
private fun Count(title: String, value: String, modifier: Modifier) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(value, color = textPrimary, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
        Text(title, Modifier.padding(top = 4.dp), color = textHint, fontSize = 12.sp)
    }
}
