/*
 * Shows a share sheet as a modal bottom sheet with a centred title, a close icon and a row of
 * three tappable options. ShareDialog builds the sheet and hands each option to ClickItem, which
 * stacks an icon over a label and forwards taps. A tap on an option reports only its position
 * through onOptionSelected, and nothing here hides the sheet afterwards, so hiding is left to the
 * caller. The close icon and the sheet's own dismiss request, such as a swipe down, an outside tap
 * or back, both go to onDismiss.
 */
package com.evdelin.gxwall.ui.dialog

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdelin.gxwall.R
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.textPrimary

/**
 * The opt-in is required because ModalBottomSheet and rememberModalBottomSheetState are
 * experimental Material 3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShareDialog(
    onDismiss: () -> Unit,
    onOptionSelected: (index: Int) -> Unit
) {
    // With skipPartiallyExpanded set, the sheet opens straight to full height, and the state
    // filter keeps it from ever stopping halfway.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        modifier = Modifier.fillMaxWidth(),
        sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            // Opening (Expanded) and dismissing (Hidden) are accepted; the half-open state is refused
            confirmValueChange =
                { sheetValue ->
                    sheetValue != SheetValue.PartiallyExpanded
                }),
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = Color.White,
        dragHandle = { },
        content = {
            Column(modifier = Modifier.fillMaxWidth().height(200.dp)) {
                // The title and close icon share one 48dp band, with the icon pinned to the end,
                // so the title stays centred across the full width whatever the icon's size.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(horizontal = 12.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        "分享内容", style = TextStyle(
                            color = textPrimary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    )
                    // A null content description means accessibility services skip this icon.
                    Image(
                        painterResource(R.drawable.ic_pay_close),
                        null,
                        modifier = Modifier
                            .size(24.dp)
                            .align(Alignment.CenterEnd)
                            .noRippleClickable { onDismiss() })
                }

                // The column is 200dp and the header takes 48dp, which leaves 152dp; the 40dp top
                // padding reduces that to 112dp for each option's 58dp icon block and its label.
                Row(
                    modifier = Modifier
                        .padding(top = 40.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.Top
                ) {
                    // The indices come only from these call sites in left-to-right order, so
                    // reordering these lines changes what each index means to the caller.
                    ClickItem(R.drawable.ic_copy_link, "复制链接") { onOptionSelected(0) }
                    ClickItem(R.drawable.ic_wx_share, "微信好友") { onOptionSelected(1) }
                    ClickItem(R.drawable.ic_wx_circle, "朋友圈") { onOptionSelected(2) }
                }
            }
        }
    )
}

/**
 * The click modifier sits on the whole column, so tapping either the icon or the label triggers
 * onClick.
 */
@Composable
private fun ClickItem(
    @DrawableRes icon: Int,
    title: String,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier.noRippleClickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The padding comes before the size, so the image draws at 48dp and the element takes 58dp
        // of height.
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = 10.dp)
                .size(48.dp)
        )
        Text(text = title, color = textPrimary, fontSize = 14.sp)
    }
}
