/*
 * Loads an order's arbitration record and, while it is pending (status 0 with a submit time),
 * counts down each second to a deadline one day after submission, publishing both through state
 * flows. Submitting checks the description and images held by UploadViewModel, uploads the media,
 * and sends a request built from the uploaded URLs. On success it clears the inputs and reloads
 * the record, which can start the countdown again. The countdown loop and updateTimeLeft share
 * postTime and isActive.
 */
package com.evdelin.gxwall.profile.myrequirement.arbitration

import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.evdelin.gxwall.core.api.ArbitrationRequest
import com.evdelin.gxwall.core.api.ArbitrationVO
import com.evdelin.gxwall.core.api.OrderMedia
import com.evdelin.gxwall.core.api.UploadResult
import com.evdelin.gxwall.core.repository.CommonRepository
import com.evdelin.gxwall.core.repository.OrderRepository
import com.evdelin.gxwall.core.ui.UploadViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ArbitrationViewModel @Inject constructor(
    private val orderRepository: OrderRepository,
    private val commonRepository: CommonRepository,
    private val context: Context
) : UploadViewModel() {

    private val _data = MutableStateFlow<ArbitrationVO?>(null)
    val data: StateFlow<ArbitrationVO?> = _data

    /**
     * This starts at the same text shown on expiry, so the UI reads zero until the first tick.
     */
    private val _timeLeft = MutableStateFlow("00小时00分00秒")
    val timeLeft: StateFlow<String> = _timeLeft.asStateFlow()

    /**
     * This holds the deadline computed in startCountdown, not the raw submit time; updateTimeLeft
     * does nothing while it is null.
     */
    private var postTime: Date? = null
    /**
     * This is the loop flag. updateTimeLeft clears it at the deadline, and the loop then exits
     * after its current one-second delay.
     */
    private var isActive = false

    fun arbitrationGet(orderTakeId: Long) {
        launchWithData({
            orderRepository.arbitrationGet(orderTakeId)
        }, successHandler = { result ->
            _data.value = result

            Log.e("network","json = ${Gson().toJson(result)}")
            Log.e("network", "status = ${result.status}")
            if (result.status == 0 && result.submitTime != null && result.submitTime!!.isNotEmpty()) {
                // The countdown starts only for status 0 with a non-empty submitTime; any other
                // record just replaces data.
                startCountdown(result.submitTime!!)
            }
        })
    }

    fun startCountdown(postTimeStr: String) {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

        // SimpleDateFormat.parse throws ParseException for text that does not match this pattern.
        val time = dateFormat.parse(postTimeStr)
        val calendar = Calendar.getInstance()
        calendar.time = time
        // The deadline is one day after the submission time
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        this.postTime = calendar.time

        isActive = true
        viewModelScope.launch {
            while (this@ArbitrationViewModel.isActive) {
                // The first update runs before any delay, so the timer shows a value as soon as it
                // starts.
                updateTimeLeft()
                delay(1000)
            }
        }
    }

    private fun updateTimeLeft() {
        postTime?.let {
            val now = Calendar.getInstance().time
            val diffInMillis = it.time - now.time
            if (diffInMillis <= 0) {
                _timeLeft.value = "00小时00分00秒"
                isActive = false
                // Once expired, status is set to 1 only in the local copy, with no server call.
                _data.value = _data.value?.copy(status = 1)
            } else {
                // Whole seconds are truncated. For example, 3,725,400 ms gives 3725 s, which is 1
                // hour, 2 minutes and 5 seconds.
                val totalSeconds = (diffInMillis / 1000).toInt()
                val hours = totalSeconds / 3600
                val minutes = (totalSeconds % 3600) / 60
                val seconds = totalSeconds % 60
                _timeLeft.value = String.format("%02d小时%02d分%02d秒", hours, minutes, seconds)
            }
        }
    }

    fun arbitrationSubmit(orderTakeId: Long) {

        // desc and imageList are state inherited from UploadViewModel, filled by the input screen.
        if (desc.isEmpty()) {
            showError("请输入仲裁的证据说明")
            return
        }

        if (imageList.isEmpty()) {
            showError("请上传相关材料")
            return
        }

        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            upload(commonRepository, context, callback = { results ->
                if (results.any { it.getOrNull() == null }) {
                    hideLoading()
                    showError("材料上传失败，请重试")
                    return@upload
                }
                val orderMediaList: MutableList<OrderMedia> = mutableListOf()
                for (result in results) {
                    if (result.isSuccess) {
                        // Failed uploads stop the submission above, so getOrNull is non-null
                        // here, and any other result type adds an empty OrderMedia.
                        val media = when (val res = result.getOrNull()!!) {
                            is UploadResult.ImageResult -> OrderMedia(res.thumbUrl, res.mediaType, res.originUrl)
                            is UploadResult.VideoResult -> OrderMedia(res.thumbUrl, res.mediaType, res.originUrl)
                            else -> OrderMedia()
                        }
                        // The media keep the order of the upload results.
                        orderMediaList.add(media)
                    }
                }

                val request = ArbitrationRequest(desc, orderTakeId, orderMediaList)
                launchWithMessage({
                    // On success the description and images are cleared, then the record is
                    // fetched again to show the new state.
                    orderRepository.arbitrationSubmit(request)
                }, successHandler = { msg ->
                    updateText("")
                    clearImageList()
                    arbitrationGet(orderTakeId)
                })
            })
        }
    }
}
