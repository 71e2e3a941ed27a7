/*
 * Backs the supply publish form as Compose state and a card StateFlow, then turns that state into
 * a SupplyRequest. The form is edited through the update and card methods, or prefilled by
 * updateDetails, which also keeps the loaded detail in _dataBean. submit validates the form,
 * uploads any new local media in parallel on the IO dispatcher and reuses the stored entries for
 * media already on the server. It then sends the request and reports the outcome on the main
 * thread. Media that submit treats as already on the server must be matched in _dataBean, so
 * submit for an existing supply depends on updateDetails having finished first.
 */
package com.evdelin.gxwall.publish.supply

import android.content.Context
import android.net.Uri
import android.util.Log

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import com.evdelin.gxwall.core.api.MySupplyDetailVO
import com.evdelin.gxwall.core.api.SupplyMediaParam
import com.evdelin.gxwall.core.api.SupplyRequest
import com.evdelin.gxwall.core.api.SupplySpecParam
import com.evdelin.gxwall.core.api.UploadResult
import com.evdelin.gxwall.core.location.LocationData
import com.evdelin.gxwall.core.location.LocationState
import com.evdelin.gxwall.core.repository.CommonRepository
import com.evdelin.gxwall.core.repository.SupplyRepository
import com.evdelin.gxwall.core.ui.BaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import github.leavesczy.matisse.MediaResource

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the state of the supply publish form: title, description, shipping and price labels, spec
 * cards, media and location. submit() turns it into a SupplyRequest, and updateDetails fills it
 * from an existing supply.
 */
@HiltViewModel
class AddSupplyScreenViewModel @Inject constructor(
    private val repository: SupplyRepository,
    internal val commonRepository: CommonRepository,
    internal val context: Context
) : BaseViewModel() {

    private val TAG = "AddSupplyScreenViewModel"

    /**
     * Spec cards, always replaced with a new list rather than mutated, so collectors of cards see
     * each change; ids are unique within the list.
     */
    private val _cards = MutableStateFlow<List<CardData>>(emptyList())
    val cards: StateFlow<List<CardData>> = _cards.asStateFlow()

    // 商品描述
    var desc by mutableStateOf("")
        private set

    // 标题
    var title by mutableStateOf("")
        private set

    // 交付方式
    var shipping by mutableStateOf("快递包邮")
        private set

    // 价格类型
    var price by mutableStateOf("售价")
        private set

    // 自选位置的名称
    var customLocationName by mutableStateOf("")
        private set

    /**
     * Mixes server media, whose path starts with "http" (as set by updateDetails), with newly
     * picked local media; submit splits them by that prefix.
     */
    private val imageList = mutableStateListOf<MediaResource>()

    // 原始图片、视频
    private var _dataBean = MutableStateFlow<MySupplyDetailVO?>(null)

    /**
     * Hands out the live state list itself, so Compose readers recompose when updateImageList
     * clears and refills it.
     */
    fun getImageList() = imageList

    /**
     * isSingle selects the title field; false writes the description.
     */
    fun updateText(newText: String, isSingle: Boolean) {
        if (isSingle) {
            title = newText
        } else {
            desc = newText
        }
    }

    fun updateShipping(newText: String) {
        shipping = newText
    }

    fun updatePrice(newText: String) {
        price = newText
    }

    fun addCard() {
        viewModelScope.launch {
            val newCard = CardData(
                // One above the largest id, so a new card never reuses the id of a remaining one.
                id = (_cards.value.maxOfOrNull { it.id } ?: 0) + 1,
                spec = "",
                name = "",
                num = "",
                price = ""
            )
            _cards.value = _cards.value + newCard
        }
    }

    /**
     * inputIndex 1 to 4 selects spec, name, num or price; any other index, or an unknown cardId,
     * leaves the list unchanged apart from being copied.
     */
    fun updateCardInput(cardId: Int, inputIndex: Int, newValue: String) {
        viewModelScope.launch {
            _cards.value = _cards.value.map { card ->
                if (card.id == cardId) {
                    // 根据inputIndex更新对应字段
                    when (inputIndex) {
                        1 -> card.copy(spec = newValue)
                        2 -> card.copy(name = newValue)
                        3 -> card.copy(num = newValue)
                        4 -> card.copy(price = newValue)
                        else -> card
                    }
                } else card
            }
        }
    }

    /**
     * Removing a card leaves gaps in the ids, for example [1,2,3] becomes [1,3], and addCard then
     * continues from 4.
     */
    fun deleteCard(cardId: Int) {
        viewModelScope.launch {
            _cards.value = _cards.value.filter { it.id != cardId }
        }
    }

    /**
     * Replaces the whole selection rather than appending, so the caller passes the full current
     * list.
     */
    fun updateImageList(resourceList: List<MediaResource>) {
        imageList.clear()
        imageList.addAll(resourceList)
    }

    /**
     * When set, it takes precedence over the locationState passed to submit.
     */
    private var customLocation: LocationState? = null

    /**
     * Any state is stored, but only Success updates the displayed name; a stored non-Success state
     * overrides the caller's location and makes submit fail with the location message.
     */
    fun updateLocation(location: LocationState) {
        customLocation = location
        if (location is LocationState.Success)
        customLocationName = location.data.name
    }


    /**
     * Returns an empty string when the form passes, otherwise the first failing message in order:
     * title, description, location, then cards. A draft save skips every check and only fills in a
     * default title.
     */
    private fun validation(locationState: LocationState?, isSave: Boolean): String {
        if (isSave) {
            title =  title.ifEmpty { "未命名草稿" }
            return ""
        }
        val location = customLocation ?: locationState

        if (title.isEmpty() ) return "请输入标题"
        if (desc.isEmpty()) return "请输入商品描述"
        if (location !is LocationState.Success ) return "请完整位置信息"

        // map is used only to iterate, and the return inside it exits validation on the first
        // incomplete card. An empty card list passes. spec is never checked, num must parse as a
        // Long, and price only has to be non-empty.
        _cards.value.map {
            if (it.name.isEmpty() || it.num.toLongOrNull() == null || it.price.isEmpty()) {
                return "请完整填写商品规格等信息"
            }
        }
        return ""
    }


    // 提交
    fun submit(locationState: LocationState?, status: Int, supplyId: Long, isSave: Boolean = false, callback: () -> Unit) {
        // Resolved again here because validation skips the location check for a draft save, yet a
        // location is still required to build the request.
        val location = customLocation ?: locationState
        // 校验
        val validatedMsg = validation(locationState, isSave)
        if (validatedMsg.isNotEmpty()) {
            showError(validatedMsg)
            return
        }
        if (location !is LocationState.Success) {
            showError("请完整位置信息")
            return
        }

        // 启动协程
        showLoading()
        // The launch block reads the Compose state (imageList, desc, title, shipping, price) at
        // the time it runs, not at the moment submit was called.
        viewModelScope.launch(Dispatchers.IO) {

            // 媒体文件
            val mediaList = mutableListOf<SupplyMediaParam>()

            // 规格
            val specificationList = mutableListOf<SupplySpecParam>()

            if (imageList.isNotEmpty()) {
                Log.e(TAG, "before = $imageList")
                // For example, three items with one "http" path give one reused entry and two
                // uploads; in the request, reused entries come before uploaded ones, whatever
                // their order in imageList.
                val needUploadList = imageList.filter { !it.path.startsWith("http")  }
                val originList = imageList.filter {  it.path.startsWith("http") }
                // 未更改的图片
                originList.forEach { origin ->
                    Log.e(TAG, origin.toString())
                    Log.e(TAG, _dataBean.value!!.mediaList.toString())
                    // Matched by comparing the path with mediaThumb, so _dataBean must already
                    // hold the loaded detail from updateDetails.
                    _dataBean.value!!.mediaList.firstOrNull { it.mediaThumb == origin.path }!!.apply {
                        mediaList.add(
                            SupplyMediaParam(
                                mediaSize = mediaSize,
                                mediaThumb = mediaThumb,
                                mediaType = mediaType,
                                mediaUrl = mediaUrl,
                            )
                        )
                    }
                }
                // 重新上传的图片
                val deferredList = needUploadList.map { resource ->
                    async {
                        // Each upload runs as its own async child, so all of them proceed
                        // concurrently and awaitAll returns results in the order of
                        // needUploadList.
                        if (resource.isVideo) {
                            commonRepository.uploadVideo(resource.uri, context)
                        } else {
                            commonRepository.uploadImg(resource.uri, context)
                        }
                    }
                }
                // 2. 并行执行所有上传操作并等待结果
                val list = deferredList.awaitAll()
                // A single failed upload aborts the whole submit: nothing is sent, and the loading
                // state is cleared on the main thread before the error is shown.
                if (list.any { it.getOrNull() == null }) {
                    withContext(Dispatchers.Main) {
                        hideLoading()
                        showError("提交失败")
                    }
                    return@launch
                }
                // 3. 处理上传结果
                list.forEach { result ->
                    result.getOrNull()?.let {
                        // Results that do not match either upload type still add an empty
                        // SupplyMediaParam, so the media count matches the number of uploads.
                        mediaList.add(
                            when (it) {
                                // 处理图片结果
                                is UploadResult.ImageResult -> {
                                    Log.e(TAG, "上传图片 = $it")
                                    SupplyMediaParam(
                                        mediaSize = it.mediaSize,
                                        mediaThumb = it.thumbUrl,
                                        mediaType = it.mediaType,
                                        mediaUrl = it.originUrl
                                    )
                                }
                                // 处理视频结果
                                is UploadResult.VideoResult -> SupplyMediaParam(
                                    mediaSize = it.mediaSize,
                                    mediaThumb = it.thumbUrl,
                                    mediaType = it.mediaType,
                                    mediaUrl = it.originUrl
                                )
                                else -> SupplyMediaParam()
                            }
                        )
                    }
                }
            }
            Log.e(TAG, "上传结果 = $mediaList")
            // 规格：仅当所有规格都填写完整时才提交
            if (_cards.value.all { card -> card.name.isNotEmpty() && card.num.toLongOrNull() != null && card.price.isNotEmpty() }) {
                // For a normal submit, validation already required complete cards; the all() check
                // matters for a draft save, where any incomplete card drops every spec from the
                // request.
                _cards.value.forEach { card ->
                    specificationList.add(
                        SupplySpecParam(
                            inventory = card.num.toLong(),
                            name = card.name,
                            price = card.price.toDouble()
                        )
                    )
                }
            }

            // The check before launch already returned unless location is Success, so this cast
            // holds.
            val addBean = (location as LocationState.Success).data
            // 提交
            val result = repository.submitSupply(
                SupplyRequest(
                    action = if (supplyId == 0L) 0 else 1,
                    cityCode = addBean.cityCode,
                    cityName = addBean.city,
                    deliveryMethod = deliveryMethod(),
                    districtName = addBean.district,
                    exposition = desc,
                    mediaList = mediaList,
                    positionLatitude = addBean.latitude.toString(),
                    positionLongitude = addBean.longitude.toString(),
                    positionName = addBean.name,
                    priceMode = priceMode().toString(),
                    provinceName = addBean.province,
                    specificationList = specificationList,
                    status = status,
                    supplyId = if (supplyId == 0L) null else supplyId,
                    title = title
                )
            )
            // A missing value counts as failure. On success, the first component of the returned
            // pair goes to showSuccess, and callback runs only then.
            val sId = result.getOrNull()
            withContext(Dispatchers.Main) {
                hideLoading()
                if (sId != null) {
                    showSuccess(sId.first)
                    callback()
                } else {
                    showError("提交失败")
                }
            }

        }
    }

    /**
     * Label to code: "快递包邮" → 1, "无需邮寄" → 2, any other label → 3. updateDetails maps these codes
     * back.
     */
    private fun deliveryMethod() =
        when (shipping) {
            "快递包邮" -> 1
            "无需邮寄" -> 2
            else -> 3
        }

    /**
     * "售价" gives 1 and any other label gives 2. updateDetails reads priceMode back as the string
     * "1".
     */
    private fun priceMode() =
        when (price) {
            "售价" -> 1
            else -> 2
        }

    /**
     * The media, location, delivery, price and spec fields it fills are the same ones submit reads
     * back, so a loaded supply can be edited and resubmitted.
     */
    fun updateDetails(supplyId: Long) {
        launchWithData({
            repository.mySupplyDetails(supplyId)
        }, successHandler = {
            _dataBean.value = it
            title = it.title
            desc = it.exposition
            val list = ArrayList<MediaResource>()
            it.mediaList.forEach { media ->
                list.add(
                    MediaResource(
                        media.postMediaId,
                        "",
                        "",
                        Uri.parse(media.mediaUrl),
                        media.mediaThumb,
                        "",
                        if ( media.mediaType == 1) "image/" else "video/"
                    )
                )
            }
            Log.e("Network", "aaaa  ${list.size}")
            updateImageList(list.toList())
            updateLocation(LocationState.Success(LocationData(
                it.positionLatitude.toDouble(),
                it.positionLongitude.toDouble(),
                0.0f,
                "",
                it.positionName,
                it.positionName,
                "",
                it.provinceName,
                it.cityName,
                it.districtName,
                "",
                "",
                "",
                "",
                it.cityCode,
            )))
            shipping = when (it.deliveryMethod) {
                // Inverse of deliveryMethod: code 1 or 2 gives its label, and every other code
                // gives "买家自提", which deliveryMethod turns back into 3.
                1 -> "快递包邮"
                2 -> "无需邮寄"
                else -> "买家自提"
            }
            price = if (it.priceMode == "1") "售价" else "到手价"
            it.specificationList.forEachIndexed { index, spec ->
                val newCard = CardData(
                    id = index+1,
                    spec = "",
                    name = spec.name,
                    num = spec.inventory.toString(),
                    price = spec.price.toString(),
                )
                // Cards are appended to whatever cards already exist, with ids 1, 2, 3 in spec
                // order; addCard then continues from the largest id.
                _cards.value = _cards.value + newCard
            }
        })
    }

}
