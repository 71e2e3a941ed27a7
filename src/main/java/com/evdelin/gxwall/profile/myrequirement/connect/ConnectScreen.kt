/*
 * Shows the handover records for one order take and, to the taker, a form for uploading a new
 * record. ConnectScreen loads the records through the view model once per orderTakeId and draws
 * each one as a RecordCard. Confirming a card calls consignmentConfirm with that card's
 * consignmentId and the order take id. UploadCard edits the view model's description and image
 * list, and its button calls consignmentSubmit. Which controls appear depends on the status
 * argument and on whether the signed-in member's memberId equals takePeopleId: the taker gets the
 * upload form, and anyone else gets the confirm button on unconfirmed records.
 */
package com.evdelin.gxwall.profile.myrequirement.connect

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.api.ConsignmentVO
import com.evdelin.gxwall.core.api.MemberVO
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.core.ui.UserState
import com.evdelin.gxwall.ui.components.ColorButton
import com.evdelin.gxwall.ui.components.MediaGrid
import com.evdelin.gxwall.ui.components.MediaItem
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.blueTipBackground
import com.evdelin.gxwall.ui.theme.primary
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textHint2
import com.evdelin.gxwall.ui.theme.textPrimary
import github.leavesczy.matisse.MediaResource
import unnamed.NineGridImagePicker

@Destination<RootGraph>
@Composable
fun ConnectScreen(
    orderTakeId: Long, takePeopleId: Long,
    status: Int, navigator: DestinationsNavigator,
    viewModel: ConnectScreenViewModel = hiltViewModel()
) {

    // Collected as state, so the record cards redraw whenever the view model emits a new list.
    val list by viewModel.list.collectAsState()
    var showUpload by remember { mutableStateOf(false) }
    // Keyed on orderTakeId only, so this runs on first composition and again only when that id
    // changes; a new status with the same id does not rerun it. showUpload is only ever set to
    // true here, so any status other than 2 enables both the upload form and the confirm buttons,
    // and status 2 leaves both hidden.
    LaunchedEffect(orderTakeId) {
        if (status != 2) {
            showUpload = true
        }
        viewModel.consignmentList(orderTakeId)
    }

    BaseScreenWithTopBar(
        onBack = { navigator.popBackStack() },
        title = "委托物交接"
    ) {
        // The records and the upload card share one vertically scrolling column.
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
            TipArea()

            Text(
                text = "交接记录",
                modifier = Modifier.padding(12.dp),
                style = TextStyle(color = textPrimary, fontSize = 14.sp)
            )
            // Each card's confirm callback passes that record's consignmentId, together with
            // orderTakeId, to the view model.
            list.forEach { item ->
                RecordCard(item, showUpload, takePeopleId) {
                    viewModel.consignmentConfirm(it, orderTakeId)
                }
            }
            // User info is checked for null before it is cast to MemberVO. Example: with
            // takePeopleId 5, member 5 sees the upload section and member 7 does not.
            if (showUpload && UserState.userInfo.value != null &&
                takePeopleId == (UserState.userInfo.value as MemberVO).memberId) {
                Text(
                    text = "上传记录",
                    modifier = Modifier.padding(12.dp),
                    style = TextStyle(color = textPrimary, fontSize = 14.sp)
                )
                UploadCard(viewModel) {
                    viewModel.consignmentSubmit(orderTakeId)
                }
            }
        }
    }
}

/**
 * Draws a static tip banner with an icon and fixed text, and takes no input.
 */
@Composable
fun TipArea() {
    Row(modifier = Modifier.fillMaxWidth().background(blueTipBackground)) {
        Image(
            painter = painterResource(id = R.drawable.ic_tip_blue),
            contentDescription = null,
            modifier = Modifier.padding(start = 12.dp, top = 11.dp, end = 4.dp)
        )
        Text(
            text = "如果存在需要交接给对方的实物，完成任务需要退还的，可以上传交接记录，以免后续纠纷；" +
                    "如果不存在需要交付的，无需上传。",
            modifier = Modifier.padding(top = 8.dp, end = 12.dp, bottom = 8.dp),
            style = TextStyle(color = primary, fontSize = 12.sp)
        )
    }
}

/**
 * Draws one handover record: its description, media grid, upload time, poster, status and, when
 * allowed, a confirm button that reports the record's consignmentId through onClick.
 */
@Composable
fun RecordCard(
    data: ConsignmentVO,
    showUpload: Boolean,
    takePeopleId: Long,
    onClick: (Long) -> Unit
) {
    // The first padding comes before the background, so it acts as an outer margin around the
    // white rounded card, and the second padding spaces the content inside it. Swapping them would
    // paint the margin white.
    Column(Modifier
        .fillMaxWidth()
        .padding(start = 12.dp, end = 12.dp, bottom = 8.dp)
        .background(Color.White, RoundedCornerShape(10.dp))
        .padding(12.dp)) {
        Text(
            text = data.exposition,
            style = TextStyle(color = textHint, fontSize = 12.sp)
        )

        // Rebuilt from orderMediaList on every recomposition. The boolean second argument is true
        // only when mediaType is 2, and thumb is copied after construction through apply.
        val media = mutableListOf<MediaItem>()
        data.orderMediaList.forEach {
            media.add(MediaItem(it.mediaUrl, it.mediaType == 2).apply {
                thumb = it.mediaThumb
            })
        }
        // Caps the grid at 360dp tall inside the scrolling column.
        MediaGrid(media, modifier = Modifier.padding(vertical = 8.dp)
            .fillMaxWidth().heightIn(max = 360.dp))

        Text(
            text = "上传时间: " + data.uploadTime,
            modifier = Modifier.padding( bottom = 2.dp),
            style = TextStyle(color = textHint, fontSize = 13.sp, fontWeight = FontWeight.W400)
        )

        Text( modifier = Modifier.padding( bottom = 2.dp),
            text = "上传人: " + data.posterName,
            style = TextStyle(color = textHint, fontSize = 13.sp, fontWeight = FontWeight.W400)
        )

        // Status 0 gives the pending label, and every other value, including unexpected ones,
        // shows the confirmed label.
        Text(
            text = "状态: " + if (data.status == 0)  "待确认" else  "已确认",
            modifier = Modifier.padding( bottom = 2.dp),
            style = TextStyle(color = textHint, fontSize = 13.sp, fontWeight = FontWeight.W400)
        )

        // Mirrors the upload-form check: the button appears when the record is unconfirmed,
        // showUpload is true and the viewer is not the taker, which includes the case where no
        // user info is loaded. Example: with takePeopleId 5, member 7 sees this button on status-0
        // records, while member 5 gets the upload card instead.
        if (data.status == 0 && showUpload &&
            (UserState.userInfo.value == null ||
                    takePeopleId != (UserState.userInfo.value as MemberVO).memberId)) {
            ColorButton(
                text = "确认收到",
                onClick = { onClick(data.consignmentId) },
                modifier = Modifier.padding(top = 8.dp).height(28.dp).width(80.dp)
                    .align(Alignment.End),
                contentPadding = PaddingValues(0.dp),
                shape = RoundedCornerShape(16.dp),
                textStyle = TextStyle(fontSize = 12.sp)
            )
        }
    }
}

/**
 * Holds the upload form: a description field backed by the view model, a picker for up to nine
 * items and a submit button.
 */
@Composable
private fun UploadCard(viewModel: ConnectScreenViewModel, submit: () -> Unit) {

    // The picked items live in this composable's remembered state, apart from the view model, until
    // a submit. They are lost when the card leaves composition.
    var images by remember { mutableStateOf(listOf<MediaResource>()) }

    Column(Modifier
        .fillMaxWidth()
        .padding(start = 12.dp, end = 12.dp, bottom = 38.dp)
        .background(Color.White, RoundedCornerShape(10.dp))
        .padding(12.dp)) {

        Text("交接描述", style = TextStyle(color = textPrimary, fontSize = 12.sp))
        // The text lives in the view model's desc, and each edit goes through updateText, so the
        // field shows whatever desc holds afterwards. The decoration box draws the placeholder
        // only while desc is empty and still draws the inner field after it, so the cursor stays
        // visible.
        BasicTextField(
            value = viewModel.desc,
            onValueChange = { viewModel.updateText(it) },
            modifier = Modifier.height(120.dp).padding(vertical = 12.dp),
            textStyle = TextStyle(color = textPrimary, fontSize = 12.sp),
            decorationBox = { innerTextField ->
                if (viewModel.desc.isEmpty())
                    Text("请输入交接文字说明", color = textHint2, fontSize = 12.sp)
                innerTextField()
            }
        )

        Divider(color = background,
            modifier = Modifier.padding(12.dp))

        Text("图片上传", style = TextStyle(color = textPrimary, fontSize = 12.sp))
        Text("请上传图片或视频，最多9张", color = textHint2, fontSize = 12.sp,
            modifier = Modifier.padding(vertical = 8.dp))
        // The picker reads the local list, and each selection writes both the local state and the
        // view model, so the picker redraws while the view model holds the same list.
        NineGridImagePicker(
            modifier = Modifier.fillMaxWidth(),
            images = images,
            onImagesSelected = {
                images = it; viewModel.updateImageList(it)
            }
        )

        // Submit runs first, then the picker shows the view model's list, which keeps the media
        // after a refusal and is cleared once the handover is accepted. The description is not
        // reset here.
        ColorButton(
            text = "提交",
            onClick = {
                submit()
                images = viewModel.imageList
            },
            modifier = Modifier.padding(top = 8.dp).width(56.dp)
                .height(28.dp).align(Alignment.End),
            contentPadding = PaddingValues(0.dp),
            shape = RoundedCornerShape(18.dp),
            textStyle = TextStyle(color = Color.White, fontSize = 12.sp)
        )
    }
}
