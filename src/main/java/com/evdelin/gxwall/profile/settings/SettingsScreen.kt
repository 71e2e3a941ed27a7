/*
 * Renders the account settings page as a profile card, three menu cards and a logout button, each
 * routing through the DestinationsNavigator. Profile data comes from the shared UserState.userInfo
 * flow, while the real-name flag comes from CertificationViewModel, which is asked to fetch once
 * when the screen enters composition. Picked avatar images go to SettingsViewModel.changeAvatar,
 * and logout and account deletion call SettingsViewModel and navigate up only when their callbacks
 * run. Menu rows are dispatched by matching title strings, so the titles in each list and the
 * branches of the click handlers must stay identical.
 */
package com.evdelin.gxwall.profile.settings

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.ramcosta.composedestinations.generated.destinations.AboutScreenDestination
import com.ramcosta.composedestinations.generated.destinations.AddressListScreenDestination
import com.ramcosta.composedestinations.generated.destinations.CertificationScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ForgotPwdScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ModifyNicknameScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ModifyPhoneScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RealNameAuthScreenDestination
import com.ramcosta.composedestinations.generated.destinations.WebScreenDestination
import com.ramcosta.composedestinations.generated.destinations.WithdrawAccountScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.di.NetworkModule
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.core.ui.UserState
import com.evdelin.gxwall.profile.settings.certification.CertificationViewModel
import com.evdelin.gxwall.ui.components.ColorButton
import com.evdelin.gxwall.ui.dialog.ConfirmDialog
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.primary
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textPrimary
import com.evdelin.gxwall.ui.theme.textSecondary

/**
 * Both view models default to hiltViewModel(), so each is obtained from Hilt rather than built
 * here; callers can pass their own instead.
 */
@Composable
fun SettingsScreen(navigator: DestinationsNavigator, viewModel: SettingsViewModel = hiltViewModel(), certificationViewModel: CertificationViewModel = hiltViewModel()) {
    // Subscribes to the shared user flow and recomposes on every emission; a null value means no
    // user data, which the fallbacks below handle.
    val userInfo by UserState.userInfo.collectAsState()
    // Kept with remember, so it survives recomposition but not a configuration change or leaving
    // the screen.
    var avatarUri by remember { mutableStateOf<Uri?>(null) }
    // Controls whether the deletion ConfirmDialog is drawn; set by the account deletion row and
    // cleared on dismiss or confirm.
    var deleteDialog by remember { mutableStateOf(false) }

    // 获取认证信息
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the fetch runs once each time the screen enters composition, not on
        // recompositions; the empty lambda means nothing extra happens on completion.
        certificationViewModel.fetchCertificationInfo {}
    }

    // The picker returns a null Uri when the user backs out without choosing, which is why the
    // result is checked before use.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null) {
            avatarUri = uri
            // The Uri is forwarded as is; any upload or profile update is left to the view model.
            viewModel.changeAvatar(uri)
        }
    }

    BaseScreenWithTopBar(
        onBack = remember(navigator) { {
            navigator.navigateUp()
        } },
        title = "设置",
    ) {
        // Padding is applied after verticalScroll, so the 10dp top and 44dp bottom space belongs
        // to the scrolled content rather than staying fixed on screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(top = 10.dp, bottom = 44.dp)
        ) {
            // Typed Any because it is either whatever userInfo.avatar holds or a drawable resource
            // id; Coil's AsyncImage accepts both as a model, so the ic_tab_profile fallback shows
            // when there is no user or no avatar.
            val avatar = remember(userInfo) {
                userInfo?.avatar ?: R.drawable.ic_tab_profile
            }
            // Keyed on userInfo, so the fallback is recomputed only when the user object changes;
            // a logged-out state shows "未登录".
            val nickname = remember(userInfo) {
                userInfo?.nickName ?: "未登录"
            }
            // A missing phone becomes an empty string, leaving the value side of that row blank
            // while it stays tappable.
            val phone = remember(userInfo) {
                userInfo?.phone ?: ""
            }

            // Each row only hands its click to the caller; the avatar row opens the picker
            // restricted to images, the others navigate to the edit screens.
            UserInfoCard(
                avatar = avatar,
                nickname = nickname,
                phone = phone,
                onAvatarClick = {
                    launcher.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                },
                onNicknameClick = {
                    navigator.navigate(ModifyNicknameScreenDestination)
                },
                onPhoneClick = {
                    navigator.navigate(ModifyPhoneScreenDestination)
                }
            )

            Spacer(modifier = Modifier.height(10.dp))

            // Read on each recomposition, so the row text and color follow the value the fetch
            // above produces: true gives "已实名" in textPrimary, false gives "未实名" in the primary
            // accent.
            val isCertificated = certificationViewModel.isCertificated
            // Rebuilt on every recomposition; the title is both the shown label and the key used
            // by the click handler below.
            val list = listOf(
                MenuItem(title = "信息实名",
                    value = if (isCertificated) "已实名" else "未实名",
                    valueColor = if (isCertificated) textPrimary else primary
                ),
                MenuItem(title = "提现账号"),
                MenuItem(title = "收货地址"),
                MenuItem(title = "修改密码"),
            )
            MenuCard(
                items = list,
                onItemClick = { item ->
                    when (item.title) {
                        "信息实名" -> {
                            // Certified users open the certification details, others go to the
                            // real-name auth flow, so the same row leads to two screens.
                            if (isCertificated) {
                                navigator.navigate(CertificationScreenDestination)
                            } else {
                                navigator.navigate(RealNameAuthScreenDestination)
                            }
                        }
                        "提现账号" -> navigator.navigate(WithdrawAccountScreenDestination)
                        "收货地址" -> navigator.navigate(AddressListScreenDestination(false))
                        "修改密码" -> navigator.navigate(ForgotPwdScreenDestination)
                        else -> {}
                    }
                }
            )

            Spacer(modifier = Modifier.height(10.dp))

            val list1 = listOf(
                MenuItem(title = "关于我们"),
                MenuItem(title = "用户协议"),
                MenuItem(title = "隐私政策"),
            )
            // The article paths have no leading slash and are appended directly to baseUrl(), so
            // the resulting address is only well formed when baseUrl() ends with a slash.
            MenuCard(
                items = list1,
                onItemClick = { item ->
                    when (item.title) {
                        "用户协议" -> navigator.navigate(WebScreenDestination(
                            url = NetworkModule.baseUrl() + "other/articleView?articleCode=serviceAgreement",
                            title = "用户协议"))
                        "隐私政策" -> navigator.navigate(WebScreenDestination(
                            url = NetworkModule.baseUrl() + "other/articleView?articleCode=privacyAgreement",
                            title = "隐私政策"))
                        "关于我们" -> navigator.navigate(AboutScreenDestination)
                        else -> {}
                    }
                }
            )

            Spacer(modifier = Modifier.height(10.dp))

            val list2 = listOf(
                MenuItem(title = "注销账号"),
            )
            // The handler ignores which item was clicked and only opens the confirmation dialog;
            // nothing is deleted until the user confirms.
            MenuCard(
                items = list2,
                onItemClick = { deleteDialog = true  }
            )

            Spacer(modifier = Modifier.height(48.dp))
            // Hint-colored text on a white container gives logout a muted look next to the menu
            // cards.
            val style = TextStyle(color = textHint, fontSize = 14.sp)
            ColorButton(
                "退出登录",
                onClick = {
                    viewModel.logout {
                        // Navigation happens inside the view model callback, so the screen stays
                        // put until logout reports back.
                        navigator.navigateUp()
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                containerColor = Color.White,
                textStyle = style
            )

            Spacer(modifier = Modifier.height(32.dp))
        }
    }

    // Drawn outside the top-bar content as a sibling, so the dialog overlays the whole screen
    // rather than scrolling with the column.
    if (deleteDialog) {
        // Confirm clears the flag before calling logoff, so the dialog closes right away while the
        // request runs.
        ConfirmDialog(
            title = "提示",
            message = "是否注销你的账号",
            onDismissRequest = { deleteDialog = false  },
            onConfirm = {
                deleteDialog = false
                viewModel.logoff {
                    // As with logout, leaving the screen waits for the view model to invoke this
                    // callback.
                    navigator.navigateUp()
                }
            },
            onCancel = {
            }
        )
    }
}

/**
 * Stateless card with three tappable rows, avatar, nickname and phone, separated by dividers inset
 * 16dp; all data and click handling come from the caller.
 */
@Composable
private fun UserInfoCard(
    avatar: Any,
    nickname: String,
    phone: String,
    onAvatarClick: () -> Unit,
    onNicknameClick: () -> Unit,
    onPhoneClick: () -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        // In each row the click modifier comes before padding, so the full padded area, not just
        // the text, responds to taps.
        Column {
            // 头像
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .noRippleClickable { onAvatarClick() }
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("头像", fontSize = 14.sp, color = textSecondary)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Loaded at 56dp and clipped to a circle; with no content description it is
                    // not announced separately by accessibility services.
                    AsyncImage(
                        model = avatar,
                        contentDescription = null,
                        modifier = Modifier
                            .size(56.dp)
                            .clip(CircleShape)
                    )
                    Icon(
                        painterResource(R.drawable.ic_arrow_right_gray),
                        null,
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .size(16.dp),
                        tint = textHint
                    )
                }
            }

            HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp), color= background)

            // 昵称
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .noRippleClickable { onNicknameClick() }
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("昵称", fontSize = 14.sp, color = textSecondary)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(nickname, fontSize = 14.sp, color = textPrimary)
                    Icon(
                        painterResource(R.drawable.ic_arrow_right_gray),
                        null,
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .size(16.dp),
                        tint = textHint
                    )
                }
            }

            HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp), color= background)

            // 手机号
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .noRippleClickable { onPhoneClick() }
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("手机号码", fontSize = 14.sp, color = textSecondary)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // An empty phone string renders an empty Text, leaving just the arrow on the
                    // right.
                    Text(phone, fontSize = 14.sp, color = textPrimary)
                    Icon(
                        painterResource(R.drawable.ic_arrow_right_gray),
                        null,
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .size(16.dp),
                        tint = textHint
                    )
                }
            }
        }
    }
}

/**
 * Draws a list of MenuItem rows in one card, putting a divider between consecutive rows only; the
 * click handler receives the whole item, and callers switch on its title.
 */
@Composable
private fun MenuCard(
    items: List<MenuItem>,
    onItemClick: (MenuItem) -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Column {
            items.forEachIndexed { index, item ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .noRippleClickable { onItemClick(item) }
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Title color comes from the item, so a single row can be styled differently
                    // without changing this card.
                    Text(item.title, fontSize = 14.sp, color = item.textColor)
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The value column is optional; without it only the arrow shows, and when
                        // present its color falls back to textPrimary if the item sets none.
                        if (item.value != null) {
                            Text(item.value,
                                modifier = Modifier.padding(end = 4.dp),
                                fontSize = 14.sp,
                                color = item.valueColor ?: textPrimary
                            )
                        }
                        Icon(
                            painterResource(R.drawable.ic_arrow_right_gray),
                            null,
                            modifier = Modifier.size(16.dp),
                            tint = textHint
                        )
                    }
                }

                // Skips the divider after the last row: with three items, dividers follow indices
                // 0 and 1 only, and a single-item list such as the deletion card gets none.
                if (index < items.size - 1) {
                    HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp), color= background)
                }
            }
        }
    }
}
