/*
 * Runs a keyword search that pages through either supply listings or requirement listings, and
 * loads province, city and area lists for a location filter. search applies its guards, sets the
 * loading flags and sends the call to one of two paged fetches. Each fetch builds a request from
 * the keyword, the filter state and the paging fields, maps the response rows to SearchScreenItem
 * and passes them to setList, which replaces or appends the list and clears the flags. Both search
 * kinds share start and pageSize. District lists come from a lazily created helper and are
 * published as StateFlows.
 */
package com.evdelin.gxwall.search

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.tencent.lbssearch.`object`.result.DistrictResultObject
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.api.SearchRequest
import com.evdelin.gxwall.core.repository.RequirementRepository
import com.evdelin.gxwall.core.repository.SupplyRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import com.evdelin.gxwall.core.util.TencentSearchGetDistrict
import com.evdelin.gxwall.demand.roundTo
import com.evdelin.gxwall.ui.components.FilterState
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class SearchViewModel @Inject constructor(
    private val requirementRepository: RequirementRepository,
    private val supplyRepository: SupplyRepository,
    private val context: Context,
) : BaseViewModel() {

    /**
     * Nothing here writes this; buildSearchRequest reads its current value on each search.
     */
    private val _filterState = MutableStateFlow(FilterState())
    val filterState: StateFlow<FilterState> = _filterState
    private val _items = MutableStateFlow<List<SearchScreenItem>>(emptyList())
    val searchItems: StateFlow<List<SearchScreenItem>> = _items
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing
    private val _isLoadingMore = MutableStateFlow(false)
    val isLoadingMore: StateFlow<Boolean> = _isLoadingMore
    /**
     * Starts true so that load-more is possible before any response arrives; each successful page
     * overwrites it with hasNextPage.
     */
    private val _hasMore = MutableStateFlow(true)
    val hasMore: StateFlow<Boolean> = _hasMore
    /**
     * Offset of the last page that loaded successfully; it stays unchanged when a request fails.
     */
    var start = 0
    var pageSize = 10
    fun updateKeyword(text: String) {
        keyword = text
    }

    /**
     * Compose state with a private setter, so outside code changes it only through updateKeyword.
     */
    var keyword by mutableStateOf("")
        private set

    private val _provinceList =
        MutableStateFlow<List<DistrictResultObject.DistrictResult>>(emptyList())
    val provinceList: StateFlow<List<DistrictResultObject.DistrictResult>> = _provinceList

    private val _cityList = MutableStateFlow<List<DistrictResultObject.DistrictResult>>(emptyList())
    val cityList: StateFlow<List<DistrictResultObject.DistrictResult>> = _cityList
    private val _areaList = MutableStateFlow<List<DistrictResultObject.DistrictResult>>(emptyList())
    val areaList: StateFlow<List<DistrictResultObject.DistrictResult>> = _areaList

    /**
     * A type of 0 runs the supply search and any other value runs the requirement search. While a
     * refresh is running, only load-more calls get past the first guard. An empty keyword clears
     * the results and returns without touching the loading flags.
     */
    fun search(type: Int, isRefreshing: Boolean = false, isLoadMore: Boolean = false) {
        if (_isRefreshing.value && !isLoadMore) return
        if (keyword.isEmpty()) {
            _items.value = emptyList()
            return
        }
        // Both flags are taken straight from the arguments, so a call where both are false sets
        // both flags to false before fetching.
        _isRefreshing.value = isRefreshing
        _isLoadingMore.value = isLoadMore
        if (type == 0) supplySearch(isLoadMore) else demandSearch(isLoadMore)
    }

    private fun supplySearch(isLoadMore: Boolean) {
        val req = buildSearchRequest(isLoadMore)
        // Clearing the flags on failure is what lets the refresh guard in search accept the next
        // call. On success, start takes the offset this request used.
        launchWithDataWithoutLoading(
            block = {
                supplyRepository.pageSupplyPublic(req).onFailure {
                    _isRefreshing.value = false
                    _isLoadingMore.value = false
                }
            },
            successHandler = {
                start = req.start ?: 0
                setList(it.list.map {
                    // Only a poster URL that ends in "mp4" gets the play icon overlay; every other
                    // item gets null.
                    val playIcon = if (it.posterUrl.endsWith("mp4")) {
                        R.drawable.ic_play
                    } else null

                    // Supply items carry a sold count and the price rounded with roundTo(1); they
                    // set no rating or distance.
                    SearchScreenItem(
                        id = it.supplyId,
                        image = it.posterUrl,
                        title = it.title,
                        price = it.priceShow.roundTo(1),
                        soldCount = it.sellCount,
                        avatar = it.seller.avatar,
                        userName = it.seller.nickName,
                        topLeftIcon = playIcon,
                        scale = it.scale,
                    )
                }, isLoadMore)
                _hasMore.value = it.hasNextPage
            }
        )
    }

    /**
     * Follows the same flow as supplySearch, but the poster can be null, so the avatar and user
     * name fall back to empty strings.
     */
    private fun demandSearch(isLoadMore: Boolean) {
        val req = buildSearchRequest(isLoadMore)
        launchWithDataWithoutLoading(
            block = {
                requirementRepository.pageRequirementPublic(req).onFailure {
                    _isRefreshing.value = false
                    _isLoadingMore.value = false
                }
            },
            successHandler = {
                start = req.start ?: 0
                setList(it.list.map {
                    val playIcon = if (it.posterUrl.endsWith("mp4")) {
                        R.drawable.ic_play
                    } else null

                    // Unlike supply items, these set a rating, a distance and showPrefix = true.
                    SearchScreenItem(
                        id = it.requirementId,
                        image = it.posterUrl,
                        title = it.title,
                        price = it.moneyNet.roundTo(1),
                        avatar = it.poster?.avatar.orEmpty(),
                        userName = it.poster?.nickName.orEmpty(),
                        topLeftIcon = playIcon,
                        rating = it.channelStar.toInt(),
                        scale = it.getScale(),
                        distance = it.distance,
                        showPrefix = true
                    )
                }, isLoadMore)
                _hasMore.value = it.hasNextPage
            }
        )
    }

    private fun buildSearchRequest(isLoadMore: Boolean): SearchRequest {
        // Load-more steps past the last requested page; anything else restarts at 0. With pageSize
        // 10, offsets run 0, 10, 20. The callers keep the new offset in start only once a
        // successful response arrives.
        val offset = if (isLoadMore) start + pageSize else 0
        // When there is no location data, longitude and latitude are null; otherwise the Double
        // values are narrowed to Float.
        return SearchRequest(
            keyword = keyword,
            longitude = filterState.value.distanceState.locationData?.longitude?.toFloat(),
            latitude = filterState.value.distanceState.locationData?.latitude?.toFloat(),
            requirementType = filterState.value.getDemandType(),
            priceStart = filterState.value.getPricePair().first,
            priceEnd = filterState.value.getPricePair().second,
            cityCode = filterState.value.distanceState.selectCityCode,
            provinceCode = filterState.value.distanceState.selectProvinceCode,
            districtCode = filterState.value.distanceState.selectAreaCode,
            distance = filterState.value.distanceState.getDistanceFloat(),
            pageSize = pageSize,
            start = offset
        )
    }

    /**
     * Lazy, so the helper is built on the first getDistrict call and then reused.
     */
    private val tencentSearch by lazy {
        TencentSearchGetDistrict(context)
    }

    /**
     * Load-more copies the current list into a new ArrayList and appends the page, so collectors
     * get a new list instance. For example, 10 shown items plus a page of 10 gives 20. Any other
     * call replaces the list.
     */
    private fun setList(list: List<SearchScreenItem>, isLoadMore: Boolean) {
        if (isLoadMore) {
            _items.update {
                val newList = ArrayList(it)
                newList.addAll(list)
                newList
            }
        } else {
            _items.value = list
        }
        // Both loading flags are cleared here after a successful response, and by the searches'
        // onFailure after a failed one.
        _isRefreshing.value = false
        _isLoadingMore.value = false
    }

    enum class DistrictType {
        PROVINCE, CITY, AREA
    }

    /**
     * The id is passed unchanged to getDistrictChildren, and type only decides which list receives
     * the result.
     */
    fun getDistrict(
        id: Int? = null,
        type: DistrictType = DistrictType.PROVINCE
    ) {
        launch {
            val districts = tencentSearch.getDistrictChildren(id)
            // Loading provinces or cities also empties the area list. The city list is left as it
            // is.
            when (type) {
                DistrictType.PROVINCE -> {
                    _provinceList.value = districts
                    _areaList.value = emptyList()
                }

                DistrictType.CITY -> {
                    _cityList.value = districts
                    _areaList.value = emptyList()
                }
                DistrictType.AREA -> _areaList.value = districts
            }
        }
    }
}
