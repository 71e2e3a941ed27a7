/*
 * Backs an order acceptance screen. It loads the acceptance records for an order take and the
 * requirement detail into state flows. It lets the user confirm or reject a submission through a
 * confirmation alert. Submitting checks the description and images held by UploadViewModel,
 * uploads the media, turns successful uploads into OrderMedia and sends an AcceptanceRequest.
 * After a successful reject or submit, the acceptance list is fetched again so the list flow
 * follows the server.
 */
package com.evdelin.gxwall.profile.myrequirement.acceptance

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import androidx.lifecycle.viewModelScope

import com.evdelin.gxwall.core.api.AcceptanceRequest
import com.evdelin.gxwall.core.api.AcceptanceVO
import com.evdelin.gxwall.core.api.MyRequirementDetailVO
import com.evdelin.gxwall.core.api.OrderMedia
import com.evdelin.gxwall.core.api.UploadResult
import com.evdelin.gxwall.core.data.manager.TokenManager
import com.evdelin.gxwall.core.repository.CommonRepository
import com.evdelin.gxwall.core.repository.OrderRepository
import com.evdelin.gxwall.core.repository.RequirementRepository
import com.evdelin.gxwall.core.ui.UploadViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class AcceptanceViewModel @Inject constructor(
    val repository: OrderRepository,
    private val commonRepository: CommonRepository,
    private val requiremetRepository: RequirementRepository,
    private val context: Context,
    private val tokenManager: TokenManager,
) : UploadViewModel() {

    /**
     * Holds the latest acceptance records. It stays empty until acceptanceList succeeds and is
     * then replaced whole on each success.
     */
    private val _list = MutableStateFlow<List<AcceptanceVO>>(emptyList())
    val list: StateFlow<List<AcceptanceVO>> = _list

    /**
     * againAgree and acceptanceSubmit call this again after success, so a screen collecting list
     * sees the new records without refreshing itself.
     */
    fun acceptanceList(orderTakeId: Long) {
        launchWithData(block = { repository.acceptanceList(orderTakeId) }, successHandler = {
            _list.value = it
        })
    }

    /**
     * Stays null until detail succeeds, so collectors must handle the null case.
     */
    private val _requirements = MutableStateFlow<MyRequirementDetailVO?>(null)
    val requirements: StateFlow<MyRequirementDetailVO?> = _requirements
    fun detail(id: Long) {
        launchWithData(block = { requiremetRepository.myRequirementDetails(id) }, successHandler = {
            _requirements.value = it
        })
    }

    /**
     * Confirming acceptance sends no request here and only hands control to onAgree once the alert
     * is confirmed. Rejecting sends the confirm request directly.
     */
    fun agree(isAgree: Boolean, orderTakeId: Long, id: Long, onAgree: () -> Unit) {
        showAlert(
            title = if (isAgree) "确认验收" else "确认拒收",
            message = if (isAgree) "确认后资金交付给对方" else "拒收后对方可从新提交核验，需要完善处请与对方沟通",
            onConfirm = {
                if (isAgree) {
                    onAgree.invoke()
                } else {
                    // Rejection: zero price with status 2
                    againAgree(orderTakeId, id, "0", 2)
                }
            },
        )
    }

    fun againAgree(orderTakeId: Long, id: Long, price: String, status: Int) {
        launchWithMessage(block = { repository.acceptanceConfirm(id, price.toDouble(), status) },
            successHandler = {
                acceptanceList(orderTakeId)
            })
    }

    /**
     * The success message is shown right after the coroutine is launched, not after the clip has
     * been set.
     */
    fun copy(url: String) {
        viewModelScope.launch {
            val clipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("Copied Text", url)
            clipboardManager.setPrimaryClip(clipData)
        }
        showMessage("复制成功")
    }

    val token: String
        get() = tokenManager.token

    /**
     * The description is checked before the images. Either failure shows an error and returns
     * before loading is shown, so no hideLoading is needed there.
     */
    fun acceptanceSubmit(orderTakeId: Long) {
        if (desc.isEmpty()) {
            showError("请输入交接文字说明")
            return
        }
        if (imageList.isEmpty()) {
            showError("请上传相关材料")
            return
        }
        showLoading()
        // Uploads and request building run on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            upload(
                commonRepository,
                context,
            ) {
                // Failed uploads are skipped
                val mediaList = it.mapNotNull { item ->
                    if (item.isSuccess) {
                        // isSuccess was checked just above, so getOrThrow returns the value here.
                        val original = item.getOrThrow()
                        if (original is UploadResult.ImageResult) {
                            OrderMedia(original.thumbUrl, original.mediaType, original.originUrl)
                        } else if (original is UploadResult.VideoResult) {
                            OrderMedia(original.thumbUrl, original.mediaType, original.originUrl)
                        } else {
                            // Any other UploadResult type becomes a default OrderMedia and is kept
                            // in the list.
                            OrderMedia()
                        }
                    } else null
                }
                // The request is not sent if every upload failed and mediaList is empty.
                if (mediaList.isEmpty()) {
                    // Loading was shown before the upload started and must be hidden here, since
                    // no request follows.
                    hideLoading()
                    showError("材料上传失败，请重试")
                    return@upload
                }
                val request = AcceptanceRequest(desc, mediaList, orderTakeId)
                // On success the text and images are cleared so the next submission starts empty,
                // and then the acceptance list is fetched again.
                launchWithData(block = { repository.acceptanceSubmit(request) },
                    successHandler = {
                        updateText("")
                        clearImageList()
                        acceptanceList(orderTakeId)
                    })
            }
        }
    }
}
