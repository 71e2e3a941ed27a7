/*
 * Renders the body of a withdrawal card in Compose: a payment-method item, an editable amount with
 * a fill-all shortcut, the withdrawable balance, a fee line with a help popup, a submit button and
 * a link to the withdrawal list. The amount text is state owned by the caller, written by the
 * field and the shortcut and read again when confirming. Popup and dialog visibility are local
 * remembered flags. The button only opens a confirmation dialog; confirming parses the amount,
 * calls the view model's withdraw, and its callback navigates to a result screen named by channel.
 */
package com.evdelin.gxwall.profile.withdraw

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

import com.ramcosta.composedestinations.generated.destinations.WithdrawListScreenDestination
import com.ramcosta.composedestinations.generated.destinations.WithdrawResultScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.api.MemberVO
import com.evdelin.gxwall.ui.components.ColorButton
import com.evdelin.gxwall.ui.dialog.WithDrawDialog
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.primary
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textPrimary
import com.evdelin.gxwall.ui.theme.textSecondary

/**
 * Holds what the caller passes in so the body can be invoked like a composable function; fee is
 * fixed at construction and used both for display and for the result screen, so a different fee
 * needs a new instance.
 */
internal class WithdrawColumnContent(
    private val viewModel: WithdrawViewModel,
    private val navigator: DestinationsNavigator,
    private val userInfo: State<MemberVO?>,
    private val amount: MutableState<String>,
    private val fee: Double
) {


    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The payment-method row takes the view model, whose withdrawType later picks the
            // channel label for the result screen.
            PayItem(viewModel)

            Divider(color = background)
            Text(
                text = "提现金额", modifier = Modifier.padding(vertical = 12.dp),
                color = textSecondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
            Row(
                modifier = Modifier.padding(top = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(
                    text = "¥",
                    color = textPrimary,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                )
                // Stores whatever text the keyboard produces, since the Number keyboard type only
                // chooses a keypad and does not filter input; non-numeric text therefore reaches
                // amount and becomes 0.0 when the withdrawal is confirmed.
                BasicTextField(
                    value = amount.value,
                    onValueChange = {
                        amount.value = it
                    },
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 16.dp),
                    textStyle = TextStyle(
                        color = textPrimary,
                        fontSize = 24.sp,
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number
                    ),
                    singleLine = true,
                    decorationBox = {
                        AmountDecoration(amount, it)
                    }
                )
                Text(
                    text = "全部", modifier = Modifier
                        .noRippleClickable {
                            // With user info present the amount becomes the text of money, e.g.
                            // 12.5 gives "12.5"; with no user info loaded it falls back to "0".
                            userInfo.value?.let {
                                amount.value = userInfo.value?.money.toString()
                            } ?: let {
                                amount.value = "0"
                            }
                        }
                        .padding(vertical = 10.dp),
                    color = primary
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .height(38.dp).background(background, RoundedCornerShape(10.dp))
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(text = "可提现：", color = textHint, fontSize = 12.sp)
                // Reads the view model's state value, so the balance text recomposes when canMoney
                // changes.
                Text(
                    text = "${ viewModel.canMoney.value }元", color = textPrimary,
                    fontSize = 12.sp
                )
            }
            // Both flags are remembered, so they survive recomposition but reset when this content
            // leaves the composition.
            val showPopup = remember { mutableStateOf(false) }
            val iconPosition = remember { mutableStateOf(Offset(0f, 0f)) } // 记录图标位置
            // Tapping anywhere on the fee row, not just the icon, opens the popup.
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .noRippleClickable {
                        showPopup.value = true
                    },
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Shows two decimals, e.g. a fee of 1.5 appears as "¥1.50"; String.format uses the
                // default locale, so the decimal separator can differ by device.
                Text(text = "手续费: ¥${String.format("%.2f", fee)}")
                Image(
                    painter = painterResource(R.drawable.ic_question),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .size(16.dp)
                        .clickable {
                            showPopup.value = true
                        }
                        .onGloballyPositioned { layoutCoordinates ->
                            // 保存图标在父布局中的位置，传给弹窗内容
                            iconPosition.value = layoutCoordinates.positionInParent()
                        }
                )
            }

            // The popup is placed by a fixed offset from the bottom centre rather than by the
            // icon, and receives the icon's recorded position for its content; being focusable, a
            // tap outside or back press calls onDismissRequest and clears the flag.
            if (showPopup.value) {
                Popup(
                    alignment = Alignment.BottomCenter,
                    offset = IntOffset(-40, -450), // 弹窗相对底部中心的固定偏移
                    onDismissRequest = { showPopup.value = false },
                    properties = PopupProperties(focusable = true),
                ) {
                    WithdrawIconContent(iconPosition)
                }
            }

            val showDialog = remember { mutableStateOf(false) }
            // Enabled for any non-empty text, including text that does not parse as a number.
            ColorButton(text = "提现", onClick = {
                showDialog.value = true
            }, modifier = Modifier.padding(top = 16.dp), enabled = amount.value.isNotEmpty(), shape = CircleShape)
            Image(
                painter = painterResource(R.drawable.ic_withdraw_record), contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clickable {
                        // Opens the withdrawal list screen without passing any arguments.
                        navigator.navigate(WithdrawListScreenDestination())
                    }
                    .padding(vertical = 16.dp),
            )
            if (showDialog.value) {
                WithDrawDialog(
                    amount.value,
                    {
                        // Cancelling only hides the dialog; amount keeps its text.
                        showDialog.value = false
                    },
                    {
                        // The dialog is hidden before the request starts, and an unparseable
                        // amount is sent as 0.0.
                        showDialog.value = false
                        viewModel.withdraw(amount.value.toDoubleOrNull() ?: 0.0) {
                            // Label is chosen when the callback runs: type 1 gives the Alipay
                            // label, 4 the WeChat label, any other value the bank-card label.
                            val channel = when(viewModel.withdrawType.intValue) {
                                1 -> "支付宝"
                                4 -> "微信"
                                else -> "银行卡"
                            }
                            // Passes fee through toString, so 1.5 arrives as "1.5" rather than the
                            // displayed "1.50", and passes the raw amount text as it stands when
                            // the callback fires.
                            navigator.navigate(WithdrawResultScreenDestination(channel, fee.toString(), amount.value))
                        }
                    }
                )
            }
        }
    }

}
