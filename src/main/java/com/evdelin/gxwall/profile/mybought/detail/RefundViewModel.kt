/*
 * Drives an order's refund screen: it loads the refund list into a state flow, sends an agree
 * value for an order, and creates a new refund. Creating a refund checks the entered text, uploads
 * the picked media through the base class, and turns the upload results into OrderMedia entries.
 * It then submits them, clears the inputs and reloads the list, so the flow shows the new refund.
 */
package com.evdelin.gxwall.profile.mybought.detail

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.evdelin.gxwall.core.api.OrderMedia
import com.evdelin.gxwall.core.api.RefundCreateRequest
import com.evdelin.gxwall.core.api.RefundItem
import com.evdelin.gxwall.core.api.UploadResult
import com.evdelin.gxwall.core.repository.CommonRepository
import com.evdelin.gxwall.core.repository.OrderSupplyRepository
import com.evdelin.gxwall.core.ui.UploadViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class RefundViewModel @Inject constructor(
    private val repository: OrderSupplyRepository,
    private val commonRepository: CommonRepository,
    private val context: Context
) : UploadViewModel() {

    /**
     * Backing flow for list. It stays empty until myOrderRefundList succeeds, and callers only see
     * it read-only.
     */
    private val _list = MutableStateFlow<List<RefundItem>>(emptyList())
    val list: StateFlow<List<RefundItem>> = _list

    fun myOrderRefundList(orderId: Long) {
        launchWithData(
            { repository.myOrderRefundList(orderId) }
        ) {
            _list.value = it
        }
    }

    /**
     * agree goes to the repository before orderId, which is the reverse of this method's parameter
     * order. The callback runs only in the success block.
     */
    fun agree(orderId: Long, agree: Int, callback: () -> Unit) {
        launchWithMessage(
            { repository.myOrderRefundAgree(agree, orderId) }
        ) {
            callback()
        }
    }

    fun orderRefundCreate(orderId: Long) {
        // With no text entered, this shows an error and stops before any loading state or upload
        // starts.
        if (desc.isEmpty()) {
            showError("请输入交接文字说明")
            return
        }
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            // Upload the selected media first, then submit the refund with the successful uploads
            upload(
                commonRepository,
                context
            ) { list ->
                if (list.any { it.isFailure }) {
                    // Loading is hidden here on failure. One failed result drops the whole
                    // submission.
                    hideLoading()
                    showError("材料上传失败，请重试")
                    return@upload
                }
                val images = list.filter { it.isSuccess }
                    .map { result ->
                        val uploadResult = result.getOrThrow()
                        // Image and video results map the same three fields. Any other result type
                        // becomes an empty OrderMedia.
                        when (uploadResult) {
                            is UploadResult.ImageResult -> OrderMedia(
                                uploadResult.thumbUrl,
                                uploadResult.mediaType,
                                uploadResult.originUrl
                            )

                            is UploadResult.VideoResult -> OrderMedia(
                                uploadResult.thumbUrl,
                                uploadResult.mediaType,
                                uploadResult.originUrl
                            )

                            else -> OrderMedia()
                        }
                    }
                // A failed upload stops the refund above, so images holds every picked file.
                val request = RefundCreateRequest(desc, orderId, images)
                launchWithMessage({ repository.myOrderRefundCreate(request) }) {
                    updateText("")
                    clearImageList()
                    // Reloading after success replaces _list, so observers of list see the new
                    // refund.
                    myOrderRefundList(orderId)
                }
            }
        }
    }
}
