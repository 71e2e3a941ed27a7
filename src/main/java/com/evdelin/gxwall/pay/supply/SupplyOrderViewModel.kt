/*
 * Backs a supply ordering screen. It loads a supply listing once and an order's details, and keeps
 * the chosen spec, quantity and remark as Compose state. Creating an order passes the new order id
 * straight into payment, and the payment result goes to the caller's callback. For an unpaid
 * order, a coroutine republishes the time left every second until one day after the submit time.
 */
package com.evdelin.gxwall.pay.supply

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.evdelin.gxwall.core.api.CreateOrderRequest
import com.evdelin.gxwall.core.api.OrderSupplyDetail
import com.evdelin.gxwall.core.api.SupplyDetailVO
import com.evdelin.gxwall.core.repository.OrderSupplyRepository
import com.evdelin.gxwall.core.repository.SupplyRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SupplyOrderViewModel @Inject constructor(
    private val supplyRepository: SupplyRepository,
    private val orderRepository: OrderSupplyRepository,
) : BaseViewModel() {

    private val _data = MutableStateFlow<SupplyDetailVO?>(null)
    val data = _data.asStateFlow()

    private val _detail = MutableStateFlow<OrderSupplyDetail?>(null)
    val detail = _detail.asStateFlow()

    private val _timeLeft = MutableStateFlow("00小时00分00秒")
    val timeLeft = _timeLeft.asStateFlow()

    /**
     * Keeps the countdown loop running. updateTimeLeft clears it once the deadline passes, which
     * ends the loop.
     */
    private var isActive = false

    /**
     * The countdown's end time, set by startCountdown. Until it is set, updateTimeLeft does
     * nothing.
     */
    private var postTime: Date? = null

    var selectSpecIndex by mutableIntStateOf(-1)
        private set

    var num by mutableIntStateOf(1)
        private set

    var remark by mutableStateOf("")
        private set

    fun loadDetail(supplyId: Long) {
        // Once a listing is loaded, later calls keep it and ignore the new id.
        if (_data.value != null) return
        launchWithData({
            supplyRepository.getSupplyPublic(supplyId)
        }) {
            _data.value = it
        }
    }

    fun orderDetail(orderId: Long) {
        launchWithData({ orderRepository.myOrderDetails(orderId) }) {
            _detail.value = it
            // Only status 0 with a non-empty submit time gets a countdown, since the submit time
            // is parsed and must not be blank.
            if (it.status == 0 && it.submitTime.isNotEmpty()) {
                startCountdown(it.submitTime)
            }
        }
    }

    /**
     * @param postTimeStr 发布时间 yyyy-MM-dd HH:mm:ss
     */
    fun startCountdown(postTimeStr: String) {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val postDate = dateFormat.parse(postTimeStr)
        val calendar = Calendar.getInstance()
        calendar.time = postDate
        // The countdown ends one day after the given time
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        postTime = calendar.time
        isActive = true

        viewModelScope.launch {
            while (isActive) {
                updateTimeLeft()
                delay(1000)
            }
        }
    }

    private fun updateTimeLeft() {
        val endTime = postTime ?: return
        val now = Calendar.getInstance().time
        val diff = endTime.time - now.time

        // At or past the deadline, show all zeros and stop the loop instead of showing negative
        // values.
        if (diff <= 0) {
            _timeLeft.value = "继续支付 剩余00小时00分00秒"
            isActive = false
            return
        }

        // For example, a diff of 3,725,000 ms is 3725 s, which is 1 hour, 2 minutes and 5 seconds,
        // shown as 01小时02分05秒.
        val totalSeconds = (diff / 1000).toInt()
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60

        _timeLeft.value = String.format("继续支付 剩余%02d小时%02d分%02d秒", hours, minutes, seconds)
    }

    fun selectSpec(index: Int) {
        selectSpecIndex = index
    }

    fun plusNum() {
        num++
        num = num
    }

    fun reduceNum() {
        // Quantity never drops below 1.
        if (num > 1) {
            num--
            num = num
        }
    }

    fun updateText(text: String) {
        remark = text
    }

    /**
     * The id returned by createOrder becomes the orderId for payOrder, so the callback gets the
     * payment result, not the created order.
     */
    fun createOrder(request: CreateOrderRequest, payMethod: Int, callback: (Any?) -> Unit) {
        launchWithData({ orderRepository.createOrder(request) }) {
            payOrder(it, payMethod, callback)
        }
    }

    fun payOrder(orderId: Long, payMethod: Int, callback: (Any?) -> Unit) {
        launchWithData({ orderRepository.payOrder(orderId, payMethod) }) {
            callback(it)
        }
    }
}
