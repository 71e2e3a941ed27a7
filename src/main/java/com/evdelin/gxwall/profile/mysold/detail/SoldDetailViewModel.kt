/*
 * Holds the state for the sold-order detail screen: the loaded detail in a StateFlow, the page
 * title, and the shipping form (company, number, phone) as Compose state. orderDetail fetches the
 * detail and sets the title and form from it. The form is edited through the update functions and
 * the company action sheet. myOrderSetExpress checks and submits the form, then calls orderDetail
 * again so the screen shows the new state.
 */
package com.evdelin.gxwall.profile.mysold.detail

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.evdelin.gxwall.core.api.OrderSupplyDetail
import com.evdelin.gxwall.core.repository.OrderSupplyRepository
import com.evdelin.gxwall.core.repository.SupplyRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import com.evdelin.gxwall.core.ui.GlobalUiState
import com.evdelin.gxwall.core.ui.MessageState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SoldDetailViewModel @Inject constructor(
    private val orderRepository: OrderSupplyRepository,
    private val supplyRepository: SupplyRepository,
    private val context: Context,
) : BaseViewModel() {

    // 发货页 / 详情页 —— 由 detail 是否有 expressNumber 决定
    var title by mutableStateOf("交易详情")
        private set

    /**
     * Written only by orderDetail. The screen reads it through the read-only detail flow below.
     */
    private val _detail = MutableStateFlow<OrderSupplyDetail?>(null)
    val detail: StateFlow<OrderSupplyDetail?> = _detail.asStateFlow()

    // 发货 form
    var company by mutableStateOf("")
        private set
    var expressNumber by mutableStateOf("")
        private set
    var expressPhone by mutableStateOf("")
        private set

    /**
     * Each option's callback writes its own label into company, so the stored value is exactly the
     * displayed name.
     */
    val companyOptions = listOf(
        GlobalUiState.ActionSheetOption("EMS") { updateCompany("EMS") },
        GlobalUiState.ActionSheetOption("京东物流") { updateCompany("京东物流") },
        GlobalUiState.ActionSheetOption("顺丰快递") { updateCompany("顺丰快递") },
        GlobalUiState.ActionSheetOption("中通快递") { updateCompany("中通快递") },
        GlobalUiState.ActionSheetOption("韵达快递") { updateCompany("韵达快递") },
        GlobalUiState.ActionSheetOption("圆通快递") { updateCompany("圆通快递") },
        GlobalUiState.ActionSheetOption("申通快递") { updateCompany("申通快递") },
        GlobalUiState.ActionSheetOption("百世快递") { updateCompany("百世快递") },
        GlobalUiState.ActionSheetOption("天天快递") { updateCompany("天天快递") },
        GlobalUiState.ActionSheetOption("德邦物流") { updateCompany("德邦物流") },
    )

    /**
     * When expressNumber is null the title becomes the ship wording. Otherwise the form is
     * prefilled with the stored company name and number. The phone is never prefilled.
     */
    fun orderDetail(orderId: Long) {
        launchWithData({ orderRepository.myOrderDetails(orderId) }) { data ->
            _detail.value = data
            if (data.expressNumber == null) {
                title = "发货"
            } else {
                title = "交易详情"
                updateCompany(data.expressName!!)
                updateExpressNumber(data.expressNumber)
            }
        }
    }

    fun updateCompany(text: String) { company = text }
    fun updateExpressNumber(text: String) { expressNumber = text }
    fun updateExpressPhone(text: String) { expressPhone = text }

    fun selectCompany() {
        showActionSheet("请选择快递公司", companyOptions)
    }

    /**
     * Checks run only for delivery method 1, in the order company, number, phone, and stop at the
     * first empty field with a toast. For other methods, or before the detail has loaded, the form
     * is sent as it stands. The completion block reloads the detail, which can switch the title.
     */
    fun myOrderSetExpress(orderId: Long) {
        val data = detail.value
        if (data != null && data.deliveryMethod == 1) {
            if (company.isEmpty()) { showToast("请选择快递公司"); return }
            if (expressNumber.isEmpty()) { showToast("请输入快递单号"); return }
            if (expressPhone.isEmpty()) { showToast("请输入电话"); return }
        }
        launchWithMessage({
            orderRepository.myOrderSetExpress(company, expressNumber, expressPhone, orderId)
        }) {
            orderDetail(orderId)
        }
    }

    /**
     * Opens the chat using the second argument as the peer id. The screen passes the buyer's id
     * here.
     */
    fun contactSeller(supplyId: Long, sellerId: Long) {
        MessageState.openChatActivity(context, sellerId.toString(), "", "supplyDetail")
    }
}
