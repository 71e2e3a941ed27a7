/*
 * Shows a form where the user picks a company, enters a tracking number and a phone number, then
 * submits them for the given parentId. Every field value lives in ExpressViewModel and is read
 * back on each recomposition, so the screen keeps no state of its own. Edits go through the
 * model's update methods, and submitting hands the model a callback that leaves the screen.
 */
package com.evdelin.gxwall.profile.myrequirement.express

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.ui.components.ColorButton
import com.evdelin.gxwall.ui.components.RightCursorTextField
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.Background
import com.evdelin.gxwall.ui.theme.TextHint
import com.evdelin.gxwall.ui.theme.TextPrimary

/**
 * parentId is only passed on to expressSubmit; by default the model is the Hilt view model tied to
 * the current navigation entry.
 */
@Composable
fun AddExpressScreen(
    parentId: Long,
    navigator: DestinationsNavigator,
    model: ExpressViewModel = hiltViewModel()
) {
    BaseScreenWithTopBar(onBack = { navigator.popBackStack() }, title = "快递信息") {
        Column(
            Modifier
                .padding(start = 12.dp, top = 10.dp, end = 12.dp)
                .background(Color.White, RoundedCornerShape(10.dp)),
            Arrangement.Top,
            Alignment.Start
        ) {
            // Tapping anywhere in the row calls selectCompany. The chosen value is whatever
            // model.company holds, shown in hint color on the right.
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(54.dp)
                    .padding(horizontal = 16.dp)
                    .noRippleClickable { model.selectCompany() },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(text = "快递公司", style = TextStyle(color = TextPrimary, fontSize = 14.sp), modifier = Modifier.weight(1f))
                Text(text = model.company, style = TextStyle(color = TextHint, fontSize = 14.sp))
                Image(painter = painterResource(id = R.drawable.ic_arrow_right_gray), contentDescription = null)
            }
            Divider(Modifier.fillMaxWidth().padding(horizontal = 12.dp), color = Background)

            // Typed text is not stored here: each change goes to updateExpressNumber, and the
            // field redraws from model.expressNumber.
            RightCursorTextField(
                value = model.expressNumber,
                onValueChange = { model.updateExpressNumber(it) },
                leftText = "快递单号",
                placeholder = "请输入快递单号",
                textStyle = TextStyle(color = TextPrimary, fontSize = 14.sp)
            )

            Divider(Modifier.fillMaxWidth().padding(horizontal = 12.dp), color = Background)
            RightCursorTextField(
                value = model.phone,
                onValueChange = { model.updatePhone(it) },
                leftText = "联系人电话",
                placeholder = "请输入手机号"
            )
        }

        // The button stays disabled until company differs from that exact placeholder string and
        // both text fields are non-empty. Only emptiness is checked, so a phone value of a single
        // space counts as filled.
        val isButtonEnabled = (model.company != "选择快递公司") && model.expressNumber.isNotEmpty() && model.phone.isNotEmpty()

        // expressSubmit receives parentId and a lambda that pops the back stack, so the screen
        // closes only if the model calls that lambda.
        ColorButton(text = "确认", onClick = {
            model.expressSubmit(parentId) { navigator.popBackStack() }
        }, modifier = Modifier.padding(start = 12.dp, top = 80.dp, end = 12.dp), enabled = isButtonEnabled)
    }
}
