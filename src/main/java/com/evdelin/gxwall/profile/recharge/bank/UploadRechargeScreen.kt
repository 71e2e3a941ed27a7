/*
 * Builds a bank-transfer recharge form with Jetpack Compose and binds it to a Hilt-provided
 * RechargeViewModel. On entry the screen asks the model for its bank list once. After that, each
 * field reads a value from the model and sends every edit back through the matching update method.
 * Tapping the bank row hands selection to the model. Picked voucher images are stored locally and
 * also forwarded to the model. The bottom button calls model.submit, and that call's completion
 * callback is the only route by which this screen navigates away on success.
 */
package com.evdelin.gxwall.profile.recharge.bank

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.profile.recharge.RechargeViewModel
import com.evdelin.gxwall.ui.components.ColorButton
import com.evdelin.gxwall.ui.components.RightTextField
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.blueTipBackground
import com.evdelin.gxwall.ui.theme.primary
import com.evdelin.gxwall.ui.theme.textHint2
import com.evdelin.gxwall.ui.theme.textPrimary
import github.leavesczy.matisse.MediaResource
import unnamed.NineGridImagePicker

/**
 * Registered as a navigation destination in the root graph. Because hiltViewModel() is the
 * default, a caller can pass in a model instance instead.
 */
@Destination<RootGraph>
@Composable
fun UploadRechargeScreen(
    navigator: DestinationsNavigator,
    model: RechargeViewModel = hiltViewModel(),
) {

    // Keyed on Unit, so it runs once each time the screen enters composition and not on
    // recompositions. Leaving the screen and coming back runs it again.
    LaunchedEffect(Unit) {
        model.rechargeBankList()
    }
    BaseScreenWithTopBar(
        onBack = { navigator.popBackStack() }, "银行转账充值"
    ) {
        TipArea()
        // weight(1f) gives the scrolling column all height left between the tip banner and the
        // bottom bar. This keeps the submit button pinned at the bottom while the form scrolls.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 4.dp)
                    .fillMaxWidth()
                    .background(Color.White, RoundedCornerShape(12.dp))
            ) {
                // The field always shows the model's value. Typed text appears only once the
                // model's update method stores it and the property is read again.
                InputArea(
                    "汇款金额",
                    "请输入汇款金额",
                    model.money
                ) { model.updateMoney(it) }
                InputArea(
                    "汇款户名",
                    "请输入您的开户行姓名",
                    model.name
                ) { model.updateName(it) }
                InputArea(
                    "汇款账户",
                    "请输入您的账户",
                    model.account
                ) { model.updateAccount(it) }
                InputArea(
                    "汇款银行",
                    "请输入您的汇款银行",
                    model.inputBank
                ) { model.updateInputBank(it) }

                // The bank row holds no text field. Its value changes only through whatever
                // model.selectBank() does.
                SelectBank(model)

                // The image picker sits inside the same white rounded card as the text fields, so
                // it scrolls with them.
                UploadCard(model)
            }
        }

        BottomBar {
            // Runs only when submit invokes its callback. The two navigateUp calls pop this screen
            // and then the destination beneath it.
            model.submit {
                navigator.navigateUp()
                navigator.navigateUp()
            }
        }
    }
}

@Composable
private fun TipArea() {
    // Shows a static notice: upload the transfer voucher after sending money, and the sender name
    // must match the account holder name.
    Row(modifier = Modifier
        .fillMaxWidth()
        .background(blueTipBackground)) {
        Image(
            painter = painterResource(R.drawable.ic_tip_blue),
            contentDescription = null,
            modifier = Modifier.padding(
                start = 12.dp, top = 11.dp,
                end = 4.dp, bottom = 0.dp
            )
        )
        Text(
            text = "汇款后请上传汇款凭据，到账时间取决于银行系统，财务审核无误后为您入账。如有疑问，请联系客服电话：400 123 4567\n银行转账汇款时，请务必确保汇款人姓名与账户所有人姓名完全一致，以免引发不必要的纠纷。",
            modifier = Modifier.padding(
                start = 0.dp, top = 8.dp,
                end = 12.dp, bottom = 8.dp
            ),
            style = TextStyle(color = primary, fontSize = 12.sp)
        )
    }
}

@Composable
private fun BottomBar(submitClick: () -> Unit) {
    // navigationBarsPadding keeps the button above the system navigation bar. The shadow separates
    // the bar from the scrolling content above it.
    Surface(
        modifier = Modifier
            .background(Color.White)
            .shadow(4.dp)
            .navigationBarsPadding()
    ) {
        // The click is passed straight through, so each tap calls model.submit again. Nothing here
        // blocks repeated taps.
        ColorButton(
            "提交", submitClick,
            Modifier.padding(horizontal = 12.dp, vertical = 8.dp)
        )
    }
}

@Composable
private fun InputArea(
    title: String,
    placeholder: String,
    value: String,
    onValueChange: (String) -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = 12.dp)
    ) {
        // The fixed 55dp height gives every form row the same height as the bank row and the date
        // row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(height = 55.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                title,
                color = textPrimary, fontSize = 14.sp
            )
            // weight(1f) makes the text field take all width left after the title. The title keeps
            // its natural width.
            RightTextField(
                value,
                onValueChange,
                placeholder,
                modifier = Modifier
                    .padding(start = 8.dp, end = 0.dp)
                    .weight(1f)
            )
        }
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp),
            color = background
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SelectData(model: RechargeViewModel) {
    val state = remember {
        mutableStateOf(false)
    }
    val datePickerState = rememberDatePickerState(System.currentTimeMillis())
    Column(
        modifier = Modifier.padding(horizontal = 12.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(55.dp)
                .noRippleClickable { state.value = true },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "汇款日前",
                color = textPrimary, fontSize = 14.sp
            )
        }
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp),
            color = background
        )
        if (state.value) {
            DatePickerDialog(
                onDismissRequest = { state.value = false },
                confirmButton = {
                    TextButton(
                        onClick = { state.value = false }
                    ) {
                        Text("OK")
                    }
                }
            ) {
                DatePicker(state = datePickerState)
            }
        }
    }
}

@Composable
private fun SelectBank(model: RechargeViewModel) {
    Column(
        modifier = Modifier.padding(horizontal = 12.dp)
    ) {
        // The whole row is a tap target with no ripple effect, and tapping it calls
        // model.selectBank().
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(55.dp)
                .noRippleClickable { model.selectBank() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "入款银行",
                color = textPrimary, fontSize = 14.sp
            )
            // Falls back to the placeholder when bank is empty. For example, bank = "" shows the
            // prompt in textHint2, and any non-empty name shows in textPrimary, right-aligned.
            Text(
                model.bank.ifEmpty { "请选择入款银行" },
                modifier = Modifier
                    .padding(start = 8.dp, end = 0.dp)
                    .weight(1f),
                color = if (model.bank.isEmpty()) textHint2 else textPrimary,
                textAlign = TextAlign.End
            )
            Image(
                painter = painterResource(R.drawable.ic_arrow_right_gray), null
            )
        }
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp),
            color = background
        )
    }
}

@Composable
private fun UploadCard(model: RechargeViewModel) {
    // Picked images are kept in remembered local state. They survive recomposition, but the list
    // starts empty whenever this card enters composition. It is not seeded from the model.
    val state = remember {
        mutableStateOf(emptyList<MediaResource>())
    }
    Column(
        modifier = Modifier.padding(12.dp)
    ) {
        Row {
            Text("汇款凭证")
            Text("请上传图片", Modifier.padding(start = 4.dp), color = textHint2)
        }

        // The grid draws from the local list and reports each new selection through the trailing
        // lambda.
        NineGridImagePicker(
            Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            1,
            state.value
        ) {
            // Both the local state and the model get the same list. The grid redraws from the
            // local copy, while the model receives the images for submission.
            state.value = it
            model.updateImageList(it)
        }
    }
}
