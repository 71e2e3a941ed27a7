/*
 * Renders a Compose screen that either creates a new work order or shows an existing one and lets
 * the user add a follow-up to it. WorkOrderDetailScreen observes the view model's list flow. When
 * a workOrderId is given, it switches to follow-up mode and asks the view model to load that
 * order, and PostItem draws each loaded TicketItemVO. UploadCard writes the title, content and
 * picked media back into the view model through its update methods. The bottom bar's button calls
 * submitWorkOrder, which receives a callback that pops the screen.
 */
package com.evdelin.gxwall.profile.workorder.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.core.api.TicketItemVO
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.ui.components.ColorButton
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textHint2
import com.evdelin.gxwall.ui.theme.textPrimary
import github.leavesczy.matisse.MediaResource
import unnamed.NineGridImagePicker

@Composable
fun WorkOrderDetailScreen(
    navigator: DestinationsNavigator,
    workOrderId: Long? = null,
    model: WorkOrderDetailViewModel = hiltViewModel(),
) {
    // Starts false, so a screen opened without an id stays in create mode; only the effect below
    // sets it to true.
    var showUpload = remember { mutableStateOf(false) }
    var listState = model.list.collectAsState()
    // Keyed on workOrderId, this runs on first composition and again only if the id changes; a
    // null id leaves the mode and the list untouched.
    LaunchedEffect(key1 = workOrderId) {
        if(workOrderId != null) {
            showUpload.value = true
            model.fetchWorkOrderDetails(workOrderId)
        }
    }
    // The first title is used once an id has been given, the second in create mode.
    val title = if(showUpload.value) "我的工单" else "新增工单"
    BaseScreenWithTopBar({ navigator.popBackStack() }, title) {
        // weight(1f) gives the scrolling column only the height left over by BottomBar, so the bar
        // stays visible below the content however long the list grows.
        Column(modifier = Modifier
            .fillMaxWidth()
            .weight(1f)
            .verticalScroll(rememberScrollState())) {
            listState.value.forEach {
                PostItem(it)
            }
            Spacer(modifier = Modifier.height(8.dp))
            UploadCard(model, showUpload = showUpload.value)
        }

        BottomBar {
            // The id is passed through even when null, so one button serves both modes; the screen
            // is popped only if the view model invokes the callback.
            model.submitWorkOrder(workOrderId) { navigator.popBackStack() }
        }
    }
}

@Composable
private fun PostItem(vo: TicketItemVO) {
    Column(Modifier
        .fillMaxWidth()
        .padding(start = 12.dp, top = 10.dp, end = 12.dp, bottom = 0.dp)
        .background(Color.White, RoundedCornerShape(8.dp))
        .padding(12.dp)) {
        val context = LocalContext.current
        Row(modifier = Modifier,  verticalAlignment = Alignment.CenterVertically) {
            AsyncImage(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(28.dp),
                contentScale = ContentScale.Crop,
                model = ImageRequest.Builder(context)
                    .data(vo.posterAvater)
                    .transformations(CircleCropTransformation())
                    .crossfade(true)
                    .build(),
                contentDescription = null
            )
            Text(text = vo.posterNickname, style = TextStyle(textPrimary, 12.sp, FontWeight.SemiBold))
        }
        androidx.compose.material3.Text(
            text = vo.exposition,
            modifier = Modifier.padding(top = 12.dp, bottom = 6.dp),
            style = TextStyle(textHint, 12.sp)
        )
        // Converts each order media entry into the grid's MediaItem; a mediaType of 2 sets the
        // second constructor flag and any other value leaves it false, while the thumbnail is
        // assigned after construction.
        val list = ArrayList<com.evdelin.gxwall.ui.components.MediaItem>()
        vo.orderMediaList.forEach {
            val mediaItem = com.evdelin.gxwall.ui.components.MediaItem(
                it.mediaUrl,
                it.mediaType == 2
            )
            mediaItem.thumb = it.mediaThumb
            list.add(mediaItem)
        }
        // heightIn caps the grid at 360dp, so a long media list cannot stretch a single post past
        // that height.
        com.evdelin.gxwall.ui.components.MediaGrid(
            list,
            modifier = Modifier
                .padding(vertical = 8.dp)
                .fillMaxWidth()
                .heightIn(max = 360.dp)
        )
        androidx.compose.material3.Text(text = vo.posterTime, style = TextStyle(textHint, 12.sp))
    }
}


@Composable
private fun BottomBar(agreeClick: () -> Unit) {
    Surface(modifier = Modifier.background(Color.White).shadow(4.dp).navigationBarsPadding()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp).navigationBarsPadding()
                .background(Color.White)
                .padding(8.dp)
        ){
            // With weight(1f) the single button spans the row's width minus the 8dp inset on each
            // side.
            ColorButton(
                "提交",
                agreeClick,
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp)
                    .weight(1f)
            )
        }
    }
}

@Composable
private fun UploadCard(viewModel: WorkOrderDetailViewModel, showUpload: Boolean) {
    // The selection is kept locally for the picker and mirrored into the view model on every
    // change; it is held by remember, so it resets if this card leaves composition.
    var images = remember { mutableStateOf<List<MediaResource>>(listOf()) }
    Column(Modifier
        .fillMaxWidth()
        .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 38.dp)
        .background(Color.White, RoundedCornerShape(10.dp))
        .padding(12.dp)) {

        // The title field appears only in create mode, that is, when no workOrderId was supplied.
        if(!showUpload) {
            androidx.compose.material3.Text("工单标题", style = TextStyle(textPrimary, 12.sp))
            // The field always displays viewModel.title, so typed text shows only after
            // updateTitle has changed that value.
            BasicTextField(
                value = viewModel.title,
                onValueChange = { viewModel.updateTitle(it) },
                modifier = Modifier.padding(vertical = 12.dp),
                textStyle = TextStyle(textPrimary, 12.sp),
                decorationBox = {
                    if (viewModel.title.isEmpty()) {
                        // The placeholder is drawn before it(), the inner text field, and only
                        // while the title is empty.
                        androidx.compose.material3.Text("请输入工单标题", color = textHint2, fontSize = 12.sp)
                    }
                    it()
                }
            )
        }

        androidx.compose.material3.Text("工单内容", style = TextStyle(textPrimary, 12.sp))
        // height(120.dp) comes before the padding, so the 120dp box includes the 12dp vertical
        // padding on each side.
        BasicTextField(
            value = viewModel.desc,
            onValueChange = { viewModel.updateText(it) },
            modifier = Modifier.height(120.dp).padding(vertical = 12.dp),
            textStyle = TextStyle(textPrimary, 12.sp),
            decorationBox = {
                if (viewModel.desc.isEmpty()) {
                    androidx.compose.material3.Text("请输入工单内容", color = textHint2, fontSize = 12.sp)
                }
                it()
            }
        )

        Divider(modifier = Modifier.padding(12.dp), color = com.evdelin.gxwall.ui.theme.background)
        Text("图片上传", style = TextStyle(textPrimary, 12.sp))
        // Each selection replaces the whole list rather than appending to it, and that same list
        // is handed to updateImageList.
        Text("请上传图片或视频，最多9张", modifier = Modifier.padding(vertical = 8.dp), color = textHint2, fontSize = 12.sp)
        // 图片
        NineGridImagePicker(
            Modifier.fillMaxWidth(),
            images = images.value,
            onImagesSelected = { list ->
                images.value = list
                viewModel.updateImageList(list)
            }
        )
    }
}
