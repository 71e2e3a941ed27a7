/*
 * Holds the state of the form for publishing or editing a requirement and turns it into a
 * RequirementRequest. On creation it loads the public channels. Their level (star), energy and
 * lowest reward set the form's defaults. Picking a level, a task count or a valid price asks the
 * repository for the platform fee shown as taskMoney. updateDetails fills the form from an
 * existing requirement and sets _dataBean, which switches submit from creating to updating and
 * lets already uploaded media be reused. submit validates the form, uploads new media in parallel
 * on IO, builds the request and reports the outcome through its callback on the main thread, with
 * loading and errors shown through BaseViewModel.
 */
package com.evdelin.gxwall.publish.demand

import android.content.Context
import android.net.Uri
import android.util.Log

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import com.ramcosta.composedestinations.generated.destinations.MyRequirementScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.evdelin.gxwall.core.api.ChannelVO
import com.evdelin.gxwall.core.api.MediaRequest
import com.evdelin.gxwall.core.api.RequirementRequest
import com.evdelin.gxwall.core.api.RequirementUpdateVO
import com.evdelin.gxwall.core.api.UploadResult
import com.evdelin.gxwall.core.location.LocationData
import com.evdelin.gxwall.core.location.LocationState
import com.evdelin.gxwall.core.repository.CommonRepository
import com.evdelin.gxwall.core.repository.RequirementRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import com.evdelin.gxwall.core.ui.GlobalUiState

import dagger.hilt.android.lifecycle.HiltViewModel

import github.leavesczy.matisse.MediaResource

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Form fields are Compose state. Most have private setters and change only through updateText,
 * updateStar, updateTaskCount or updateDetails. status, payUser, time and price can also be
 * written from outside.
 */
@HiltViewModel
class AddDemandScreenViewModel @Inject constructor(
    private val repository: RequirementRepository,
    internal val commonRepository: CommonRepository,
    internal val context: Context
) : BaseViewModel() {
    /**
     * Set by updateDetails. When present, toMyRequirement returns through it instead of opening
     * the list screen.
     */
    var resultBackNavigator: ResultBackNavigator<String>? = null

    private val TAG = "AddDemandScreenViewModel"
    var status by mutableIntStateOf(0)
    /**
     * Holds newly picked media and, after updateDetails, entries rebuilt from the server.
     * uploadMediaList tells the two apart by an http path prefix.
     */
    val imageList = mutableStateListOf<MediaResource>()
    /**
     * A location chosen on this form. When set, it takes precedence over the location passed to
     * submit, both in validation and in the request.
     */
    private var customLocation: LocationState? = null
    var customLocationName by mutableStateOf("")
        private set
    var title by mutableStateOf("")
        private set
    var desc by mutableStateOf("")
        private set
    var endDesc by mutableStateOf("")
        private set
    /**
     * Level of the chosen channel. buildRequest looks up the channel whose star equals this value,
     * and validation rejects 0.
     */
    var star by mutableIntStateOf(1)
        private set
    var energy by mutableIntStateOf(0)
        private set
    /**
     * Display label. buildRequest maps the four 线上/线下 labels to codes 13, 14, 23 and 24, and any
     * other label, including this initial one, to 4.
     */
    var type by mutableStateOf("线上任务")
        private set
    var taskCount by mutableIntStateOf(1)
        private set
    /**
     * Platform fee text from getPlatformMoney. It is only displayed and is not sent in the
     * request.
     */
    var taskMoney by mutableStateOf("")
        private set
    var verify by mutableStateOf("一次验收")
        private set
    var order by mutableStateOf("是")
        private set
    var payUser by mutableStateOf("需求方")
    var time by mutableStateOf("长期有效")
    // The period units in the order of the unit sheet; the request numbers them from 1.
    private val periodUnits = listOf("分钟", "小时", "天", "周", "月")
    var price by mutableStateOf("")


    /**
     * The selection flags are evaluated once, when the view model is built. Each choice writes the
     * label through updateText with index 3.
     */
    private val typeOptions = listOf(
        GlobalUiState.ActionSheetOption("线上单人", type == "线上单人") { updateText("线上单人", 3) },
        GlobalUiState.ActionSheetOption("线上多人", type == "线上多人") { updateText("线上多人", 3) },
        GlobalUiState.ActionSheetOption("线下单人", type == "线下单人") { updateText("线下单人", 3) },
        GlobalUiState.ActionSheetOption("线下多人", type == "线下多人") { updateText("线下多人", 3) }

    )
    /**
     * Picking writes payUser through index 6. buildRequest sends 1 for 需求方 and 2 for any other
     * value.
     */
    private val payUserOptions = listOf(
        GlobalUiState.ActionSheetOption("需求方", payUser == "需求方") { updateText("需求方", 6) },
        GlobalUiState.ActionSheetOption("供应方", payUser == "供应方") { updateText("供应方", 6) }

    )
    /**
     * Choices write time through index 7. buildRequest turns 7天 into count 7 with unit 3 and 一个月
     * into 1月, and 长期有效 gets period type 1.
     */
    private val timeOptions = listOf(
        GlobalUiState.ActionSheetOption("7天", time == "7天") { updateText("7天", 7) },
        GlobalUiState.ActionSheetOption("一个月", time == "一个月") { updateText("一个月", 7) },
        GlobalUiState.ActionSheetOption("长期有效", time == "长期有效") { updateText("长期有效", 7) }

    )

    /**
     * Single setter shared by the text fields and the option sheets. index selects the field, 0 to
     * 8 in the order below, and any other index does nothing. Writing the price here (8) does not
     * refresh the fee, so checkInputValue calls getPlatformMoney after it.
     */
    fun updateText(
        newText: String,
        index: Int
    ) {
        when (index) {
            0 -> title = newText
            1 -> desc = newText
            2 -> endDesc = newText
            3 -> type = newText
            4 -> verify = newText
            5 -> order = newText
            6 -> payUser = newText
            7 -> time = newText
            8 -> price = newText
        }
    }

    /**
     * Titles exist only for the three free-text fields 0 to 2, matching the indices of updateText.
     * Other indices give an empty string.
     */
    fun getEditTitle(index: Int): String {
        return when (index) {
            0 -> "标题"
            1 -> "需求描述"
            2 -> "完结需求"
            else -> ""
        }
    }

    /**
     * Placeholder text for the same three indices as getEditTitle, with an empty string for the
     * rest.
     */
    fun getEditHint(
        index: Int,
    ): String {
        return when (index) {
            0 -> "请输入需求的标题"
            1 -> "请输入您的想法，让大家了解你的需求"
            2 -> "请输入您的任务完结需求"
            else -> ""
        }
    }

    /**
     * Picking a level copies that channel's energy and uses its lowest reward as the new price, for
     * which the fee is asked again. It throws if no channel has star s.
     */
    fun updateStar(s: Int) {
        val first = _channel.value.first {
            it.star.toInt() == s
        }
        star = first.star.toInt()
        energy = first.energy.toInt()
        price = first.lowestReward.toString()
        getPlatformMoney()
    }

    /**
     * Asks the server for the fee for the current price and count, with no loading indicator. An
     * answer that comes back after the price or count changed again is dropped.
     */
    fun getPlatformMoney() {
        // Price and count are captured before the request, so the handler can compare them with
        // the values current when the answer arrives.
        val money = price
        val count = taskCount
        launchWithDataWithoutLoading(
            {
                repository.getPlatformMoney(money, count)
            }
        ) {
            // Example: if price changes from 5 to 6 while the request for 5 is in flight, that
            // answer is ignored and only the request for 6 can set taskMoney.
            if (money == price && count == taskCount) taskMoney = it.toString()
        }
    }

    /**
     * Accepts a typed price only if it is at least the lowest reward of the channel at the current
     * star. Example: with lowestReward 5.0, "4.5" shows the toast and returns false, while "5"
     * becomes the price, starts a fee request and returns true.
     */
    fun checkInputValue(value: String): Boolean {
        val first = _channel.value.first {
            it.star.toInt() == star
        }
        if (value.toDouble() >= first.lowestReward) {
            updateText(value, 8)
            getPlatformMoney()
            return true
        } else {
            showToast("最低赏金需大于￥${first.lowestReward}")
        }
        return false
    }

    /**
     * Replaces the whole selection rather than appending to it, so callers pass the full list.
     */
    fun updateImageList(resourceList: List<MediaResource>) {
        imageList.clear()
        imageList.addAll(resourceList)
    }

    /**
     * Any state is kept as customLocation, but only a Success updates the displayed name. A kept
     * non-Success state then fails validation even if submit is given a good location.
     */
    fun updateLocation(location: LocationState) {
        customLocation = location
        if (location is LocationState.Success) {
            customLocationName = location.data.name
        }
    }

    /**
     * Counts below 1 are stored as given. buildRequest sends them as 1.
     */
    fun updateTaskCount(i: Int) {
        taskCount = i
        getPlatformMoney()
    }

    fun getTypeOptions(): List<GlobalUiState.ActionSheetOption> {
        return typeOptions
    }

    fun getPayUserOptions(): List<GlobalUiState.ActionSheetOption> {
        return payUserOptions

    }

    fun getTimeOptions(): List<GlobalUiState.ActionSheetOption> {
        return timeOptions
    }

    /**
     * Offers 长期有效 plus the five units in periodUnits order and hands the chosen label to the
     * caller, which composes the time text from it.
     */
    fun replaceTimeUnit(callback: (String) -> Unit) {
        showActionSheet(
            options = listOf(
                GlobalUiState.ActionSheetOption(
                    "长期有效"
                ) {
                    callback("长期有效")
                },
                GlobalUiState.ActionSheetOption(
                    "分钟"
                ) {
                    callback("分钟")
                },
                GlobalUiState.ActionSheetOption(
                    "小时"
                ) {
                    callback("小时")
                },
                GlobalUiState.ActionSheetOption(
                    "天"
                ) {
                    callback("天")
                },
                GlobalUiState.ActionSheetOption(
                    "周"
                ) {
                    callback("周")
                },
                GlobalUiState.ActionSheetOption(
                    "月"
                ) {
                    callback("月")
                }
            )
        )
    }

    /**
     * Channels from listChannelPublic. updateStar, checkInputValue and buildRequest all look up
     * the channel for the current star here, so they need this list to be loaded.
     */
    private val _channel = MutableStateFlow<List<ChannelVO>>(emptyList())
    var channel: StateFlow<List<ChannelVO>> = _channel.asStateFlow()

    /**
     * Starts the channel request as soon as the view model is created.
     */
    init {
        getConfig()
    }

    /**
     * The first channel becomes the default level, energy and price, and the fee is then computed
     * for it. An edit whose details came first keeps their reward and takes their channel's level.
     * An empty list leaves the defaults untouched.
     */
    private fun getConfig() {
        // 启动一个异步请求
        launchWithDataWithoutLoading(
            {
                repository.listChannelPublic()
            },
            {
                _channel.value = it
                if (it.isNotEmpty()) {
                    val bean = it.firstOrNull { c -> c.channelId == _dataBean.value?.channelCode } ?: it.first()
                    star = bean.star.toInt()
                    energy = bean.energy.toInt()
                    if (_dataBean.value == null) price = bean.lowestReward.toString()
                    getPlatformMoney()
                }
            }
        )
    }

    /**
     * Returns an empty string when the form may be sent, or else the message to show. Drafts skip
     * every check except the location.
     */
    private fun validation(
        locationState: LocationState?,
        isSave: Boolean
    ): String {
        // 存草稿
        if (isSave) {
            // A draft without a title is named 未命名草稿, and that name stays in the form state
            // afterwards.
            title = title.ifEmpty { "未命名草稿" }
            return if ((customLocation ?: locationState) is LocationState.Success) "" else "请完善位置信息"
        }
        // 正式提交
        val location = customLocation ?: locationState
        if (title.isEmpty()) {
            return "请输入标题"
        }
        if (desc.isEmpty()) {
            return "请输入需求描述"
        }
        if (endDesc.isEmpty()) {
            return "请输入任务完结需求描述"
        }
        // The level and price checks run only once a successful location is present. Otherwise the
        // location message is returned.
        if (location is LocationState.Success) {
            if (star == 0) {
                return "请选择需求级别"
            }
            if (price.isEmpty()) {
                return "请输入悬赏单价"
            }
        } else {
            return "请完善位置信息"
        }
        return ""
    }

    /**
     * Null for a new requirement. updateDetails sets it, and submit, buildRequest and
     * uploadMediaList read it to recognise an edit.
     */
    private val _dataBean = MutableStateFlow<RequirementUpdateVO?>(null)
    private val dataBean: StateFlow<RequirementUpdateVO?> = _dataBean.asStateFlow()

    fun submit(
        locationState: LocationState?,
        isSave: Boolean = false,
        callback: (requirementId: Long, status: Boolean) -> Unit,
    ) {
        // Shadows the parameter so that validation and buildRequest see the same location.
        val locationState = customLocation ?: locationState
        val msg = validation(locationState, isSave)
        if (msg.isNotEmpty()) {
            showError(msg)
        } else {
            showLoading()
            // Loading stays visible until one of the branches below hides it, and each branch
            // switches to Main first because the handler runs on IO.
            uploadMediaList { mediaList ->
                Log.e(TAG, "上传结果 = $mediaList")
                // 构造 RequirementRequest
                val request = buildRequest(locationState as LocationState.Success, mediaList)
                // A null dataBean means a new requirement. Otherwise the form was loaded by
                // updateDetails and the request updates that requirementId.
                if (dataBean.value == null) {
                    // validation passes only a LocationState.Success, which is what the cast above
                    // relies on.
                    val result = repository.submitRequirement(request)
                    if (result.isSuccess) {
                        // The second element of the returned pair is passed to the caller as the
                        // new requirement id.
                        val requirementSubmitData = result.getOrThrow()
                        withContext(Dispatchers.Main) {
                            hideLoading()
                            if (requirementSubmitData != null) {
                                callback(requirementSubmitData.second, true)
                            } else {
                                showError("提交失败")
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            hideLoading()
                            showError(result.exceptionOrNull()?.message ?: "提交失败")
                        }
                    }
                } else {
                    // The update request carries requirementId from dataBean. A failed update
                    // stops here after showing the error.
                    val result = repository.myUpdateRequirement(request)
                    if (!result.isSuccess) {
                        withContext(Dispatchers.Main) {
                            hideLoading()
                            showError(result.exceptionOrNull()?.message ?: "提交失败")
                        }
                        return@uploadMediaList
                    }
                    val updated = result.getOrThrow()
                    // 先确认是否需要额外交钱
                    val feeResult = repository.listFee(request.requirementId)
                    // When the fee list cannot be loaded, loading is hidden, no error is shown and
                    // the callback is not called.
                    if (!feeResult.isSuccess) {
                        withContext(Dispatchers.Main) { hideLoading() }
                        return@uploadMediaList
                    }
                    val data = feeResult.getOrThrow().second
                    // An empty fee list sums to zero. Fees of 2.0 and 0.5 sum to 2.5, so
                    // status is true and the caller learns that extra payment is due.
                    val feeSum = data.map { it.money }.sum()
                    val status = feeSum > 0

                    withContext(Dispatchers.Main) {
                        hideLoading()
                        if (updated != null) {
                            // Edits report id 0, with the fee flag as status.
                            callback(0, status)
                        } else {
                            showError("提交失败")
                        }
                    }
                }
            }
        }

    }

    /**
     * 构造 RequirementRequest
     */
    private fun buildRequest(
        state: LocationState.Success,
        mediaList: List<MediaRequest>
    ): RequirementRequest {
        // The channel code sent is that of the channel whose star equals the selected level.
        val item = _channel.value.first { it.star == star.toLong() }
        // 一个月 is rewritten as 1月 so it parses like a typed period, as count 1 with unit 5.
        val period = if (time == "一个月") "1月" else time

        // Mapping rules: any verify other than 一次验收 gives acceptanceMethod 1; editing gives
        // action 1. The period is the typed count and its unit (1 分钟 ... 5 月), so "5天" becomes
        // count 5 with unit 3, and 长期有效 becomes 0/0. Period type is 1 only for 长期有效. A
        // taskCount below 1 is sent as 1, and price must parse as a number.
        return RequirementRequest(
            acceptanceMethod = if (verify != "一次验收") 1 else 0,
            action = if (dataBean.value == null) 0 else 1,
            channelCode = item.channelId,
            cityCode = state.data.cityCode,
            cityName = state.data.city,
            districtName = state.data.district,
            exposition = desc,
            mediaList = mediaList,
            moneyReward = price.toDouble(),
            onlinePeriodCount = period.takeWhile { it.isDigit() }.toIntOrNull() ?: 0,
            onlinePeriodType = if (time == "长期有效") 1 else 0,
            onlinePeriodUnits = periodUnits.indexOf(period.dropWhile { it.isDigit() }) + 1,
            platformMoneyPayer = if (payUser == "需求方") 1 else 2,
            positionLatitude = state.data.latitude.toString(),
            positionLongitude = state.data.longitude.toString(),
            positionName = state.data.name,
            provinceName = state.data.province,
            releaseCheck = if (order == "是") 1 else 0,
            requirementId = dataBean.value?.requirementId,
            requirementPeople = if (taskCount < 1) 1 else taskCount.toLong(),
            requirementType = when (type) {
                "线上单人" -> 13
                "线下单人" -> 23
                "线上多人" -> 14
                "线下多人" -> 24
                else -> 4
            },
            term = endDesc,
            title = title
        )
    }

    /**
     * Runs on Dispatchers.IO, so the handler does too, which is why submit switches to Main before
     * touching UI state. The handler runs with an empty list when there are no images, and not at
     * all when an upload fails, which shows 提交失败 instead. Reused media come first, then new
     * uploads in selection order.
     */
    private fun uploadMediaList(completionHandler: suspend CoroutineScope.(List<MediaRequest>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val mediaList = mutableListOf<MediaRequest>()
            if (imageList.isNotEmpty()) {
                // Items loaded in updateDetails carry the server thumbnail URL as their path, so
                // an http prefix marks media that is already uploaded and must not be sent again.
                val newList = imageList.filter { !it.path.startsWith("http") }
                val oldList = imageList.filter {
                    it.path.startsWith("http")
                }
                // Each reused item is matched to dataBean's media by its thumbnail URL, which
                // restores the original size, type and URL.
                oldList.forEach {
                    val media = dataBean.value!!.mediaList.firstOrNull { item ->
                        item.mediaThumb == it.path
                    }!!
                    mediaList.add(
                        MediaRequest(media.mediaSize, media.mediaThumb, media.mediaType, media.mediaUrl)
                    )
                }
                // 并行上传所有文件 (协程并发上传，等待全部完成)
                val uploadJobs = newList.map { media ->
                    async { // 并发启动
                        // Videos and images use separate upload calls. The results are told apart
                        // below by their UploadResult type.
                        if (media.isVideo()) {
                            commonRepository.uploadVideo(media.uri, context)
                        } else {
                            commonRepository.uploadImg(media.uri, context)
                        }
                    }
                }
                // awaitAll returns results in the order of newList, which keeps new uploads in
                // selection order.
                val results = uploadJobs.awaitAll()
                if (results.any { it.getOrNull() == null }) {
                    withContext(Dispatchers.Main) {
                        hideLoading()
                        showError("提交失败")
                    }
                    return@launch
                }
                // Every result has succeeded by this point, so each adds one MediaRequest.
                results.forEach { result ->
                    if (result.isSuccess) {
                        val uploadData = result.getOrThrow()
                        val mediaRequest: MediaRequest = when (uploadData) {
                            is UploadResult.ImageResult -> {
                                Log.e(TAG, "上传图片 = $uploadData")
                                MediaRequest(
                                    uploadData.mediaSize,
                                    uploadData.thumbUrl,
                                    uploadData.mediaType,
                                    uploadData.originUrl
                                )
                            }

                            is UploadResult.VideoResult -> {
                                MediaRequest(
                                    uploadData.mediaSize,
                                    uploadData.thumbUrl,
                                    uploadData.mediaType,
                                    uploadData.originUrl
                                )
                            }

                            else -> MediaRequest()
                        }
                        mediaList.add(mediaRequest)
                    }
                }
            }
            // The handler is called with this IO coroutine's scope, so it can use withContext and
            // return@uploadMediaList.
            completionHandler(this, mediaList)
        }
    }

    /**
     * Exposes the loaded details read-only, so the screen can tell whether it is editing.
     */
    fun getDataBean(): StateFlow<RequirementUpdateVO?> {
        return dataBean
    }

    /**
     * Loads an existing requirement into the form and keeps the result navigator for
     * toMyRequirement.
     */
    fun updateDetails(
        id: Long,
        result: ResultBackNavigator<String>
    ) {
        resultBackNavigator = result
        launchWithData({
            repository.myRequirementDetails(id)
        })
        // Setting dataBean first makes later reads in submit and buildRequest treat the form as an
        // edit.
        launchWithData({
            repository.myUpdateDetails(id)
        }) { value ->
            _dataBean.value = value
            // Level and energy follow the channel with the matching code only if the channel list
            // has already loaded. Otherwise getConfig picks that channel when the list arrives.
            _channel.value.firstOrNull { it.channelId == value.channelCode }?.let { star = it.star.toInt(); energy = it.energy.toInt() }
            title = value.title
            desc = value.exposition
            endDesc = value.term
            // Each server item is rebuilt from its id, full URL and thumbnail. mediaType 1 gives
            // an image MIME prefix and any other value a video one.
            val newList = value.mediaList.map { media ->
                MediaResource(
                    media.postMediaId,
                    "",
                    "",
                    Uri.parse(media.mediaUrl),
                    media.mediaThumb,
                    "",
                    if (media.mediaType == 1) "image/" else "video/"
                )
            }
            Log.e("Network", "aaaa  ${newList.size}")
            updateImageList(newList.toList())
            // Goes through updateLocation, so it becomes customLocation and takes precedence over
            // any location passed to submit.
            updateLocation(
                LocationState.Success(
                    LocationData(
                        value.positionLatitude.toDouble(),
                        value.positionLongitude.toDouble(),
                        0f,
                        "",
                        value.positionName,
                        value.positionName,
                        "",
                        value.provinceName,
                        value.cityName,
                        value.districtName,
                        "",
                        "",
                        "",
                        "",
                        value.cityCode
                    )
                )
            )
            // The codes mirror buildRequest. An unknown code gives 多人任务, which buildRequest would
            // send as 4.
            type = when (value.requirementType) {
                13 -> "线上单人"
                23 -> "线下单人"
                14 -> "线上多人"
                24 -> "线下多人"
                else -> "多人任务"
            }
            taskCount = value.requirementPeople.toInt()
            // acceptanceMethod 0 maps back to 一次验收 and any other value to 多次验收. Likewise,
            // releaseCheck 0 gives 否.
            verify = value.acceptanceMethod.let {
                if (it == 0) {
                    "一次验收"
                } else {
                    "多次验收"
                }
            }
            order = value.releaseCheck.let {
                if (it == 0) {
                    "否"
                } else {
                    "是"
                }
            }
            // The stored reward replaces the channel default, and the fee is requested for it.
            price = value.moneyReward.toString()
            getPlatformMoney()
            // platformMoneyPayer 1 maps to 需求方 and any other value to 接单方.
            payUser = value.platformMoneyPayer.let { if (it == 1) "需求方" else "接单方" }
            if (value.onlinePeriodType == 0) {
                // Inverse of buildRequest: count 5 with unit 3 gives "5天". An unknown unit leaves
                // time unchanged.
                periodUnits.getOrNull(value.onlinePeriodUnits - 1)?.let { time = "${value.onlinePeriodCount}$it" }
            } else time = "长期有效"
        }
    }

    /**
     * With a result navigator from updateDetails it just goes back. Otherwise it pops this screen
     * and opens the requirement list.
     */
    fun toMyRequirement(
        navigator: DestinationsNavigator,
    ) {
        if (resultBackNavigator != null) {
            resultBackNavigator?.navigateBack()
        } else {
            navigator.popBackStack()
            navigator.navigate(MyRequirementScreenDestination.invoke())
        }
    }

}
