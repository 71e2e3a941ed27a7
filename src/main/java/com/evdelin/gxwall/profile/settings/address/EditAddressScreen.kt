/*
 * Adds a new address or edits an existing one, depending on whether a nonzero addressId is passed.
 * The navigation arguments only seed local remembered state. All edits stay in this composable
 * until 保存 passes them, together with the original addressId, to EditAddressViewModel.saveAddress.
 * The region is not typed in; it is chosen in RegionSelectDialog, which showRegion opens. The
 * private Field helper gives each row a fixed-width label followed by its input.
 */
package com.evdelin.gxwall.profile.settings.address

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.ui.components.ColorButton
import com.evdelin.gxwall.ui.components.RightTextField
import com.evdelin.gxwall.ui.dialog.RegionSelectDialog
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.textHint2
import com.evdelin.gxwall.ui.theme.textPrimary

/**
 * 新增（无 addressId）或编辑收货地址；所在地区用 RegionSelectDialog 选择
 */
@Destination<RootGraph>
@Composable
fun EditAddressScreen(
    navigator: DestinationsNavigator,
    addressId: Long? = null,
    receiver: String? = null,
    phone: String? = null,
    adminDivision: String? = null,
    detailedAddress: String? = null,
    isDefault: Boolean = false,
    model: EditAddressViewModel = hiltViewModel()
) {
    // Each field is seeded once from its argument, with null becoming an empty string; remember
    // ignores later changes to the arguments.
    var receiverText by remember { mutableStateOf(receiver ?: "") }
    var phoneText by remember { mutableStateOf(phone ?: "") }
    var region by remember { mutableStateOf(adminDivision ?: "") }
    var detail by remember { mutableStateOf(detailedAddress ?: "") }
    var default by remember { mutableStateOf(isDefault) }
    var showRegion by remember { mutableStateOf(false) }

    // A 0 id counts the same as null. For example, addressId = 0L shows "新增收货地址", and addressId =
    // 42L shows "编辑收货地址".
    BaseScreenWithTopBar(
        onBack = { navigator.navigateUp() },
        title = if (addressId != null && addressId != 0L) "编辑收货地址" else "新增收货地址"
    ) {
        Column(
            Modifier
                .padding(horizontal = 12.dp, vertical = 10.dp)
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(10.dp))
        ) {
            // Field passes a RowScope, which is what lets the input use weight(1f) to fill the
            // width after the label.
            Field("收货人") { RightTextField(receiverText, { receiverText = it }, "请输入收货人姓名", Modifier.weight(1f)) }
            HorizontalDivider(Modifier.padding(horizontal = 16.dp), color = background)
            Field("手机号码") {
                RightTextField(
                    phoneText,
                    { if (it.length <= 11) phoneText = it },
                    "请输入手机号码",
                    Modifier.weight(1f),
                    keyboardType = KeyboardType.Phone
                )
            }
            HorizontalDivider(Modifier.padding(horizontal = 16.dp), color = background)
            Field("所在地区") {
                // The region row is read-only text; tapping it opens the dialog. While empty, it
                // shows the hint in textHint2.
                Text(
                    region.ifEmpty { "请选择省市区" },
                    Modifier
                        .weight(1f)
                        .noRippleClickable { showRegion = true },
                    color = if (region.isEmpty()) textHint2 else textPrimary,
                    fontSize = 16.sp,
                    textAlign = TextAlign.End
                )
            }
            HorizontalDivider(Modifier.padding(horizontal = 16.dp), color = background)
            // Multi-line so a long street address wraps instead of scrolling sideways.
            Field("详细地址") { RightTextField(detail, { detail = it }, "请输入详细地址", Modifier.weight(1f), singleLine = false) }
            HorizontalDivider(Modifier.padding(horizontal = 16.dp), color = background)
            Field("设为默认地址") {
                Row(Modifier.weight(1f), horizontalArrangement = Arrangement.End) {
                    Switch(checked = default, onCheckedChange = { default = it })
                }
            }
        }
        // addressId goes to the view model unchanged (null or 0 for a new address). The screen
        // closes only when saveAddress calls the callback, so it stays open if that callback is
        // never called.
        ColorButton(
            text = "保存",
            onClick = {
                model.saveAddress(addressId, receiverText, phoneText, region, detail, default) {
                    navigator.navigateUp()
                }
            },
            modifier = Modifier
                .padding(12.dp)
                .fillMaxWidth(),
            enabled = receiverText.isNotBlank() && phoneText.length == 11 && region.isNotBlank() && detail.isNotBlank(),
            shape = CircleShape
        )
    }
    // Confirming replaces region with the chosen text; dismissing keeps the previous value.
    if (showRegion) {
        RegionSelectDialog(
            onDismiss = { showRegion = false },
            onConfirm = {
                region = it
                showRegion = false
            }
        )
    }
}

/**
 * Gives each label a fixed 96dp width so all inputs start at the same x position, and runs content
 * inside the same Row's scope so it can take weight.
 */
@Composable
private fun Field(title: String, content: @Composable RowScope.() -> Unit) {
    Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.width(96.dp), color = textPrimary, fontSize = 14.sp)
        content()
    }
}
