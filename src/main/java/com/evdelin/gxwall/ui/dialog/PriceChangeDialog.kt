/*
 * Shows a bottom sheet for repricing one item, with a title, the item's image and name, the target
 * price and a confirm button. Tapping the price row opens NumberInputDialog. Its confirm callback
 * accepts an amount only if it is non-empty and not below the original price, and stores it in
 * local state that both the price row and the confirm button read. Confirming only calls onChange
 * with the held amount, so nothing here hides the sheet afterwards. It goes away through onDismiss
 * or when the caller stops composing it.
 */
package com.evdelin.gxwall.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.evdelin.gxwall.R
import com.evdelin.gxwall.ui.components.ColorButton
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.dividerColor
import com.evdelin.gxwall.ui.theme.priceColor
import com.evdelin.gxwall.ui.theme.textPrimary

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PriceChangeDialog(
    image: String, name: String, price: String, onDismiss: () -> Unit,
    onChange: (price: String) -> Unit
) {

    // Holds the price the user has picked, starting at the passed price. Because remember has no
    // key, a new price from the caller while this is composed does not reset it.
    var nowPrice = remember { mutableStateOf(price) }
    // Set to true by tapping the price row, and set back to false on dismiss or on an accepted
    // amount.
    val showDialog=remember{ mutableStateOf(false) }

    // The half-open state is refused, so the sheet is either open fully or closed. Skipping the
    // partial state makes it open fully at once.
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = true,confirmValueChange = { it != SheetValue.PartiallyExpanded})
    // The empty dragHandle lambda means no handle is drawn above the content.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.fillMaxWidth(),
        sheetState = state,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = Color.White,
        dragHandle = {}
    ) {
        // The fixed height lets the weighted Spacer below push the confirm button to the bottom
        // edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(380.dp)
                .padding(horizontal = 20.dp)
        ) {
            Box(modifier = Modifier
                .height(48.dp)
                .fillMaxWidth()){
                Text(modifier=Modifier.align(Alignment.Center),text = "调价",
                    style = TextStyle(color = textPrimary,
                        fontSize = 16.sp, fontWeight = FontWeight.SemiBold
                    ))
            }
            //对话框的顶部内容-商品信息
            Row(modifier= Modifier, verticalAlignment = Alignment.CenterVertically){
                val context = LocalContext.current
                // The grey placeholder drawable shows while the image loads, then crossfades to
                // the image, cropped to fill the 48dp square.
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(image)
                        .crossfade(true)
                        .placeholder(R.drawable.shape_grey_bg)
                        .build(),contentDescription = null,
                    modifier= Modifier
                        .size(48.dp)
                        .aspectRatio(1f, false)
                        .background(background)
                        .clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop
                )
                // Long names are cut to one line with an ellipsis.
                Text(modifier=Modifier.padding(start = 8.dp), text = name, style= TextStyle(color = textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold,
                ), overflow = TextOverflow.Ellipsis,
                    maxLines = 1)
                }
            Divider(modifier= Modifier
                .padding(vertical = 10.dp)
                .fillMaxWidth()
                .height(1.dp),
                color = dividerColor)

            //调价金额
            Row(modifier= Modifier
                .fillMaxWidth()
                .height(52.dp).noRippleClickable {
                // The whole 52dp row is the tap target for opening the amount input.
                showDialog.value=true
            },
                verticalAlignment = Alignment.CenterVertically){
                Text(modifier=Modifier.weight(1f),text = "调价至", style= TextStyle(color = textPrimary, fontSize = 14.sp ))
                // The held string is shown as is after the currency sign, so "20.00" displays as
                // ￥20.00 and is not reformatted.
                Text(text = "￥${nowPrice.value}",style= TextStyle(color = textPrimary, fontSize = 24.sp, fontWeight = FontWeight.SemiBold))
            }

            Spacer(modifier = Modifier.weight(1f))

            val shape = RoundedCornerShape(size = 50.dp)
            // If the user never changed the amount, onChange receives the original price
            // unchanged.
            ColorButton(text = "确认调价", onClick = {onChange(nowPrice.value) }, modifier = Modifier
                .fillMaxWidth()
                .height(48.dp), shape = shape)
        }
    }
    // Composed outside ModalBottomSheet, and only while showDialog is true.
    if(showDialog.value){
        // Starts from the current held amount, while the hint text always names the original price
        // as the floor.
        NumberInputDialog("输入金额", nowPrice.value, content = {
            Text(text = "不能低于${price}", color = priceColor) },
            onDismiss={showDialog.value=false},
            onConfirm = {
                if(it.isNotEmpty() && it.toDouble()>=price.toDouble()){
                    // Reached only when the input is non-empty and its numeric value is at least
                    // the original. With price "20", "19.5" is ignored and the dialog stays open,
                    // while "20.00" passes because 20.0 >= 20.0 and is stored as typed.
                    nowPrice.value=it
                    showDialog.value=false
                }
            })
    }
}
