/*
 * Backs a requirement detail screen by loading the requirement and a page of its comments into
 * state flows that a view observes. Collect toggles, comment posts and order taking each call a
 * repository and change the held state only in their success callbacks. Taking an order chains
 * three steps: take the requirement, submit the order, then open a chat with the poster, carrying
 * the detail serialized as JSON. Sharing is two-step: getLink stores the link and raises the share
 * flag, and shareAction then copies or sends that stored link.
 */
package com.evdelin.gxwall.demand.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.evdelin.gxwall.core.api.CollectRequest
import com.evdelin.gxwall.core.api.CommentItem
import com.evdelin.gxwall.core.api.CommentRequest
import com.evdelin.gxwall.core.api.OrderTakeRequest
import com.evdelin.gxwall.core.api.RequirementDetailVO
import com.evdelin.gxwall.core.data.model.PageResult
import com.evdelin.gxwall.core.repository.CommonRepository
import com.evdelin.gxwall.core.repository.OrderTakeRepository
import com.evdelin.gxwall.core.repository.OtherRepository
import com.evdelin.gxwall.core.repository.RequirementRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import com.evdelin.gxwall.core.ui.MessageState
import com.evdelin.gxwall.wxapi.WeChatShareUtil
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DemandDetailViewModel @Inject constructor(
    private val repository: RequirementRepository,
    val orderTakeRepository: OrderTakeRepository,
    val commonRepository: CommonRepository,
    private val otherRepository: OtherRepository,
    private val context: Context
) : BaseViewModel() {

    /**
     * Offset of the comment page last requested; a first load resets it to 0.
     */
    private var _start = 0

    private val _data = MutableStateFlow<RequirementDetailVO?>(null)
    val data = _data.asStateFlow()

    private val _comment = MutableStateFlow<PageResult<CommentItem>?>(null)
    val comment = _comment.asStateFlow()

    private val _share = MutableStateFlow(false)
    val share = _share.asStateFlow()

    /**
     * Both requests are launched without waiting for each other, so the detail and the comments
     * may arrive in either order; only the detail request shows loading.
     */
    fun loadDetail(requirementId: Long) {
        launchWithData({ repository.getRequirementPublic(requirementId) }) { _data.value = it }
        commonPagePublic(requirementId, true)
    }

    fun commonPagePublic(requirementId: Long, isFirst: Boolean) {
        // The offset advances by the number of comments in the held page, e.g. 20 loaded gives a next
        // request at start 20, size 20. Each response replaces the held page rather than appending to it.
        _start = if (isFirst) 0 else _start + (_comment.value?.size ?: 0)
        launchWithDataWithoutLoading({
            commonRepository.commentPagePublic(requirementId, _start, 20)
        }) { _comment.value = it }
    }

    fun commentPublish(
        comment: String,
        requirementId: Long,
        parentId: Long = 0,
        replyPosterId: Long = 0,
    ) {

        launchWithDataWithoutLoading({
            commonRepository.commentPublish(
                CommentRequest(
                    0,
                    content = comment,
                    parentId = parentId,
                    postId = requirementId,
                    replyPosterId = replyPosterId,
                    postType = 2
                )
            )
        }) {
            // Runs only after a successful publish and reloads from offset 0, so the new comment
            // shows on the first page.
            commonPagePublic(requirementId, true)
        }
    }

    /**
     * Does nothing until the detail has loaded. A currentCollect of 1 means collected, so the
     * request sends action 0 to remove it; otherwise it sends 1 to add it.
     */
    fun collectAction(requirementId: Long) {
        _data.value?.let { data ->
            val isCollected = data.currentCollect == 1
            val collectCount = data.collectCount
            val type = if (isCollected) 0 else 1
            launchWithMessage({
                commonRepository.collectAction(CollectRequest(action = type, postId = requirementId, postType = 1))
            }) {
                // The count comes from the value captured before the request: for example,
                // collected with 5 gives a count of 4 and currentCollect 0.
                _data.value =
                    _data.value?.copy(collectCount = if (type == 1) collectCount + 1 else collectCount - 1, currentCollect = type)
            }
        }
    }

    /**
     * Passes the poster's member id as text and the whole held detail as Gson JSON to the chat
     * screen.
     */
    fun contactMember() {
        MessageState.openChatActivity(
            context,
            _data.value?.poster?.memberId.toString(),
            Gson().toJson(_data.value), "supplyDetail")
    }

    /**
     * The order is submitted only if takeRequirement succeeds, and the chat opens only after the
     * submission also succeeds.
     */
    fun submitOrderTake(requirementId: Long) {
        launchWithDataWithoutLoading({
            repository.takeRequirement(requirementId)
        }) {
            launchWithMessage({
                orderTakeRepository.submitOrderTake(OrderTakeRequest(requirementId = requirementId))
            }) {
                MessageState.openChatActivity(context, _data.value?.poster?.memberId.toString(),
                    Gson().toJson(_data.value), "supplyDetail")
            }
        }
    }

    /**
     * Same submission as submitOrderTake without the take step; its success callback does nothing
     * further.
     */
    fun submitOrderTakeFromChat(requirementId: Long) {
        launchWithMessage({
            orderTakeRepository.submitOrderTake(OrderTakeRequest(requirementId = requirementId))
        }) {

        }
    }

    /**
     * Written by getLink and read by shareAction, so getLink must run before a share.
     */
    var link: String = ""

    fun getLink(supplyId: Long) {
        link = "https://share.example/api/other/link/r/$supplyId"
        _share.value = true
    }

    fun closeShare() {
        _share.value = false
    }

    /**
     * An action of 0 copies the stored link to the clipboard and shows a toast; any other value is
     * passed to the WeChat share as its action.
     */
    fun shareAction(action: Int) {
        if (action == 0) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("分享链接", link)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, "已复制分享链接", Toast.LENGTH_SHORT).show()

        } else {
            viewModelScope.launch {
                // Skips the share when no detail is loaded; the thumbnail falls back to an empty
                // string when the media list has no first item.
                if (data.value == null) return@launch
                WeChatShareUtil.getInstance(context).shareMpLink(
                    data.value?.title!!,
                    data.value?.exposition!!,
                    "/pages/demand/detail?id=${data.value?.requirementId}",
                    link,
                    action,
                    data.value?.mediaList?.firstOrNull()?.mediaThumb ?: ""
                )
            }
        }
    }

}
