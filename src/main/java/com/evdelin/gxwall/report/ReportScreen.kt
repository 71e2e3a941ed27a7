/*
 * Builds the report form: a description box capped at 500 characters, an image picker, an
 * authorization checkbox and a submit bar. All form state lives in ReportViewModel; each card
 * reads desc, imageList or isCheck from it and writes back through the matching update method.
 * Submit is enabled only when at least one image is picked and the description is non-empty; the
 * checkbox does not affect it. Pressing submit calls reportSend with the postId and postType this
 * screen was opened with.
 */
package com.evdelin.gxwall.report

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.generated.destinations.ReportListScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.ui.components.ColorButton
import com.evdelin.gxwall.ui.components.CustomCheckbox
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textHint2
import com.evdelin.gxwall.ui.theme.textPrimary
import unnamed.NineGridImagePicker

/**
 * Compose Destinations builds this route from the parameters, so postType and postId arrive as
 * navigation arguments, while navigator and the Hilt model are supplied by the library.
 */
@Destination<RootGraph>
@Composable
fun ReportScreen(
    postType: Int,
    postId: Long,
    navigator: DestinationsNavigator,
    model: ReportViewModel = hiltViewModel(),
) {
    // Back pops this screen; the right-hand text opens the list of past reports on top of it.
    BaseScreenWithTopBar(
        rightText = "举报记录",
        title = "信息举报",
        onBack = { navigator.popBackStack() },
        rightClick = { navigator.navigate(ReportListScreenDestination()) }
    ) {

        CommentCard(model)

        UploadCard(model)
        // The checkbox is sent the model's flag and reports the toggled value back to updateCheck.
        AgreementText(model.isCheck, onCheckedChange = { model.updateCheck(it) })

        // Takes all leftover height so the submit bar is pushed to the bottom of the screen.
        Spacer(modifier = Modifier.weight(1f))

        // navigationBarsPadding keeps the button clear of the system navigation bar.
        Surface(    //底部按钮
            modifier = Modifier
                .background(Color.White)
                .shadow(4.dp)
                .navigationBarsPadding(),
            content = {
                ColorButton(
                    "提交",
                    onClick = { model.reportSend(postId, postType) },
                    modifier = Modifier.padding(12.dp),
                    enabled = model.imageList.isNotEmpty() && model.desc.isNotEmpty(),
                    textStyle = TextStyle(
                        color = Color.White,
                        fontSize = 14.sp
                    )
                )
            }
        )
    }
}

@Composable
private fun CommentCard(model: ReportViewModel) {
    // Used both to reject over-long input and as the denominator of the counter below.
    val maxLength = 500
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp, start = 12.dp, end = 12.dp)
            .background(Color.White, shape = RoundedCornerShape(10.dp))
            .padding(12.dp)
    ) {
        Text("举报描述", style = TextStyle(color = textPrimary, fontSize = 14.sp))

        // An edit that would exceed 500 characters is dropped whole, not cut. For example, pasting
        // 30 characters into 480 leaves the text unchanged. The hint in decorationBox shows only
        // while desc is empty.
        BasicTextField(
            value = model.desc,
            onValueChange = {
                if (it.length <= maxLength) model.updateText(it)
            },
            modifier = Modifier
                .height(120.dp)
                .padding(vertical = 12.dp),
            textStyle = TextStyle(color = textPrimary, fontSize = 12.sp),     // 设置文本样式
            decorationBox = { innerTextField ->
                if (model.desc.isEmpty()) Text("请输入详细的举报描述帮助平台进行判断", color = textHint2, fontSize = 12.sp) // 提示文本
                innerTextField()
            }
        )

        // Shows the current length against the cap, for example "12/500".
        Text(
            "${model.desc.length}/$maxLength",
            modifier = Modifier.align(Alignment.End),
            style = TextStyle(color = textHint, fontSize = 12.sp)
        )
    }
}

@Composable
private fun UploadCard(model: ReportViewModel) {
    // remember keeps the model's list as it was on first composition across recompositions. Picked
    // images go straight to the model through the callback below.
    var imageList by remember {
        mutableStateOf(model.imageList)
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp, start = 12.dp, end = 12.dp)
            .background(Color.White, shape = RoundedCornerShape(10.dp))
            .padding(12.dp)
    ) {
        Text(
            text = "图片补充",
            modifier = Modifier.padding(bottom = 4.dp),
            fontWeight = FontWeight.SemiBold,
            fontSize = 16.sp,
            color = textPrimary
        )

        Text(
            "请上传申诉凭证，最多3张",
            modifier = Modifier.padding(bottom = 12.dp),
            fontWeight = FontWeight.SemiBold,
            fontSize = 14.sp,
            color = textHint2
        )

        // The 3 passed here is the same count the hint text above states.
        NineGridImagePicker(
            Modifier.fillMaxWidth(),
            3,
            imageList
        ) {
            // Storing the list in the model is what lets the submit button become enabled.
            model.updateImageList(it)
        }
    }
}

@Composable
private fun AgreementText(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The new value is computed by negating the current checked state, so any Boolean the
        // checkbox passes is ignored.
        CustomCheckbox(checked =checked, onCheckedChange = { onCheckedChange(!checked) })

        Text(
            "授权客服查看我与对方90天的聊天记录，作为举报凭证",
            modifier = Modifier.padding(start = 4.dp),
            style = TextStyle(
                color = textHint,
                fontSize = 12.sp
            )
        )
    }
}
