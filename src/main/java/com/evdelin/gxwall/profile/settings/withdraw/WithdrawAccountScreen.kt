/*
 * Edits the user's withdrawal accounts: an Alipay account, three bank card fields, and the WeChat
 * binding section. The text fields keep no local state: each one shows a WithdrawAccountViewModel
 * property and sends every change to the matching update method. UserState.userInfo is collected
 * here and handed to WechatBindingContent along with the view model. Saving calls submit, and the
 * screen goes back only when submit invokes its callback.
 */
package com.evdelin.gxwall.profile.settings.withdraw

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.core.ui.UserState
import com.evdelin.gxwall.ui.components.ColorButton
import com.evdelin.gxwall.ui.components.RightTextField
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.textPrimary

/**
 * 提现账号：支付宝账号、银行卡信息，以及微信绑定
 */
@Destination<RootGraph>
@Composable
fun WithdrawAccountScreen(
    navigator: DestinationsNavigator,
    viewModel: WithdrawAccountViewModel = hiltViewModel()
) {
    // Passed on as a State object, not unwrapped, so WechatBindingContent reads the current user
    // info itself.
    val userInfo = UserState.userInfo.collectAsState()
    BaseScreenWithTopBar(onBack = { navigator.navigateUp() }, title = "提现账号") {
        // Scrolling is applied before padding, so the padding scrolls together with the content.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 12.dp, vertical = 10.dp)
        ) {
            Column(Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(10.dp))) {
                // The text shown is the view model's value, so typing appears only after the
                // update method stores it.
                AccountField("支付宝账号", viewModel.alipayAccount, "请输入支付宝账号", viewModel::updateAlipayAccount)
            }
            Column(
                Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(10.dp))
            ) {
                AccountField("开户名", viewModel.bankAccount, "请输入开户名", viewModel::updateBankAccount)
                HorizontalDivider(Modifier.padding(horizontal = 16.dp), color = background)
                AccountField("开户银行", viewModel.bankName, "请输入开户银行", viewModel::updateBankName)
                HorizontalDivider(Modifier.padding(horizontal = 16.dp), color = background)
                AccountField("银行卡号", viewModel.bankNumber, "请输入银行卡号", viewModel::updateBankNumber)
            }
            Column(
                Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(10.dp))
            ) {
                // Receives both the collected user info and the view model; what the binding row
                // shows and does is decided there.
                WechatBindingContent(userInfo, viewModel)
            }
            // confirmEnabled() is checked again on every recomposition, so the button follows
            // field changes only when those changes cause a recomposition.
            ColorButton(
                text = "保存",
                onClick = { viewModel.submit { navigator.navigateUp() } },
                modifier = Modifier
                    .padding(top = 48.dp)
                    .fillMaxWidth(),
                enabled = viewModel.confirmEnabled(),
                shape = CircleShape
            )
        }
    }
}

/**
 * Like Field in EditAddressScreen, but with an 88dp label and always a single RightTextField
 * filling the rest of the row.
 */
@Composable
private fun AccountField(title: String, value: String, placeholder: String, onValueChange: (String) -> Unit) {
    Row(
        modifier = Modifier.padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(title, Modifier.width(88.dp), color = textPrimary, fontSize = 14.sp)
        RightTextField(value, onValueChange, placeholder, Modifier.weight(1f))
    }
}
