/*
 * A Compose screen that searches for places near the device's current location and sends the
 * chosen place back to the previous screen as a location result. It reads the shared location from
 * LocState and the result list from the view model, and it runs a search only while that location
 * is Success, passing its latitude and longitude. BaseScreen asks for location permission first.
 * Granting it starts locating, and denying it stores NoPermission. Tapping a row turns that result
 * into a LocationState.Success and navigates back with it.
 */
package com.evdelin.gxwall.publish

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.EmptyResultBackNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.evdelin.gxwall.core.location.LocationData
import com.evdelin.gxwall.core.location.LocationState
import com.evdelin.gxwall.core.permission.Permissions
import com.evdelin.gxwall.core.ui.BaseScreen
import com.evdelin.gxwall.core.ui.LocState
import com.evdelin.gxwall.ui.components.SearchBar
import com.evdelin.gxwall.ui.components.SearchBarLeadingStyle
import com.evdelin.gxwall.ui.components.SearchMode
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.dividerColor
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textPrimary
import kotlin.math.roundToInt

/**
 * localAddress is used as the query only for the first search. The search bar's later calls to
 * searchAddress pass no query, so that text comes from the view model's own searchText.
 */
@Composable
fun SearchAddressScreen(
    localAddress: String,
    navigator: DestinationsNavigator,
    resultBackNavigator: ResultBackNavigator<LocationState> = EmptyResultBackNavigator(),
    viewModel: SearchAddressViewModel = hiltViewModel()
) {
    // LocState holds location state that outlives this screen, so a location found earlier may
    // already be Success on entry. Each update recomposes the screen.
    val locationState by LocState.locationState.collectAsState()
    val searchResult by viewModel.searchResult.collectAsState()
    val listState = rememberLazyListState()
    
    // The effect is keyed on localAddress alone, so it runs on entry and again only if
    // localAddress changes. It reads locationState once at that moment. A location that turns
    // Success later does not restart the effect, so the next search waits for a tap or search
    // action on the bar.
    LaunchedEffect(localAddress) {
        // locationState is a delegated property, so Kotlin cannot smart-cast it after the is
        // check. That is why the explicit cast is repeated inside.
        when (locationState) {
            is LocationState.Success -> {
                // 如果有位置信息，则进行搜索
                viewModel.searchAddress(localAddress, (locationState as LocationState.Success).data.latitude, (locationState as LocationState.Success).data.longitude)
            }
            else -> {}
        }
    }
    
    // Permission handling wraps the whole content. Only onGranted starts location updates, and
    // searches depend on those updates reaching Success.
    BaseScreen(
        extraPermissions = Permissions.LOCATION.toList(),
        showRationale = true,
        rationaleText = "需要开启定位权限才能更好为您提供地点搜索相关的服务",
        onGranted = {
            LocState.startLocation()
        },
        onDenied = {
            LocState.updateLocationState(LocationState.NoPermission)
        }
    ) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
        ) {
            // onClick and onSearch run the same search with the current coordinates. Both do
            // nothing while the location is not Success.
            SearchBar(
                modifier = Modifier.fillMaxWidth(),
                value = viewModel.searchText,
                leadingStyle = SearchBarLeadingStyle.Back(onClick =  { navigator.navigateUp() }),
                noEndPadding = true,
                mode = SearchMode.INPUT,
                onClick = {
                    if (locationState is LocationState.Success) {
                        // The query argument is left out here, so the search relies on the text
                        // already stored through updateSearch.
                        viewModel.searchAddress(
                            selfLatitude = (locationState as LocationState.Success).data.latitude,
                            selfLongitude = (locationState as LocationState.Success).data.longitude
                        )
                    }
                },
                onValueChange = { text -> viewModel.updateSearch(text) },
                onSearch = {
                    if (locationState is LocationState.Success) {
                        // This runs the same search as onClick, triggered by the keyboard's search
                        // action.
                        viewModel.searchAddress(
                            selfLatitude = (locationState as LocationState.Success).data.latitude,
                            selfLongitude = (locationState as LocationState.Success).data.longitude
                        )
                    }
                },
                placeholder = "请输入地名搜索"
            )

            (locationState as? LocationState.Success)?.data?.let { data ->
                LazyColumn(modifier = Modifier.fillMaxWidth(), state = listState) {
                    // Rows are keyed by result id, so rows keep their identity when the results
                    // are replaced. Duplicate ids in one list make LazyColumn throw.
                    items(
                        items = searchResult,
                        key = { it.id }
                    ) { result ->
                        Column(
                            modifier = Modifier.noRippleClickable {
                                // LocationData is built with positional arguments, so their order
                                // must match its constructor. Fields a search result lacks are
                                // filled with empty strings and a fixed 1f.
                                resultBackNavigator.navigateBack(
                                    result = LocationState.Success(LocationData(
                                        result.latLng.latitude,
                                        result.latLng.longitude,
                                        1f,
                                        "",
                                        result.title,
                                        result.address,
                                        result.ad_info.nation,
                                        result.ad_info.province,
                                        result.ad_info.city,
                                        result.ad_info.district,
                                        "",
                                        "",
                                        "",
                                        "",
                                        result.ad_info.city_code
                                        )
                                    )
                                )
                            },
                        ) {
                            // The place title shows as the first line of each row, above the
                            // distance and address.
                            Text(
                                text = result.title,
                                modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 8.dp),
                                fontSize = 14.sp,
                                color = textPrimary
                            )
                            // This second line shows the distance, a short separator, then the
                            // address.
                            Row(
                                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Distance runs from the current location (data) to the result's
                                // coordinates, and it is recomputed on every recomposition of the
                                // row. roundToInt rounds to the nearest whole km, so 2.4 shows
                                // "2km", 2.5 shows "3km" and 0.4 shows "0km".
                                val distance = viewModel.calculateDistanceInKm(data.latitude, data.longitude, result.latLng.latitude, result.latLng.longitude)
                                Text(
                                    text = "${distance.roundToInt()}km",
                                    fontSize = 12.sp,
                                    color = textHint,
                                    modifier = Modifier.padding(end = 8.dp)
                                )
                                // A thin vertical bar separates the distance from the address on
                                // the same line.
                                Divider(modifier = Modifier
                                    .width(1.dp)
                                    .height(8.dp).padding(end = 8.dp), 
                                    color = textHint
                                )
                                // The address has no width limit here, so a long address takes the
                                // rest of the row.
                                Text(
                                    text = result.address,
                                    fontSize = 12.sp,
                                    color = textHint
                                )
                            }
                            // A full-width line closes each row, inset 16dp on both sides to line
                            // up with the text.
                            Divider(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(1.dp)
                                    .padding(horizontal = 16.dp),
                                color = dividerColor
                            )
                        }
                    }
                }
            }
        }
    }
}
