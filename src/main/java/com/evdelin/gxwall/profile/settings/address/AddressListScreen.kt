/*
 * Lists the user's saved addresses from AddressViewModel and works in two modes. With
 * selectAddress true, tapping an address returns it to the previous screen through
 * resultBackNavigator. Otherwise, tapping opens EditAddressScreen with the address fields as
 * navigation arguments. The edit icon always opens the editor, and the add button opens it with no
 * arguments. Deleting goes through a confirmation dialog that is driven by the deleting state.
 */
package com.evdelin.gxwall.profile.settings.address

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.generated.destinations.EditAddressScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.api.AddressInfo
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.ui.components.ColorButton
import com.evdelin.gxwall.ui.dialog.ConfirmDialog
import com.evdelin.gxwall.ui.modifier.noRippleClickable

/**
 * 收货地址列表。selectAddress 时点一条地址把它交回上一页，否则点地址去编辑。
 */
@Destination<RootGraph>
@Composable
fun AddressListScreen(
    selectAddress: Boolean,
    navigator: DestinationsNavigator,
    resultBackNavigator: ResultBackNavigator<AddressInfo>,
    model: AddressViewModel = hiltViewModel()
) {
    // Holds the address waiting for confirmation. A non-null value shows the dialog at the bottom
    // of this function, and setting it back to null hides the dialog.
    var deleting by remember { mutableStateOf<AddressInfo?>(null) }
    // Runs each time the list enters composition, so it reloads after returning from the editor.
    LaunchedEffect(Unit) {
        model.fetchAddresses()
    }
    // Sends every field as a navigation argument instead of only the id, so the editor starts with
    // exactly what is shown here. first == 1 becomes the Boolean isDefault.
    val edit = { info: AddressInfo ->
        navigator.navigate(
            EditAddressScreenDestination(
                info.addressId, info.receiver, info.phone, info.adminDivision, info.detailedAddress, info.first == 1
            )
        )
    }
    BaseScreenWithTopBar(onBack = { navigator.navigateUp() }, title = if (selectAddress) "选择收货地址" else "收货地址") {
        // weight(1f) lets the list fill the space above the add button, so the button stays
        // visible however long the list is.
        LazyColumn(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
            // addresses is read directly and not through collectAsState, so the list redraws only
            // if the view model keeps it in Compose snapshot state. Each addressId must be unique
            // to serve as a key.
            items(model.addresses, key = { it.addressId }) { info ->
                Row(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(10.dp)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(Modifier.weight(1f)) {
                        // The card's own arrow is turned off because the edit and delete icons sit
                        // in that place.
                        AddressCard(info, false) {
                            if (selectAddress) {
                                // The view model records the choice before the result is
                                // delivered, and navigateBack then pops this screen with info as
                                // the AddressInfo result.
                                model.userSelectAddress(info)
                                resultBackNavigator.navigateBack(info)
                            } else {
                                edit(info)
                            }
                        }
                    }
                    // The edit icon ignores selectAddress, so an address can be edited even while
                    // the list is used for picking.
                    Image(
                        painterResource(R.drawable.ic_edit_gray),
                        contentDescription = "编辑",
                        modifier = Modifier
                            .noRippleClickable { edit(info) }
                            .padding(8.dp)
                            .size(20.dp)
                    )
                    // Only marks the address. Nothing is deleted until the dialog is confirmed.
                    Image(
                        painterResource(R.drawable.ic_delete),
                        contentDescription = "删除",
                        modifier = Modifier
                            .noRippleClickable { deleting = info }
                            .padding(start = 4.dp, top = 8.dp, end = 12.dp, bottom = 8.dp)
                            .size(20.dp)
                    )
                }
            }
        }
        // With no arguments, addressId is null, so the editor opens in "新增" mode.
        ColorButton(
            text = "新增收货地址",
            onClick = { navigator.navigate(EditAddressScreenDestination()) },
            modifier = Modifier
                .padding(12.dp)
                .fillMaxWidth(),
            shape = CircleShape
        )
    }
    // deleting is cleared before deleteAddress is called, so the dialog closes whether or not the
    // delete succeeds.
    deleting?.let { info ->
        ConfirmDialog(
            title = "提示",
            message = "确定删除该地址？",
            onDismissRequest = { deleting = null },
            onConfirm = {
                deleting = null
                model.deleteAddress(info)
            },
            onCancel = { deleting = null }
        )
    }
}
