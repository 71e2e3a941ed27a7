/*
 * Manages a consignment list for one order take and lets the user confirm a consignment or submit
 * a new one with a text description and uploaded media. The fetched list is kept in a state flow
 * that screens observe. Submitting checks the description and image list held by UploadViewModel,
 * uploads the images, turns each upload result into an OrderMedia, and sends one
 * ConsignmentRequest. Confirm and submit both fetch the list again through consignmentList in
 * their callbacks.
 */
package com.evdelin.gxwall.profile.myrequirement.connect

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.evdelin.gxwall.core.api.ConsignmentRequest
import com.evdelin.gxwall.core.api.ConsignmentVO
import com.evdelin.gxwall.core.api.OrderMedia
import com.evdelin.gxwall.core.api.UploadResult
import com.evdelin.gxwall.core.repository.CommonRepository
import com.evdelin.gxwall.core.repository.OrderRepository
import com.evdelin.gxwall.core.ui.UploadViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ConnectScreenViewModel @Inject constructor(
    private val repository: OrderRepository,
    private val commonRepository: CommonRepository,
    private val context: Context,
) : UploadViewModel() {

    /**
     * Starts empty, and each fetch replaces the whole list; screens read it only through the
     * read-only list below.
     */
    private val _list = MutableStateFlow<List<ConsignmentVO>>(emptyList())
    val list: StateFlow<List<ConsignmentVO>> = _list

    /**
     * The callback replaces the current list with the fetched data.
     */
    fun consignmentList(orderTakeId: Long) {
        launchWithData({ repository.consignmentList(orderTakeId) }) { data ->
            _list.value = data
        }
    }

    /**
     * orderTakeId is not sent with the confirm; it is used only to fetch the list again afterward.
     */
    fun consignmentConfirm(consignmentId: Long, orderTakeId: Long) {
        launchWithMessage({ repository.consignmentConfirm(consignmentId) }) {
            consignmentList(orderTakeId)
        }
    }


    /**
     * desc and imageList come from UploadViewModel; an empty description or an empty image list
     * shows an error and returns before loading or uploading starts.
     */
    fun consignmentSubmit(orderTakeId: Long) {
        // 验证输入
        if (desc.isEmpty()) {
            showError("请输入交接文字说明")
            return
        }

        if (imageList.isEmpty()) {
            showError("请上传相关材料")
            return
        }

        showLoading()
        // Uploading and building the request run on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            upload(commonRepository, context) { list ->
                // 上传失败则不提交
                val mediasTemp = mutableListOf<OrderMedia>()
                for (item in list) {
                    // A failed upload stops the submit and reports an error, so nothing is cleared.
                    if (item.isFailure) {
                        hideLoading()
                        showError("上传失败，请重试")
                        return@upload
                    }
                    mediasTemp.add(
                        when (val result = item.getOrNull()) {
                            is UploadResult.ImageResult -> {
                                OrderMedia(
                                    mediaUrl = result.originUrl,
                                    mediaThumb = result.thumbUrl,
                                    mediaType = result.mediaType,
                                )
                            }

                            is UploadResult.VideoResult -> {
                                OrderMedia(
                                    mediaUrl = result.originUrl,
                                    mediaThumb = result.thumbUrl,
                                    mediaType = result.mediaType,
                                )
                            }

                            else -> {
                                // A result that is neither an image nor a video gets a default
                                // OrderMedia, so mediasTemp still has one entry per upload result.
                                OrderMedia()
                            }
                        }
                    )
                }
                // 合并所有媒体
                val consignmentReqs = ConsignmentRequest(
                    exposition = desc,
                    orderMediaList = mediasTemp,
                    orderTakeId = orderTakeId
                )

                // The text is cleared, the images are cleared and the list is fetched again only
                // inside this callback, after the submit request.
                launchWithMessage({ repository.consignmentSubmit(consignmentReqs) }) {
                    updateText("")
                    clearImageList()
                    consignmentList(orderTakeId)
                }
            }
        }
    }
}
