/*
 * Builds the profile tab as one vertically scrolling column: a settings or login icon, the member
 * header, balance and energy figures, a two-tab earnings list and a grid of feature shortcuts.
 * Member data comes from the shared UserState flows, while the earnings rows come from
 * ProfileViewModel, which fetchCommission fills for one order status at a time. A lifecycle
 * observer reloads user info and earnings each time the screen resumes with a user logged in. The
 * local orderStatus state is shared by that observer and the tab switcher, so both always fetch
 * the tab currently shown. The settings icon and every menu cell send a logged-out user to the
 * login screen instead of their own target.
 */
package com.evdelin.gxwall.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import coil.compose.AsyncImage
import com.ramcosta.composedestinations.generated.destinations.BankRechargeScreenDestination
import com.ramcosta.composedestinations.generated.destinations.CommissionSumScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ExchangeScreenDestination
import com.ramcosta.composedestinations.generated.destinations.HelpScreenDestination
import com.ramcosta.composedestinations.generated.destinations.LoginScreenDestination
import com.ramcosta.composedestinations.generated.destinations.MyBoughtScreenDestination
import com.ramcosta.composedestinations.generated.destinations.MyOrderTakeScreenDestination
import com.ramcosta.composedestinations.generated.destinations.MyRequirementScreenDestination
import com.ramcosta.composedestinations.generated.destinations.MySoldScreenDestination
import com.ramcosta.composedestinations.generated.destinations.MySupplyScreenDestination
import com.ramcosta.composedestinations.generated.destinations.PromotionScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RechargeListScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RechargeScreenDestination
import com.ramcosta.composedestinations.generated.destinations.SettingsScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ShakeNumberScreenDestination
import com.ramcosta.composedestinations.generated.destinations.SwapScreenDestination
import com.ramcosta.composedestinations.generated.destinations.WithdrawScreenDestination
import com.ramcosta.composedestinations.generated.destinations.WorkOrderScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.spec.Direction
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.ui.UserState
import com.evdelin.gxwall.ui.components.IndicatorTabSwitcher
import com.evdelin.gxwall.ui.components.TabItem
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.primary
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textPrimary
import com.evdelin.gxwall.ui.theme.textSecondary

/**
 * 我的：会员信息、收益、功能菜单。每次回到前台刷新会员信息和收益；未登录时点头部去登录。
 */
@Composable
fun ProfileScreen(
    navigator: DestinationsNavigator,
    model: ProfileViewModel = hiltViewModel()
) {
    // Both are collected as Compose state, so any update to the shared user info or login flag
    // recomposes the header, the balances and the click targets that depend on them.
    val userInfo by UserState.userInfo.collectAsState()
    val isLoggedIn by UserState.isLoggedIn.collectAsState()
    // 0 待确认, 1 已确认 (CommissionItem.orderStatus)
    var orderStatus by remember { mutableIntStateOf(0) }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed by the lifecycle owner, so if the owner changes, the old effect is disposed and a new
    // observer registered. The observer reads orderStatus through its state holder, so a resume
    // refetches whichever tab is selected at that moment, not the one selected when the observer
    // was created.
    DisposableEffect(lifecycleOwner) {
        // Login is checked at event time through UserState.isUserLoggedIn(), so a resume while
        // logged out fetches nothing and the header keeps its login prompt.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && UserState.isUserLoggedIn()) {
                UserState.refreshUserInfo()
                model.fetchCommission(orderStatus)
            }
        }
        // A lifecycle registry brings a newly added observer up to its current state, so when the
        // screen is already resumed this call itself delivers ON_RESUME and performs the first
        // load; there is no separate initial fetch on this screen.
        lifecycleOwner.lifecycle.addObserver(observer)
        // The returned object is the effect's DisposableEffectResult, whose dispose
        // DisposableEffect invokes when the key changes or the screen leaves composition.
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }

    // verticalScroll comes before the horizontal padding, so the whole screen scrolls as one unit
    // and the 12dp side inset is applied to the scrolled content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(background)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 12.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            // Top-right icon: when logged in it opens settings, otherwise the login screen.
            IconButton(
                onClick = { navigator.navigate(if (isLoggedIn) SettingsScreenDestination else LoginScreenDestination) },
                content = ComposableSingletonsProfileScreen.lambda1
            )
        }
        // 头部
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable { if (!isLoggedIn) navigator.navigate(LoginScreenDestination) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null or empty avatar falls back to the bundled profile tab drawable, so the image
            // loader always gets a model: avatar "" turns into null through ifEmpty and then into
            // R.drawable.ic_tab_profile.
            AsyncImage(
                model = userInfo?.avatar?.ifEmpty { null } ?: R.drawable.ic_tab_profile,
                contentDescription = null,
                modifier = Modifier
                    .size(64.dp)
                    .clip(CircleShape)
            )
            Column(modifier = Modifier.padding(start = 12.dp)) {
                // Logged out shows the login prompt; logged in while userInfo is still null shows
                // an empty name rather than the prompt.
                Text(
                    text = if (isLoggedIn) userInfo?.nickName ?: "" else "点击登录",
                    color = textPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold
                )
                // The member ID line is only laid out when logged in, so the header is one line
                // shorter for a logged-out user.
                if (isLoggedIn) {
                    Text(
                        text = "ID：${userInfo?.memberCode ?: ""}",
                        modifier = Modifier.padding(top = 4.dp),
                        color = textHint,
                        fontSize = 12.sp
                    )
                }
            }
        }
        // 余额 / 能量
        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(10.dp))
                .padding(vertical = 16.dp)
        ) {
            // Each figure is the value's own string form with no formatting, and a null userInfo
            // shows the literal fallback, e.g. "0.0". Equal weights split the card into two
            // halves.
            Balance("余额(元)", "${userInfo?.money ?: 0.0}", Modifier.weight(1f))
            Balance("能量", "${userInfo?.energy ?: 0.0}", Modifier.weight(1f))
        }
        // 收益
        Column(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(10.dp))
                .padding(bottom = 12.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title takes weight(1f), which pushes the overview link to the right edge.
                Text("我的收益", Modifier.weight(1f), color = textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                // This link navigates straight to the earnings overview, without the login check
                // the menu cells apply.
                Text(
                    "收益总览",
                    Modifier.noRippleClickable { navigator.navigate(CommissionSumScreenDestination) },
                    color = primary,
                    fontSize = 12.sp
                )
            }
            // The tab index doubles as the order status: tab 0 is status 0 and tab 1 is status 1.
            // Selecting a tab stores it in orderStatus, which the resume observer also reads, and
            // fetches that status at once, so the list follows the tab without waiting for a
            // resume.
            IndicatorTabSwitcher(
                tabs = listOf(TabItem("待确认"), TabItem("已确认")),
                selectedIndex = orderStatus,
                onTabSelected = {
                    orderStatus = it
                    model.fetchCommission(it)
                },
                horizontalArrangement = Arrangement.Start
            )
            // Rebuilt on every recomposition from the view model's current items. commissionType 1
            // maps to 服务费 and 2 to 能量; any other value, including unknown ones, maps to 赏金.
            val earnings = model.commissionItems.map {
                EarningItem(
                    when (it.commissionType) {
                        1 -> "服务费"
                        2 -> "能量"
                        else -> "赏金"
                    },
                    it.createTime,
                    it.amount
                )
            }
            // Shown only when the mapped list is empty, for either tab; otherwise the rows below
            // take its place.
            if (earnings.isEmpty()) {
                Text(
                    "暂无收益记录",
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(vertical = 16.dp),
                    color = textHint,
                    fontSize = 14.sp
                )
            }
            // A plain forEach inside a scrolling Column, so every earning row is composed at once
            // rather than lazily.
            earnings.forEach { item ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(Modifier.weight(1f)) {
                        Text(item.type, color = textPrimary, fontSize = 14.sp)
                        Text(item.time, color = textHint, fontSize = 12.sp)
                    }
                    // The amount is printed after a "+" exactly as given, e.g. amount 12.5 shows
                    // "+12.5".
                    Text("+${item.amount}", color = primary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                }
            }
        }
        // 功能菜单
        val menus: List<Pair<MenuItem, Direction>> = listOf(
            MenuItem("我的供应", R.drawable.ic_profile_supply) to MySupplyScreenDestination,
            MenuItem("我卖出的", R.drawable.ic_profile_sold) to MySoldScreenDestination,
            MenuItem("我买到的", R.drawable.ic_profile_purchased) to MyBoughtScreenDestination,
            MenuItem("我的需求", R.drawable.ic_profile_demand) to MyRequirementScreenDestination,
            MenuItem("我的接单", R.drawable.ic_profile_order) to MyOrderTakeScreenDestination,
            MenuItem("充值", R.drawable.ic_wallet_pay) to RechargeScreenDestination,
            MenuItem("充值记录", R.drawable.ic_recharge_record) to RechargeListScreenDestination,
            MenuItem("转账充值", R.drawable.ic_bank_card) to BankRechargeScreenDestination,
            MenuItem("提现", R.drawable.ic_money) to WithdrawScreenDestination,
            MenuItem("置换", R.drawable.ic_exchange) to ExchangeScreenDestination,
            MenuItem("兑换", R.drawable.ic_promotion) to SwapScreenDestination,
            MenuItem("收益总览", R.drawable.ic_bandwidth) to CommissionSumScreenDestination,
            MenuItem("推广", R.drawable.ic_referer) to PromotionScreenDestination,
            MenuItem("摇号", R.drawable.ic_star_orange) to ShakeNumberScreenDestination,
            MenuItem("我的工单", R.drawable.ic_info) to WorkOrderScreenDestination,
            MenuItem("帮助中心", R.drawable.ic_question) to HelpScreenDestination,
        )
        Column(
            modifier = Modifier
                .padding(vertical = 10.dp)
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(10.dp))
                .padding(vertical = 8.dp)
        ) {
            // The menu list holds 16 entries, which chunked(4) splits into 4 rows of 4. Every cell
            // takes weight(1f), so a row's width is shared only among the cells it has: with 17
            // entries, the last row would hold one cell spanning the full width.
            menus.chunked(4).forEach { row ->
                Row(Modifier.fillMaxWidth()) {
                    // Each Pair is destructured into its menu item and destination; a tap while
                    // logged out goes to login instead of the destination.
                    row.forEach { (item, direction) ->
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .noRippleClickable { navigator.navigate(if (isLoggedIn) direction else LoginScreenDestination) }
                                .padding(vertical = 10.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // painterResource needs a drawable resource id, so each MenuItem icon
                            // must hold one.
                            Image(painterResource(item.icon), contentDescription = null, modifier = Modifier.size(28.dp))
                            Text(item.title, Modifier.padding(top = 6.dp), color = textSecondary, fontSize = 12.sp)
                        }
                    }
                }
            }
        }
        // The bottom spacer keeps the menu card from touching the end of the scroll area.
        Spacer(Modifier.height(10.dp))
    }
}

/**
 * Shows a value above its label, both centred; the caller's modifier carries the weight, so the
 * two figures split the row evenly.
 */
@Composable
private fun Balance(title: String, value: String, modifier: Modifier) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(value, color = textPrimary, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
        Text(title, Modifier.padding(top = 4.dp), color = textHint, fontSize = 12.sp)
    }
}
