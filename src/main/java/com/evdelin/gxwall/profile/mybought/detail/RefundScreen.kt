/*
 * Shows the refund records of one order and lets the user add a new refund entry with text and
 * media. RefundScreen starts loading through RefundViewModel keyed on orderId, then renders an
 * optional status card, one PostItem per entry in the view model's list, and UploadCard.
 * UploadCard's description and media are held in the view model and sent by orderRefundCreate.
 * When the current user is the seller and status is 0, a bottom bar calls agree with 1 or 2 and
 * passes a callback that pops the back stack. UploadCard keeps its own copy of picked media and
 * resets it from the view model after each submit.
 */
package com.evdelin.gxwall.profile.mybought.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.evdelin.gxwall.core.api.RefundItem
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.core.ui.UserState
import com.evdelin.gxwall.ui.components.ColorButton
import com.evdelin.gxwall.ui.components.MediaGrid
import com.evdelin.gxwall.ui.components.MediaItem
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.primary
import com.evdelin.gxwall.ui.theme.secondary
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textHint2
import com.evdelin.gxwall.ui.theme.textPrimary
import github.leavesczy.matisse.MediaResource
import unnamed.NineGridImagePicker

@Composable
fun RefundScreen(
    orderId: Long,
    status: Int,
    sellerId: Long,
    viewModel: RefundViewModel = hiltViewModel(),
    navigator: DestinationsNavigator
) {
    // Collected as state, so each new list from the view model recomposes the records below.
    val list by viewModel.list.collectAsState()
    var isSeller by remember { mutableStateOf(false) }
    // Runs once per orderId, not on every recomposition. If userInfo is null, memberId is null,
    // the comparison is false, and the seller bar stays hidden.
    LaunchedEffect(orderId) {
        isSeller = (UserState.userInfo.value?.memberId == sellerId)
        viewModel.myOrderRefundList(orderId)
    }

    // Remembered against the navigator so the same lambda instance is passed to the top bar on
    // each recomposition.
    val onBack: () -> Unit = remember(navigator) { { navigator.popBackStack() } }
    BaseScreenWithTopBar(onBack, "退款信息") {
        //主列表
        Column(
            Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            // A negative status hides the card. StatusCard therefore only sees 0, 1 or larger
            // values.
            if (status >= 0) {
                StatusCard(status)
            }
            // Every loaded record is composed inside the scrolling column, with no lazy list.
            // Records are drawn in the order the view model's list holds them.
            for (item in list) {
                PostItem(item, sellerId)
            }
            Text(
                "上传记录",
                modifier = Modifier.padding(12.dp),
                style = TextStyle(
                    fontSize = 14.sp, color = textPrimary
                )
            )
            // The order id is captured here, so UploadCard needs no knowledge of it and only
            // triggers the submit.
            UploadCard(viewModel, onSubmit = { viewModel.orderRefundCreate(orderId) })
        }
        //卖家才显示
        if (isSeller && status == 0) {
            // Shown only while status is 0. The left button sends 2 and the right button sends 1.
            BottomBar(
                { viewModel.agree(orderId, 1) { navigator.popBackStack() } },
                { viewModel.agree(orderId, 2) { navigator.popBackStack() } }
            )
        }
    }
}

@Composable
fun StatusCard(status: Int) {
    // 1 means success, 0 means in progress, and any other value falls through to the failure text.
    // For example, status 2 shows failed.
    val s = when (status) {
        1 -> "退款成功"
        0 -> "退款中"
        else -> "退款失败"
    }
    Box(
        Modifier
            .fillMaxWidth()
            .padding(12.dp)
            .background(
                Color.White,
                RoundedCornerShape(10.dp)
            )
            .padding(16.dp)
    ) {
        // The third positional argument of Text is the colour, so the label is drawn in the
        // theme's primary colour.
        Text(s, Modifier.align(Alignment.Center), primary)
    }
}

@Composable
private fun PostItem(item: RefundItem, sellerId: Long) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 10.dp, end = 12.dp)
            .background(
                Color.White, shape = RoundedCornerShape(8.dp)
            )
            .padding(12.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Avatar is loaded asynchronously, cropped to a circle and cross-faded in at 28dp.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(item.poster.avatar)
                    .transformations(
                        CircleCropTransformation()
                    )
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                Modifier
                    .padding(end = 8.dp)
                    .size(28.dp),
                contentScale = ContentScale.Crop
            )
            Text(
                text = item.poster.nickName, style = TextStyle(
                    fontSize = 12.sp,
                    color = textPrimary,
                    fontWeight = FontWeight.SemiBold
                )
            )

            Box(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .border(
                        1.dp, primary, shape = RoundedCornerShape(4.dp)
                    )
                    .padding(horizontal = 4.dp, vertical = 2.dp)
            ) {
                // The role tag is chosen by comparing the poster's memberId with the order's
                // sellerId. Any other poster is labelled buyer.
                Text(
                    text = if (item.poster.memberId == sellerId) "卖家" else "买家",
                    color = primary,
                    fontSize = 12.sp
                )
            }
        }
        Text(
            text = item.exposition,
            style = TextStyle(fontSize = 12.sp, color = textHint),
            modifier = Modifier.padding(top = 12.dp, bottom = 6.dp)
        )
        // Rebuilt from the record's media on every composition of this item. A mediaType of 2 sets
        // the MediaItem's boolean flag, and every other value leaves it false.
        val mediaList = arrayListOf<MediaItem>()
        for (m in item.orderMediaList) {
            mediaList.add(MediaItem(m.mediaUrl, m.mediaType == 2).apply {
                thumb = m.mediaThumb
            })
        }
        // Capped at 360dp high, so a record with many media cannot grow without bound inside the
        // outer scroll.
        MediaGrid(
            mediaList, Modifier
                .padding(vertical = 8.dp)
                .fillMaxWidth()
                .heightIn(max = 360.dp)
        )

        Text(
            text = item.postTime,
            style = TextStyle(fontSize = 12.sp, color = textHint)
        )
    }
}

@Composable
private fun BottomBar(agreeClick: () -> Unit, disAgreeClick: () -> Unit) {
    // Background and shadow sit outside the Surface. The Row also paints white so the 56dp bar
    // stays opaque.
    Surface(Modifier
        .background(Color.White)
        .shadow(4.dp)
        .navigationBarsPadding()) {
        Row(
            Modifier
                .fillMaxWidth()
                .height(56.dp)
                .navigationBarsPadding()
                .background(Color.White)
                .padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both buttons take weight 1f, so they split the width equally after their padding.
            // Disagree uses the secondary and text colours, and agree keeps ColorButton's
            // defaults.
            ColorButton(
                "不同意退款",
                disAgreeClick,
                Modifier
                    .padding(start = 4.dp, end = 8.dp)
                    .weight(1f),
                containerColor = secondary,
                contentColor = textPrimary
            )
            ColorButton(
                "同意退款",
                agreeClick,
                Modifier
                    .padding(start = 8.dp, end = 4.dp)
                    .weight(1f))
        }
    }
}

@Composable
private fun UploadCard(viewModel: RefundViewModel, onSubmit: () -> Unit) {
    // Local copy of the picked media that drives the picker's display. It survives recomposition,
    // but not leaving the screen.
    var images by remember { mutableStateOf(listOf<MediaResource>()) }
    Column(
        Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp, bottom = 38.dp)
            .background(
                Color.White,
                RoundedCornerShape(10.dp)
            )
            .padding(12.dp)
    ) {
        Text(
            text = "退款描述",
            style = TextStyle(
                fontSize = 12.sp, color = textPrimary
            )
        )
        // Text is read from and written to the view model, so the description outlives this
        // composable. Each keystroke goes through updateText.
        BasicTextField(
            value = viewModel.desc,
            onValueChange = { viewModel.updateText(it) },
            Modifier
                .height(120.dp)
                .padding(vertical = 12.dp),
            textStyle = TextStyle(
                fontSize = 12.sp,
                color = textPrimary
            )
        ) { innerTextField ->
            if (viewModel.desc.isEmpty()) {
                // Hint is composed only while the description is empty. It sits in the decoration
                // box before the real text field.
                Text(
                    "请输入退款文字说明",
                    color = textHint2,
                    fontSize = 12.sp
                )
            }
            innerTextField()
        }
        // The divider is drawn in the theme's background colour with 12dp padding on every side.
        Divider(Modifier.padding(12.dp), background)
        Text(
            text = "图片上传", style = TextStyle(
                fontSize = 12.sp,
                color = textPrimary
            )
        )
        Text(
            "请上传图片或视频，最多9张",
            color = textHint2,
            fontSize = 12.sp,
            modifier = Modifier.padding(vertical = 8.dp)
        )
        // Each selection replaces the local list and is pushed to the view model in the same
        // callback, keeping both copies equal until the next submit.
        NineGridImagePicker(
            Modifier.fillMaxWidth(), images = images, onImagesSelected = {
                images = it
                viewModel.updateImageList(it)
            })
        // A fixed 56 by 28dp pill aligned to the right edge, with zero content padding so the 12sp
        // label fits.
        ColorButton(
            "提交",
            onSubmit.let {
                // Wraps onSubmit so the picker follows the submitted media. The wrapper is
                // rebuilt only when onSubmit changes.
                remember(it) {
                    {
                        // Submit runs first, so the request is started before the picker
                        // switches lists.
                        it()
                        // The picker then shows the view model's list, which keeps the media
                        // after a refusal and is cleared once the refund is accepted.
                        images = viewModel.imageList
                    }
                }
            },
            Modifier
                .padding(top = 8.dp)
                .width(56.dp)
                .height(28.dp)
                .align(Alignment.End),
            PaddingValues(0.dp),
            shape = RoundedCornerShape(18.dp),
            textStyle = TextStyle(fontSize = 12.sp, color = Color.White)
        )
    }
}
