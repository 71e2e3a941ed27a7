/*
 * Holds the state of a supply detail screen: the loaded detail, the latest page of comments, the
 * selected spec index, and a share flag with its link. loadDetail starts the detail fetch and the
 * first comment page together. commentPublish reloads comments from the start once a publish
 * succeeds. collectAction sends the collect toggle and then patches the cached detail locally
 * instead of fetching it again. getLink must run before shareAction, because shareAction copies or
 * shares whatever link holds, using fields of the loaded detail.
 */
package com.evdelin.gxwall.supply.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.evdelin.gxwall.core.api.CollectRequest
import com.evdelin.gxwall.core.api.CommentItem
import com.evdelin.gxwall.core.api.CommentRequest
import com.evdelin.gxwall.core.api.SupplyDetailVO
import com.evdelin.gxwall.core.data.model.PageResult
import com.evdelin.gxwall.core.repository.CommonRepository
import com.evdelin.gxwall.core.repository.OrderSupplyRepository
import com.evdelin.gxwall.core.repository.OtherRepository
import com.evdelin.gxwall.core.repository.SupplyRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import com.evdelin.gxwall.core.ui.MessageState
import com.evdelin.gxwall.wxapi.WeChatShareUtil
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The injected Context is used for the clipboard, toasts, opening chat and WeChat sharing.
 */
class SupplyDetailViewModel @Inject constructor(
    private val supplyRepository: SupplyRepository,
    private val commonRepository: CommonRepository,
    private val orderRepository: OrderSupplyRepository,
    private val otherRepository: OtherRepository,
    private val context: Context
) : BaseViewModel() {
    
    // 选中的规格索引
    var selectSpecIndex by mutableIntStateOf(0)
        private set

    private val _data = MutableStateFlow<SupplyDetailVO?>(null)
    val data: StateFlow<SupplyDetailVO?> = _data.asStateFlow()

    private val _comment = MutableStateFlow<PageResult<CommentItem>?>(null)
    val comment: StateFlow<PageResult<CommentItem>?> = _comment.asStateFlow()

    /**
     * Offset of the last comment page requested; only commonPagePublic reads and updates it.
     */
    private var _start = 0

    private val _share = MutableStateFlow<Boolean>(false)
    val share: StateFlow<Boolean> = _share.asStateFlow()
    /**
     * Stays empty until getLink runs.
     */
    var link: String = ""

    // 选择规格
    fun selectSpec(index: Int) {
        selectSpecIndex = index
    }

    fun loadDetail(supplyId: Long){
        launchWithData({
            supplyRepository.getSupplyPublic(supplyId)
        }){

            _data.value = it
        }

        // The comment request is launched alongside the detail request rather than after it, so
        // the two can finish in either order.
        commonPagePublic(supplyId,true)
    }

    fun commonPagePublic(supplyId: Long, isFirst: Boolean){
        // A first load always starts at offset 0; later loads add the size of the current
        // page result to the previous offset, e.g. 20 loaded gives a next request at offset 20.
        _start = if (isFirst){
            0
        }else{
            _start + (_comment.value?.size?: 0)
        }
        launchWithDataWithoutLoading({
            commonRepository.commentPagePublic(supplyId,_start, 20)
        }){
            // Each result replaces the previous page instead of appending to it.
            _comment.value = it
        }
    }

    /**
     * requirementId is sent as postId with postType 1; parentId and replyPosterId default to 0
     * when they are not given.
     */
    fun commentPublish(comment: String, requirementId: Long, parentId: Long = 0L, replyPosterId: Long = 0L){
        launchWithDataWithoutLoading({
            commonRepository.commentPublish(
                CommentRequest(
                    0,
                    content = comment,
                    parentId = parentId,
                    postId = requirementId,
                    postType = 1,
                    replyPosterId = replyPosterId
                )
            )
        }){
            // Reloads from offset 0 so the list reflects the newly posted comment.
            commonPagePublic(requirementId,true)
        }
    }

    fun collectAction(
        supplyId: Long,
    ){    //收藏
        // Does nothing until the detail has loaded.
        data.value?.let {
            // A currentCollect of 1 produces action 0, which removes the collect; any other value
            // produces action 1.
            val action =  if (it.currentCollect == 1){
                0
            }else{
                1
            }

            // The count is taken before the request and changed only after it succeeds. For
            // example, 5 with action 1 becomes 6, and 0 with action 0 becomes -1, which is then
            // clamped to 0.
            var totalCount = it.collectCount

            launchWithMessage({
                commonRepository.collectAction(CollectRequest(
                    action = action,
                    postId = supplyId,
                    postType = 2
                ))
            }){
                //这里手动修改ui
                if (action == 1){
                    totalCount++
                }else{
                    totalCount--
                }
                totalCount = if (totalCount < 0){
                    0
                }else{
                    totalCount
                }

                // The copy is made from the current value, so a detail that has become null stays
                // null.
                _data.value = _data.value?.copy(
                    currentCollect = action,
                    collectCount = totalCount
                )
            }
        }
    }

    fun talkToSeller(
        supplyId: Long
    ){
        launchWithDataWithoutLoading({
            supplyRepository.talkToSeller(supplyId)
        }){
            //打开聊天界面
            val json = Gson().toJson(_data.value)  // 转换为 JSON
            // Passes the current detail as JSON, the seller's memberId as a string and the tag
            // "supplyDetail".
            MessageState.openChatActivity(context,data.value?.seller?.memberId.toString(),json,"supplyDetail")
        }
    }

    fun getLink(supplyId: Long){
        link = "https://share.example/api/other/link/s/$supplyId"
        // Raises the share flag, which only closeShare lowers again.
        _share.value = true
    }

    fun closeShare(){
        _share.value = false
    }

    fun shareAction(action: Int){
        // Action 0 copies the link to the clipboard; any other value is passed to shareMpLink
        // unchanged as its action argument.
        if (action == 0){
            //点击了复制分享链接
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("分享链接", link)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, "已复制分享链接", Toast.LENGTH_SHORT).show()
        }else{
            viewModelScope.launch {
                // Does nothing before the detail has loaded.
                if (data.value == null) return@launch
                // The title, exposition and thumbnail come from the cached detail, and the page
                // path is built from its supplyId.
                WeChatShareUtil.getInstance(context).shareMpLink(
                    data.value?.title!!,
                    data.value?.exposition!!,
                    "/pages/supply/detail?id=${data.value?.supplyId}",
                    link,
                    action,
                    data.value?.thumbUrl!!
                )
            }
        }
    }
}
