/*
 * Backs a work-order screen that both shows one ticket's items and submits a new ticket or a
 * follow-up. fetchWorkOrderDetails fills the list StateFlow for one ticket id, while title is
 * Compose state that only updateTitle changes. submitWorkOrder checks title and desc, shows
 * loading, runs the inherited upload on the IO dispatcher, and turns the upload results into
 * OrderMedia. Only then, inside the upload callback, does it post a TicketRequest.
 */
package com.evdelin.gxwall.profile.workorder.detail

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.evdelin.gxwall.core.api.OrderMedia
import com.evdelin.gxwall.core.api.TicketItemVO
import com.evdelin.gxwall.core.api.TicketRequest
import com.evdelin.gxwall.core.api.UploadResult
import com.evdelin.gxwall.core.repository.CommonRepository
import com.evdelin.gxwall.core.repository.MemberRepository
import com.evdelin.gxwall.core.ui.UploadViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class WorkOrderDetailViewModel @Inject constructor(
    private val repository: MemberRepository,
    private val commonRepository: CommonRepository,
    private val context: Context,
) : UploadViewModel() {

    var title by mutableStateOf("")
        private set

    private val _list = MutableStateFlow<List<TicketItemVO>>(listOf())
    val list: StateFlow<List<TicketItemVO>> = _list

    fun updateTitle(text: String) {
        title = text
    }

    fun fetchWorkOrderDetails(workOrderId: Long) {
        launchWithData({
            repository.ticketList(workOrderId)
        }, successHandler = {
            _list.value = it
        })
    }

    fun submitWorkOrder(workOrderId: Long?, callback: () -> Unit) {
        // A title is required only when creating a new ticket (null id). A follow-up on an
        // existing ticket may leave it blank, so id 42 with title "" passes this check.
        if (workOrderId == null && title.isBlank()) {
            showToast("请输入标题")
            return
        }
        // Content is required for both new tickets and follow-ups. A blank or whitespace-only
        // value stops before any loading is shown.
        if (desc.isBlank()) {
            showToast("请输入内容")
            return
        }
        // Within this method, loading is hidden again only on the upload-failure path below.
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            upload(
                commonRepository,
                context,
            ) {
                // One failed result stops the whole submit, so no partial ticket is posted: three
                // files with one failure post nothing.
                if (it.any { result -> result.isFailure }) {
                    hideLoading()
                    showError("材料上传失败，请重试")
                    return@upload
                }
                val images = mutableListOf<OrderMedia>()
                // A failed upload stops the submit above. A successful result that is neither an
                // image nor a video still adds an empty OrderMedia.
                it.forEach { result ->
                    if (result.isSuccess) {
                        when (val success = result.getOrNull()) {
                            is UploadResult.ImageResult -> {
                                // Image and video results fill the same three fields, so only
                                // mediaType tells them apart in the request.
                                images.add(
                                    OrderMedia(
                                        mediaThumb = success.thumbUrl,
                                        mediaType = success.mediaType,
                                        mediaUrl = success.originUrl
                                    )
                                )
                            }
                            is UploadResult.VideoResult -> {
                                images.add(
                                    OrderMedia(
                                        mediaThumb = success.thumbUrl,
                                        mediaType = success.mediaType,
                                        mediaUrl = success.originUrl
                                    )
                                )
                            }
                            else -> {
                                images.add(OrderMedia())
                            }
                        }
                    }
                }

                // The callback is invoked only from the success handler, so a failed post does not
                // trigger it.
                launchWithMessage({
                    // A null id posts a new ticket with type 1 and no ticketId. A non-null id
                    // posts type 2 tied to that ticket and still sends the current title, even if
                    // it is blank.
                    if (workOrderId == null) {
                        repository.ticketPost(
                            TicketRequest(
                                type = 1,
                                content = desc,
                                faultImgs = images,
                                title = title
                            )
                        )
                    } else {
                        repository.ticketPost(
                            TicketRequest(
                                type = 2,
                                content = desc,
                                faultImgs = images,
                                ticketId = workOrderId,
                                title = title
                            )
                        )
                    }

                }, successHandler = {
                    callback.invoke()
                })
            }
        }
    }
}
