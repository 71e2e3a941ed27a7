/*
 * Shows a search page for one of two listing kinds, chosen by type, made of a keyword bar, a
 * filter bar and a waterfall grid with pull-to-refresh. The keyword, filter and paging flags come
 * from SearchViewModel as collected flows, while the picked address text and whether the filter
 * panel is open stay in local remembered state. The distance filter takes its location from two
 * places: the result sent back by the address-picker screen, and the shared LocState location
 * flow. A picked address wins until reload clears it. Searches start from the search bar, filter
 * confirmation, refresh and load-more.
 */
package com.evdelin.gxwall.search

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.generated.destinations.DemandDetailScreenDestination
import com.ramcosta.composedestinations.generated.destinations.SearchAddressScreenDestination
import com.ramcosta.composedestinations.generated.destinations.SupplyDetailScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.EmptyResultRecipient
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.location.LocationState
import com.evdelin.gxwall.core.ui.BaseScreen
import com.evdelin.gxwall.core.ui.LocState
import com.evdelin.gxwall.ui.components.DistanceFilterState
import com.evdelin.gxwall.ui.components.FilterBar
import com.evdelin.gxwall.ui.components.ImageWaterfallGrid
import com.evdelin.gxwall.ui.components.SearchBar
import com.evdelin.gxwall.ui.components.SearchBarLeadingStyle
import com.evdelin.gxwall.ui.components.SearchMode
import com.evdelin.gxwall.ui.util.rememberKeyboardController

/**
 * type 1 shows the type tab and opens demand details, and any other value opens supply details.
 * With the default EmptyResultRecipient, no picked address ever arrives, so only the located
 * position feeds the distance filter.
 */
@Composable
fun SearchScreen(
    type:Int,
    navigator:DestinationsNavigator,
    model:SearchViewModel = hiltViewModel(),
    recipient: ResultRecipient<SearchAddressScreenDestination, LocationState> = EmptyResultRecipient()
) {
    val controller = rememberKeyboardController()
    // A non-empty value means the user picked an address, so the location effect below will not
    // overwrite the distance filter. reloadLocation sets it back to empty.
    var customAddress by remember {
        mutableStateOf("")
    }
    var isFilterExpanded by remember {
        mutableStateOf(false)
    }


    val filterState by model.filterState.collectAsState()
    val locationState by LocState.locationState.collectAsState()

    val isRefreshing by model.isRefreshing.collectAsState()
    val isLoadingMore by model.isLoadingMore.collectAsState()
    val hasMore by model.hasMore.collectAsState()

    // customAddress is set before LocState is updated. The update changes locationState and
    // re-runs the effect below, which then skips because the address is no longer empty, leaving
    // the filter set here in place.
    recipient.onNavResult { result ->
        when(result) {
            is NavResult.Canceled -> {

            }
            is NavResult.Value -> {
                val data = (result.value as LocationState.Success).data
                customAddress = data.name
                LocState.updateLocationState(result.value)
                filterState.distanceState = DistanceFilterState(data.name,data)
            }
        }
    }
    // Use the located position for the distance filter unless an address was picked
    LaunchedEffect(locationState) {
        // This runs again each time locationState changes. For example, after reloadLocation
        // clears customAddress and LocState.startLocation reports a new Success, the new position
        // replaces the distance filter.
        if (locationState is LocationState.Success && customAddress.isEmpty()) {
            val locationData = (locationState as LocationState.Success).data
            Log.e("NetworkModule", locationData.name)
            filterState.distanceState = DistanceFilterState(locationData.name,locationData)
        }
    }
    BaseScreen {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SearchBar(
                modifier = Modifier.fillMaxWidth(),
                value = model.keyword,
                leadingStyle = SearchBarLeadingStyle.Back(onClick = { navigator.navigateUp() }),
                noEndPadding = true,
                mode = SearchMode.INPUT,
                onSearch = {
                    controller.hide()
                    isFilterExpanded = false
                    model.search(type) },
                onValueChange = { model.updateKeyword(it) }
            )
            // The address picker opens with the current distance location. reloadLocation clears
            // customAddress so the next located position is applied again.
            FilterBar(
                showTypeTab = type == 1,
                state = filterState,
                onConfirm = {
                    model.search(type)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 6.dp),
                selectAddressClick = { navigator.navigate(SearchAddressScreenDestination(filterState.distanceState.location)) },
                reloadLocation = {
                    customAddress = ""
                    LocState.startLocation()
                },
                isExpanded = isFilterExpanded,
                onExpandedChange = { isFilterExpanded = it }
            )
            // searchItems holds the whole list that is shown. Refresh and load-more both go
            // through model.search with a flag, and how the list is replaced or extended is up to
            // the view model.
            val list by model.searchItems.collectAsState()
            val gridState = rememberLazyStaggeredGridState()
            val pullToRefreshState = rememberPullToRefreshState()
            ImageWaterfallGrid(
                items = list,
                pullToRefreshState = pullToRefreshState,
                modifier = Modifier.fillMaxSize(),
                onRefresh = {
                    if (!isRefreshing && !isLoadingMore) {
                        model.search(type, isRefreshing = true)
                        controller.hide()
                    }
                },
                onLoadMore = {
                    if (!isLoadingMore && !isRefreshing && hasMore) {
                        model.search(type, isLoadMore = true)
                        controller.hide()
                    }
                },
                onClick = { item ->
                    if (type == 1) {
                        navigator.navigate(DemandDetailScreenDestination(item.id))
                    } else {
                        navigator.navigate(SupplyDetailScreenDestination(item.id))
                    }
                },
                isRefreshing = isRefreshing,
                isLoadingMore = isLoadingMore,
                hasMore = hasMore,
                state = gridState,
                placeholder = R.drawable.shape_grey_bg
            )

        }



    }

}
