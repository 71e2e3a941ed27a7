/*
 * Shows a modal bottom sheet where the user adjusts the price of one supply item for a chosen
 * specification, then reports the result through a callback. The price and specification index are
 * held in local Compose state. Picking a specification resets the price to that specification's
 * own price. Tapping the price row opens a numeric input dialog that overwrites the price. The
 * confirm button passes the item's id and status, the current price and the selected
 * specification's id to the caller.
 */
package com.evdelin.gxwall.ui.dialog

import androidx.compose.foundation.background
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
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import com.evdelin.gxwall.core.api.MySupplyDetailVO
import com.evdelin.gxwall.supply.detail.SpecificationSelection
import com.evdelin.gxwall.ui.components.ColorButton
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.textPrimary

/**
 * Requires item.specificationList to hold at least one entry, since index 0 is read on first
 * composition. onChange receives (supplyId, status, price, specificationId). The sheet never
 * closes itself after confirming; onDismiss runs only on a dismiss request from the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SupplyChangeDialog(
    item: MySupplyDetailVO,
    onDismiss: () -> Unit,
    onChange: (Long, Int, Double, Long) -> Unit,
) {
    // Starts from item.priceShow, not from the first specification's price, so the displayed value
    // can differ from the preselected specification's price until a specification is tapped.
    val nowPrice = remember { mutableDoubleStateOf(item.priceShow) }
    // Index into item.specificationList, not a specification id; it is turned into an id when
    // passed to SpecificationSelection and again when confirming.
    val selectSpecIndex = remember { mutableIntStateOf(0) }
    // Controls the NumberInputDialog composed after the sheet at the end of this function.
    val showDialog = remember { mutableStateOf(false) }

    // Opening (Expanded) and dismissing (Hidden) are accepted; the half-open state is refused.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = {
            it != SheetValue.PartiallyExpanded
        }
    )

    // The empty dragHandle lambda draws no handle, so the sheet closes through onDismissRequest,
    // such as a scrim tap or back press.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.fillMaxWidth(),
        sheetState = sheetState,
        containerColor = Color.White,
        shape = RoundedCornerShape(
            topStart = 16.dp, topEnd = 16.dp
        ),
        dragHandle = { }
    ) {
        // The fixed 450dp height gives the Spacer below a bounded space to fill, which keeps the
        // confirm button at the bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(450.dp)
                .padding(horizontal = 20.dp),
        ) {
            Box(modifier = Modifier
                .height(48.dp)
                .fillMaxWidth()
            ) {
                Text(
                    text = "调价",
                    style = TextStyle(
                        color = textPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                    ),
                    modifier = Modifier.align(Alignment.Center)
                )
            }

            Row(verticalAlignment = Alignment.CenterVertically) {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(item.thumbUrl)
                        .crossfade(true)
                        .placeholder(R.drawable.shape_grey_bg)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(48.dp)
                        .aspectRatio(1F)
                        .background(background)
                        .clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop
                )

                Text(
                    text = item.title,
                    style = TextStyle(
                        color = textPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold
                    ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.padding(start = 8.dp)
                )
            }

            Divider(
                color = background,
                modifier = Modifier
                    .padding(vertical = 10.dp)
                    .fillMaxWidth()
                    .height(1.dp)
            )

            // Specification
            Text(
                text = "商品规格",
                style = TextStyle(
                    color = textPrimary,
                    fontSize = 14.sp
                ),
                modifier = Modifier.padding(vertical = 10.dp)
            )
            // The callback's argument is used as a list index. Tapping a specification sets both
            // the index and the price, so any price typed earlier is replaced by that
            // specification's price.
            SpecificationSelection(
                specifications = item.specificationList,
                selectedSpecId = item.specificationList[selectSpecIndex.intValue].specificationId
            ) { newCheck ->
                selectSpecIndex.intValue = newCheck
                // 临时修改价格
                nowPrice.doubleValue = item.specificationList[newCheck].price
            }
            // Price
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .noRippleClickable {
                        // Only opens the input dialog; the price changes when the dialog returns
                        // non-empty text.
                        showDialog.value = true
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "降价至",
                    style = TextStyle(
                        color = textPrimary,
                        fontSize = 14.sp
                    ),
                    modifier = Modifier.weight(1f)
                )

                // Shows the raw Double string, e.g. 12.5 is shown as ￥12.5 and 12.0 as ￥12.0, with
                // no fixed number of decimals.
                Text(
                    text = "￥${nowPrice.doubleValue}",
                    style = TextStyle(
                        color = textPrimary,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.SemiBold,
                    ),
                )
            }

            // Takes the height left over in the column, pushing the confirm button to the sheet's
            // bottom edge.
            Spacer(modifier = Modifier.weight(1F))

            //确认按钮
            ColorButton(
                text = "确认调价",
                onClick = {
                    onChange(item.supplyId, item.status, nowPrice.doubleValue, item.specificationList[selectSpecIndex.intValue].specificationId)
                },
                shape = RoundedCornerShape(50.dp),
                modifier = Modifier
                    .padding(bottom = 12.dp)
                    .fillMaxWidth()
                    .height(48.dp)
            )
        }
    }

    // Sits outside the ModalBottomSheet content lambda, so it is composed alongside the sheet
    // rather than inside it, and the sheet stays open underneath.
    if (showDialog.value) {
        NumberInputDialog(
            title = "输入金额",
            defaultValue = nowPrice.doubleValue.toString(),
            onDismiss = { showDialog.value = false }
        ) { s ->
            if (s.isNotEmpty()) {
                nowPrice.doubleValue = s.toDouble()
                showDialog.value = false
            }
        }
    }
}
