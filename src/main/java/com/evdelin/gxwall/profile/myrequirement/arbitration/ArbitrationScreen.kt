/*
 * Renders the arbitration page for one taken order. It loads an arbitration record through the
 * view model, then stacks up to three sections: a notice, a result card followed by both parties'
 * evidence, and an upload form. Which sections appear depends on the record and on the status
 * passed in by navigation. ArbitrationScreen does the loading and picks the sections, and the
 * private sections only read the record. UploadCard writes text and picked media into the view
 * model and reaches arbitrationSubmit through the callback UploadArea gives it. While the
 * collected data is null, only the top bar and an empty body are shown.
 */
package com.evdelin.gxwall.profile.myrequirement.arbitration

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.evdelin.gxwall.core.api.ArbitrationItemVO
import com.evdelin.gxwall.core.api.ArbitrationVO
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.ui.components.ColorButton
import com.evdelin.gxwall.ui.components.MediaGrid
import com.evdelin.gxwall.ui.components.MediaItem
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.orangeColor
import com.evdelin.gxwall.ui.theme.orangeTipBackground
import com.evdelin.gxwall.ui.theme.primary
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textHint2
import com.evdelin.gxwall.ui.theme.textPrimary

import github.leavesczy.matisse.MediaResource

import unnamed.NineGridImagePicker

/**
 * A navigation destination where orderTakeId is required. Status defaults to 0, so a caller that
 * omits it gets no upload area.
 */
@Composable
@Destination<RootGraph>
fun ArbitrationScreen(
    id: Long = 0,
    orderTakeId: Long,
    status: Int = 0,
    navigator: DestinationsNavigator,
    viewModel: ArbitrationViewModel = hiltViewModel(),
) {
    val data by viewModel.data.collectAsState()
    var showUpload by remember { mutableStateOf(false) }

    // Keyed on orderTakeId, so the fetch runs on first composition and again only if a different
    // order id arrives. A change of status alone does not rerun it.
    LaunchedEffect(orderTakeId ) {
        // From status 1 on, the upload area is shown
        if (status >= 1) {
            // Nothing sets this flag back to false, so once shown the upload area stays for as
            // long as the screen is composed.
            showUpload = true
        }
        viewModel.arbitrationGet(orderTakeId)
    }

    BaseScreenWithTopBar(
        onBack = { navigator.popBackStack() },
        title = "仲裁",
    ) {
        // Data is a delegated property and cannot be smart-cast, which is why each use below still
        // needs the non-null assertion after this check.
        if (data != null) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A record with status 0 gets the tip banner, and TipArea repeats the same check
                // itself.
                if (data!!.status == 0) {
                    TipArea(data!!)
                }
                // The result card and the evidence list need a non-null arbitrationId. If it is
                // null, both are skipped and only the tip or upload parts can show.
                if (data!!.arbitrationId != null) {
                    ResultArea(data!!, viewModel)
                    PostList(data!!)
                }
                // Upload visibility follows the navigation status, not data.status, so the two can
                // disagree. For example, navigation status 1 with a record of status 0 shows the
                // tip, no result card if the id is null, and the upload form.
                if (showUpload) {
                    UploadArea(data!!, viewModel, orderTakeId)
                }
            }
        }

    }
}

@Composable
private fun TipArea(vo: ArbitrationVO ) {
    if (vo.status == 0) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(orangeTipBackground),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_tip_orange),
                contentDescription = null,
                modifier = Modifier.padding(start = 12.dp, top = 11.dp, end = 4.dp)
            )
            Text(
                modifier = Modifier.padding(top = 8.dp, end = 12.dp, bottom = 8.dp),
                text = "订单发生争议无法协商一致时，任意方可发起仲裁，由客服裁定。双方在24小时内进行说明和补充材料。",
                style = TextStyle(color = orangeColor, fontSize = 12.sp)
            )
        }
    }
}

@Composable
private fun ResultArea(vo: ArbitrationVO, model: ArbitrationViewModel) {
    // TimeLeft is collected even for a finished record, but it is only displayed while the status
    // is 0.
    val timeLeft by model.timeLeft.collectAsState()
    Column(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 10.dp)
            .fillMaxWidth()
            .background(
                color = Color.White,
                shape = RoundedCornerShape(10.dp)
            )
            .padding(horizontal = 28.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = if (vo.status == 0) "平台仲裁中" else "仲裁结束",
            style = TextStyle(color = textPrimary, fontSize = 14.sp),
        )

        // Status 0 shows the countdown. Any other status shows the result text, or an empty line
        // when resultExposition is null.
        Text(
            text = if (vo.status == 0) "倒计时 $timeLeft" else (vo.resultExposition?:""),
            style = TextStyle(color = primary, fontSize = 14.sp),
        )
    }
}


@Composable
private fun PostList(vo: ArbitrationVO) {
    Column(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(10.dp)
            )
            .padding(16.dp)
    ) {
        Text(
            text = "双方材料证据",
            style = TextStyle(color = textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold),
        )
        // Only the item at index 1 gets hideDivider. With two items, the first is followed by a
        // divider and the second is not, and a single item keeps its divider.
        vo.itemList.forEachIndexed { index, item ->
            PostItem(item, index == 1)
        }
    }
}

@Composable
private fun PostItem(item: ArbitrationItemVO, hideDivider: Boolean) {
    Column {
        Text(
            modifier = Modifier
                .padding(top = 12.dp),
            text = item.exposition,
            style = TextStyle(color = textPrimary, fontSize = 14.sp)
        )
        // A fresh list is built on every recomposition from the item's media. Each entry carries
        // the URL, a video flag and the thumbnail.
        val list = mutableListOf<MediaItem>()
        item.orderMediaList.forEach  { media ->
            // media type 2 is a video
            list += MediaItem( media.mediaUrl, media.mediaType == 2).apply { thumb = media.mediaThumb }
        }
        // The height is capped at 360dp so a large grid cannot stretch the evidence card without
        // bound.
        MediaGrid(list, Modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth()
            .heightIn(max = 360.dp))

        Row(
            modifier = Modifier
                .padding(top = 4.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Weight 1 lets the nickname take all remaining width, which pushes the submit time to
            // the right edge of the row.
            Text(
                modifier = Modifier.weight(1f),
                text = item.posterNickname,
                style = TextStyle(color = textPrimary, fontSize = 12.sp),
            )
            Text(
                text = "提交时间: ${item.postTime}",
                style = TextStyle(color = textHint, fontSize = 12.sp),
            )
        }

        if (!hideDivider) {
            Divider(color = background)
        }
    }
}

@Composable
fun UploadArea(data: ArbitrationVO, viewModel: ArbitrationViewModel, orderTakeId: Long) {
    Column(modifier = Modifier.padding(12.dp)) {
        Text(
            text = "上传记录",
            style = TextStyle(color = textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold),
        )
        Row(
            modifier = Modifier.padding(top = 4.dp, end = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {

        }
        // The submit callback is bound to orderTakeId here, so UploadCard never needs the order id
        // itself.
        UploadCard(viewModel, data) {
            viewModel.arbitrationSubmit(orderTakeId)
        }

    }
}



/**
 * Form for the evidence text and media. The text lives only in the view model, while picked media
 * are held both locally and in the view model.
 */
@Composable
fun UploadCard(
    viewModel: ArbitrationViewModel,
    data: ArbitrationVO,
    submit: () -> Unit,
) {
    // This list drives what the picker displays. The view model gets its own copy through
    // updateImageList, and that copy is what submit uses and the picker shows after a submit.
    var images by remember { mutableStateOf(listOf<MediaResource>()) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = 38.dp)
            .background(color = Color.White, shape = RoundedCornerShape(10.dp))
            .padding(12.dp)
    ) {
        Text(
            text = "交接描述",
            style = TextStyle(color = textPrimary, fontSize = 12.sp)
        )

        // The field's value is read from viewModel.desc, and edits go only through updateText, so
        // the view model holds the one copy of the text this field shows.
        val desc = viewModel.desc

        BasicTextField(
            value = desc,
            onValueChange = { newText ->
                viewModel.updateText(newText)
            },
            modifier = Modifier
                .height(120.dp)
                .padding(vertical = 12.dp),
            textStyle = TextStyle(color = textPrimary, fontSize = 12.sp),
            decorationBox = { innerTextField ->
                if (viewModel.desc.isEmpty()) {
                    // The placeholder is drawn before innerTextField in the decoration box, so it
                    // sits beneath the cursor and disappears as soon as desc is non-empty.
                    Text(
                        text = "请输入仲裁的证据说明",
                        color = textHint2,
                        fontSize = 12.sp,
                    )
                }
                innerTextField()
            }
        )

        Divider(modifier = Modifier.padding(12.dp), color = background)

        Text(
            text = "图片上传",
            style = TextStyle(color = textPrimary, fontSize = 12.sp)
        )
        Text(
            text = "请上传图片或视频，最多9张",
            modifier = Modifier.padding(vertical = 8.dp),
            color = textHint2,
            fontSize = 12.sp,
        )
        // Each pick replaces the local list and passes the same list to updateImageList, keeping
        // both lists matched between submits.
        NineGridImagePicker ( Modifier.fillMaxWidth(), images = images,
            onImagesSelected = {
                images = it
                viewModel.updateImageList(it)
            }
        )

        // The submit button is hidden only when the record's status is 1. Every other status,
        // including 0, shows it.
        if (data.status != 1) {
            ColorButton(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .width(56.dp)
                    .height(28.dp)
                    .align(Alignment.End),
                text = "提交",
                onClick = {
                    submit()
                    // The picker then shows the view model's list, which keeps the media after a
                    // refusal and is cleared once the statement is accepted.
                    images = viewModel.imageList
                },

                contentPadding = PaddingValues(0.dp),
                shape = RoundedCornerShape(18.dp),
                textStyle = TextStyle(color = Color.White, fontSize = 12.sp)
            )
        }
    }

}
