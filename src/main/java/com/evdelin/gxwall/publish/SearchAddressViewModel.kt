/*
 * Runs a Tencent keyword search for an address and publishes the hits ordered by distance from the
 * caller's position. The UI writes the query into Compose state through updateSearch and then
 * calls searchAddress. Results arrive asynchronously in the listener and replace searchResult. An
 * empty result also shows a toast, and a failure goes to showError.
 */
package com.evdelin.gxwall.publish

import android.content.Context
import android.location.Location
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.google.gson.Gson
import com.tencent.lbssearch.HttpResponseListener
import com.tencent.lbssearch.TencentSearch
import com.tencent.lbssearch.httpresponse.BaseObject
import com.tencent.lbssearch.`object`.param.SearchParam
import com.tencent.lbssearch.`object`.result.SearchResultObject
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.evdelin.gxwall.core.ui.BaseViewModel
import com.evdelin.gxwall.core.ui.LocState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class SearchAddressViewModel @Inject constructor(
    private val context: Context
) : BaseViewModel(){

    private val TAG = "SearchAddressViewModel"

    private val _searchResult = MutableStateFlow<List<SearchResultObject.SearchResultData>>(listOf())
    val searchResult: StateFlow<List<SearchResultObject.SearchResultData>> = _searchResult.asStateFlow()

    var searchText by mutableStateOf("")
        private set

    fun updateSearch(search: String) {
        searchText = search
    }

    fun searchAddress(tempAddress: String = "", selfLatitude: Double, selfLongitude: Double) {
        // The query is tempAddress when it is non-empty, otherwise searchText; when both are empty
        // nothing is sent and earlier results remain.
        if (searchText.isEmpty() && tempAddress.isEmpty()) return
        val tencentSearch = TencentSearch(context)
        // A stored location with nonzero latitude limits the search to a 10000 radius around it. A
        // null location or a zero latitude falls back to SearchParam.Region().
        val boundary = LocState.latLng.value?.let {
            if(it.first != 0.0)  SearchParam.Nearby(LatLng(it.first, it.second), 10000) else null
        }?: SearchParam.Region()
        val searchParam = SearchParam(tempAddress.ifEmpty { searchText }, boundary)
        tencentSearch.search(searchParam, object : HttpResponseListener<BaseObject> {
            override fun onSuccess(statusCode: Int, response: BaseObject?) {
                Log.d("cccccc","${statusCode}${LocState.latLng.value}  ${Gson().toJson(response)}")
                response?.let {
                    // The cast assumes every non-null response is a SearchResultObject.
                    val result = it as SearchResultObject
                    // The toast does not stop processing, so an empty list still replaces the
                    // previous results.
                    if(result.data.isEmpty()) showToast("请输入完整的地址再进行查询")
                    // Sorting is ascending by straight-line distance from selfLatitude and
                    // selfLongitude, which need not be the LocState point used for the search
                    // boundary.
                    val data = result.data.sortedBy { item ->
                        calculateDistanceInKm(
                            selfLatitude,
                            selfLongitude,
                            item.latLng.latitude,
                            item.latLng.longitude
                        )
                    }
                    _searchResult.value = data
                }
            }

            override fun onFailure(statusCode: Int, responseString: String?, throwable: Throwable?) {
                // A null response string becomes an empty message.
                showError(responseString?:"")
            }

        })
    }

    fun calculateDistanceInKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Float {
        val pointA = Location("point A").apply {
            latitude = lat1
            longitude = lon1
        }
        val pointB = Location("point B").apply {
            latitude = lat2
            longitude = lon2
        }
        // Location.distanceTo returns metres, so 2500 m becomes 2.5 km.
        return (pointA.distanceTo(pointB))/1000
    }
}
