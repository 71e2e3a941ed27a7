/*
 * Builds the withdrawal screen: a card with the payout method, an amount field, and a fee computed
 * as 1% of the amount. A lifecycle observer reloads the withdrawable amount and the user info each
 * time the screen resumes. The remembered amount, the computed fee, the collected user info and
 * the view model are all passed into WithdrawColumnContent, which lays out the card. PayItem and
 * AmountDecoration are pieces used by that content.
 */
package com.evdelin.gxwall.profile.withdraw

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.core.ui.UserState
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textPrimary
import com.evdelin.gxwall.ui.theme.textSecondary

/**
 * 提现：提现方式、金额与手续费（提现金额的 1%），每次回到前台刷新可提现金额和会员余额。
 */
@Destination<RootGraph>
@Composable
fun WithdrawScreen(
    navigator: DestinationsNavigator,
    viewModel: WithdrawViewModel = hiltViewModel()
) {
    val userInfo = UserState.userInfo.collectAsState()
    val amount = remember { mutableStateOf("") }
    // Recomputed on every recomposition from the current text. An empty or non-numeric amount
    // counts as 0. For example, "250" gives a fee of 2.5, and "abc" gives 0.0.
    val fee = (amount.value.toDoubleOrNull() ?: 0.0) * 0.01

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner, so the observer is registered again if the owner changes.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                viewModel.withdrawCan()
                UserState.refreshUserInfo()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // DisposableEffect must end with a DisposableEffectResult; LifecycleObserverDisposable
        // supplies it from the owner and observer registered just above.
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }

    BaseScreenWithTopBar(onBack = { navigator.navigateUp() }, title = "提现") {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 10.dp),
            shape = RoundedCornerShape(10.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
        ) {
            // WithdrawColumnContent returns a function that takes the Card's ColumnScope, and
            // `this` passes that scope to it.
            WithdrawColumnContent(viewModel, navigator, userInfo, amount, fee)(this)
        }
    }
}

/**
 * 提现方式：1 支付宝、4 微信、3 银行卡，点击选择
 */
@Composable
internal fun PayItem(viewModel: WithdrawViewModel) {
    // 1 is Alipay and 4 is WeChat. Every other value, including 3, shows the bank card icon and
    // name.
    val (icon, name) = when (viewModel.withdrawType.intValue) {
        1 -> R.drawable.ic_alipay to "支付宝"
        4 -> R.drawable.ic_wxpay to "微信"
        else -> R.drawable.ic_bank_card to "银行卡"
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable { viewModel.showWithType() }
            .padding(bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text("提现方式", Modifier.weight(1f), color = textSecondary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
        Image(painterResource(icon), contentDescription = null, modifier = Modifier.size(24.dp))
        Text(name, Modifier.padding(horizontal = 8.dp), color = textPrimary, fontSize = 14.sp)
        Image(painterResource(R.drawable.ic_arrow_right_gray), contentDescription = null, modifier = Modifier.size(16.dp))
    }
}

/**
 * 金额输入框的装饰：空时显示提示
 */
@Composable
internal fun AmountDecoration(amount: MutableState<String>, innerTextField: @Composable () -> Unit) {
    // The hint and the input share one Box. The hint is drawn only while the amount is empty and
    // goes away as soon as a character is typed.
    Box(contentAlignment = Alignment.CenterStart) {
        if (amount.value.isEmpty()) {
            Text("请输入提现金额", color = textHint, fontSize = 24.sp)
        }
        innerTextField()
    }
}
