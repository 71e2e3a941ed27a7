/*
 * Lays out the acceptance form: a top bar over a lazy list that holds a single item. OrderCard is
 * the form itself. It binds a description field and a nine-grid image picker to
 * OrderAcceptanceViewModel, which hiltViewModel supplies unless a caller passes one in. Both
 * fields are controlled: they display what the view model holds, and every edit goes through the
 * view model's update methods. As a result, the view model is the only holder of the entered
 * description and images.
 */
package com.evdelin.gxwall.profile.myordertake.acceptance

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.textHint2
import com.evdelin.gxwall.ui.theme.textPrimary
import unnamed.NineGridImagePicker

/**
 * 验收：验收说明与验收材料
 */
@Composable
fun OrderAcceptanceScreen(
    orderTakeId: Long,
    navigator: DestinationsNavigator,
) {
    // Back pops the back stack to leave the form.
    BaseScreenWithTopBar(onBack = { navigator.popBackStack() }, title = "验收") {
        LazyColumn(modifier = Modifier.fillMaxSize().padding(top = 10.dp)) {
            // A single item, so the list adds scrolling for the form without repeating any
            // content.
            items(1, itemContent = ComposableSingletons.lambda1)
        }
    }
}

/**
 * The form card; its text and images live in the screen's OrderAcceptanceViewModel.
 */
@Composable
fun OrderCard(viewModel: OrderAcceptanceViewModel = hiltViewModel()) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .background(Color.White, RoundedCornerShape(10.dp))
            .padding(12.dp)
    ) {
        Text(text = "验收说明", style = TextStyle(color = textPrimary, fontSize = 12.sp))
        // The shown text is always viewModel.desc, and each keystroke goes to updateText; typing
        // appears only once updateText writes desc back.
        BasicTextField(
            value = viewModel.desc,
            onValueChange = { viewModel.updateText(it) },
            textStyle = TextStyle(color = textPrimary, fontSize = 12.sp),
            modifier = Modifier.height(120.dp).padding(vertical = 12.dp),
            decorationBox = { innerTextField ->
                if (viewModel.desc.isEmpty()) {
                    // The hint is drawn under the inner text field while desc is empty and
                    // disappears with the first character.
                    Text(text = "请输入验收文字说明", color = textHint2, fontSize = 12.sp)
                }
                innerTextField()
            }
        )
        // The divider is drawn in the theme's background colour, inset 12dp on every side.
        Divider(modifier = Modifier.padding(12.dp), color = background)
        Text(text = "图片上传", style = TextStyle(color = textPrimary, fontSize = 12.sp))
        Text(
            text = "请上传图片或视频，最多9张", color = textHint2, fontSize = 12.sp,
            modifier = Modifier.padding(vertical = 8.dp)
        )
        // The picker is controlled the same way: it displays imageList and hands each selection it
        // reports to updateImageList.
        NineGridImagePicker(
            modifier = Modifier.fillMaxWidth(),
            images = viewModel.imageList,
            onImagesSelected = { viewModel.updateImageList(it) }
        )
    }
}
