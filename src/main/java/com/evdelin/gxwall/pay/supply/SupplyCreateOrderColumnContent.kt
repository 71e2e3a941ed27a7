/*
 * Renders the supply order form as a scrollable column of cards, then a divider and a bottom bar
 * pinned beneath it. The bottom bar's action checks that an address is chosen when delivery needs
 * one, and then opens the pay dialog through the shared showDialog state. Choosing a pay type
 * builds a CreateOrderRequest from the view model's quantity, remark and selected specification,
 * and sends it to createOrder.
 */
package com.evdelin.gxwall.pay.supply

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.core.api.AddressInfo
import com.evdelin.gxwall.core.api.CreateOrderRequest
import com.evdelin.gxwall.core.api.SupplyDetailVO
import com.evdelin.gxwall.pay.PayViewModel
import com.evdelin.gxwall.pay.PaymentEvent
import com.evdelin.gxwall.profile.settings.address.AddressViewModel
import com.evdelin.gxwall.ui.dialog.PayDialog
import com.evdelin.gxwall.ui.theme.background

/**
 * Holds the states and view models that invoke reads, so recompositions always see the latest
 * detail, address and dialog flag.
 */
internal class SupplyCreateOrderColumnContent(
    private val data: State<SupplyDetailVO?>,
    private val navigator: DestinationsNavigator,
    private val addressModel: AddressViewModel,
    private val selectAddress: State<AddressInfo?>,
    private val viewModel: SupplyOrderViewModel,
    private val specificationId: Long,
    private val showDialog: MutableState<Boolean>,
    private val supplyId: Long,
    private val payModel: PayViewModel
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // weight(1f) gives the scrolling column all height left over in the parent ColumnScope, so
        // the divider and bottom bar stay visible below it.
        val modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())
        Column(modifier, Arrangement.Top, Alignment.Start) {
            data.value?.let {
                // deliveryMethod 1 is the only case that shows the address card and requires an
                // address at checkout.
                if (it.deliveryMethod == 1) {
                    OrderAddressCard(navigator, addressModel, selectAddress.value)
                }
                GoodsCard(it, viewModel, specificationId)
                NumCard(viewModel)
                ExpressCard(it)
                RemarkCard(viewModel)
            }
        }
        Divider(Modifier.height(1.dp), background)
        data.value?.let {
            BottomBar(viewModel, it) {
                // The dialog opens only after this check passes, which keeps the later address
                // lookup non-null.
                if (addressModel.selectAddress.value == null && it.deliveryMethod == 1) {
                    addressModel.showToast("请选择收货地址")
                } else {
                    showDialog.value = true
                }
            }
        }
        if (showDialog.value) {
            // remember keeps one dismiss lambda across recompositions.
            val onDismiss = remember { { showDialog.value = false } }
            PayDialog(onDismiss) { payType ->
                showDialog.value = false
                // The !! depends on the address check above; the address stays null for other
                // delivery methods.
                val addressId = if (data.value?.deliveryMethod == 1) addressModel.selectAddress.value!!.addressId else null
                val num = viewModel.num
                val remark = viewModel.remark
                // The order uses the specification picked in the view model, while the
                // constructor's specificationId is passed only to GoodsCard.
                val specificationId = data.value!!.specificationList[viewModel.selectSpecIndex].specificationId
                val request = CreateOrderRequest(supplyId, addressId, num, remark, specificationId)
                // Any pay type other than 2 or 4 finishes straight away with paySuccess.
                viewModel.createOrder(request, payType) { orderResult ->
                    // Pay types 2 and 4 continue with a payment for the created order
                    if (payType != 2 && payType != 4) {
                        paySuccess(navigator)
                    } else {
                        payModel.handleEvent(PaymentEvent.StartPayment(orderResult.toString(), payType))
                    }
                }
            }
        }
    }
}
