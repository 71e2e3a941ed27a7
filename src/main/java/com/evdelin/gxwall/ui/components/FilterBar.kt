/*
 * Shows a row of filter tabs for distance, price and, when showTypeTab is set, type, and opens one
 * filter panel below it at a time. FilterBar holds the three open flags and routes every tab tap,
 * scrim tap and confirm through handleExpanded, which clears the other two flags whenever one is
 * set. Price and type picks are written into FilterState and applied at once through onConfirm.
 * Distance picks change DistanceFilterState step by step and are applied only by the confirm
 * button. The distance panel reads province, city and area lists from SearchViewModel flows and
 * asks the view model for the next level after each pick.
 */
package com.evdelin.gxwall.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.evdelin.gxwall.R
import com.evdelin.gxwall.search.SearchViewModel
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.primary
import com.evdelin.gxwall.ui.util.rememberKeyboardController
import com.tencent.lbssearch.`object`.result.DistrictResultObject

// 重置按钮内容
val resetButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "重置", fontWeight = FontWeight.SemiBold)
}

// 查看宝贝按钮内容
val viewItemsButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "查看宝贝")
}

/**
 * Draws the tabs and, while a panel is open, a dimmed scrim under a white panel. isExpanded is
 * only used to close panels when it becomes false; onExpandedChange hears about every open or
 * close done through handleExpanded.
 */
@Composable
fun FilterBar(
    // 是否显示类型Tab
    showTypeTab: Boolean,
    // 过滤条件状态
    state: FilterState,
    // 确认回调
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
    // 选择地址回调
    selectAddressClick: () -> Unit,
    // 重新定位回调
    reloadLocation: () -> Unit,
    // 是否展开
    isExpanded: Boolean = false,
    // 展开状态改变回调
    onExpandedChange: (Boolean) -> Unit = {},
    // 关闭回调
    onClose: () -> Unit = {}
) {
    // The keyboard controller is hidden on every path that closes or confirms a panel, and on taps
    // inside the white panel.
    var controller = rememberKeyboardController()

    // 展开状态管理
    var distanceExpanded by remember { mutableStateOf(false) }
    // The open flags live only in this composable's remembered state, not in FilterState, so the
    // owner learns about them only through onExpandedChange.
    var priceExpanded by remember { mutableStateOf(false) }
    var typeExpanded by remember { mutableStateOf(false) }

    // Tab codes are 1 for distance, 2 for price and 3 for type; any other code (4 here) closes
    // all. Each case writes all three flags, so at most one panel is open. For example, with
    // distance open, tapping the price tab calls handleExpanded(2, true), which leaves distance
    // false and price true. The lambda is rebuilt only when onExpandedChange changes; it writes
    // the same remembered state either way.
    val handleExpanded = remember(onExpandedChange) {
        { tab: Int, expanded: Boolean ->
            when (tab) {
                1 -> {
                    distanceExpanded = expanded
                    priceExpanded = false
                    typeExpanded = false
                }

                2 -> {
                    distanceExpanded = false
                    priceExpanded = expanded
                    typeExpanded = false
                }

                3 -> {
                    distanceExpanded = false
                    priceExpanded = false
                    typeExpanded = expanded
                }

                else -> {
                    distanceExpanded = false
                    priceExpanded = false
                    typeExpanded = false
                }
            }
            // Reports the flag passed in for the tapped tab, not whether any panel is still open.
            // Switching straight from distance to price reports true, and closing through code 4
            // reports false.
            onExpandedChange(expanded)
        }
    }

    // Runs on first composition and each time isExpanded changes. A false value closes every panel
    // and calls onExpandedChange(false) back to the owner; a true value does nothing, so panels
    // open only from tab taps.
    LaunchedEffect(isExpanded) {
        if (!isExpanded) handleExpanded(4, false)
    }

    // The tabs come first and the panel area sits below them in the same column.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TabContainer(
            showTypeTab = showTypeTab,
            distanceActive = distanceExpanded,
            onDistanceExpandedChange = { handleExpanded(1, it) },
            priceActive = priceExpanded,
            onPriceExpandedChange = { handleExpanded(2, it) },
            typeActive = typeExpanded,
            onTypeExpandedChange = { handleExpanded(3, it) }
        )

        // The scrim and panel are composed only while one of the three flags is set.
        if (distanceExpanded || priceExpanded || typeExpanded) {
            Box(modifier = Modifier) {
                // The scrim is the first child of the Box, so the white panel is drawn over it.
                // Only the scrim area not covered by the panel takes the tap that closes
                // everything.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.5f))
                        .noRippleClickable {
                            controller.hide()
                            handleExpanded(4, false)
                        }
                )

                // A tap on blank space in the white panel only hides the keyboard, so the panel
                // stays open.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .noRippleClickable {
                            controller.hide()
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Box(modifier = Modifier.fillMaxWidth()) {
                        // Distance is the only panel with reset and confirm buttons. Confirm calls
                        // onConfirm first and then closes through handleExpanded(1, false).
                        if (distanceExpanded) {
                            Column {
                                DistanceFilterContent(
                                    state = state.distanceState,
                                    selectAddressClick = selectAddressClick,
                                    reloadLocation = reloadLocation,
                                )
                                // Reset clears the region names and codes and sets the distance back to
                                // "不限". The panel stays open and nothing is applied until confirm
                                // is pressed.
                                FilterBottomBar(
                                    onReset = {
                                        state.distanceState.selectedProvince = ""
                                        state.distanceState.selectedCity = ""
                                        state.distanceState.selectedArea = ""
                                        state.distanceState.selectProvinceCode = null
                                        state.distanceState.selectCityCode = null
                                        state.distanceState.selectAreaCode = null
                                        state.distanceState.selectedDistance = "不限"
                                        controller.hide()
                                    },
                                    onConfirm = {
                                        onConfirm()
                                        handleExpanded(1, false)
                                        controller.hide()
                                    }
                                )
                            }
                        }

                        // A tap on a price stores it, applies it through onConfirm and closes the
                        // panel, all at once. This panel has no reset button.
                        if (priceExpanded) {
                            PriceFilterContent(
                                selected = state.selectedPrice,
                                onPriceSelected = {
                                    state.selectedPrice = it
                                    onConfirm()
                                    handleExpanded(2, false)
                                    controller.hide()
                                }
                            )
                        }

                        // Works like the price panel: a tap stores the demand type, applies it and
                        // closes the panel.
                        if (typeExpanded) {
                            TypeFilterContent(
                                selected = state.selectedDemandType,
                                onTypeSelected = {
                                    state.selectedDemandType = it
                                    onConfirm()
                                    handleExpanded(3, false)
                                    controller.hide()
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Each tab Box has weight 1, so two tabs take half the width each and three take a third each.
 * When showTypeTab is false the type tab is not drawn at all.
 */
@Composable
private fun TabContainer(
    showTypeTab: Boolean,
    distanceActive: Boolean,
    onDistanceExpandedChange: (Boolean) -> Unit,
    priceActive: Boolean,
    onPriceExpandedChange: (Boolean) -> Unit,
    typeActive: Boolean,
    onTypeExpandedChange: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(30.dp)
            .background(Color.White),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
            FilterTab("距离", distanceActive, onDistanceExpandedChange)
        }
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
            FilterTab("价格", priceActive, onPriceExpandedChange)
        }
        if (showTypeTab) {
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                FilterTab("类型", typeActive, onTypeExpandedChange)
            }
        }
    }
}

@Composable
private fun FilterTab(
    title: String,
    selected: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // The lambda is keyed on selected, so it always passes the opposite of the current value. A
    // tap on an open tab passes false and closes it; a tap on a closed tab passes true.
    val onClick = remember(onExpandedChange, selected) {
        { onExpandedChange(!selected) }
    }
    Row(
        modifier = modifier
            .noRippleClickable(onClick = onClick)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An open tab uses the primary color for both its text and arrow, and its arrow animates
        // from 0 to 180 degrees.
        val color = if (selected) primary else Color(0xFF1E2226)
        val rotation by animateFloatAsState(
            targetValue = if (selected) 180f else 0f,
            label = "arrow_rotation"
        )

        Text(
            text = title,
            color = color,
            fontSize = 14.sp,
            fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal
        )

        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_down_black),
            contentDescription = null,
            modifier = Modifier
                .size(16.dp)
                .padding(start = 4.dp)
                .rotate(rotation),
            tint = color
        )
    }
}

// 距离筛选内容
@Composable
private fun DistanceFilterContent(
    modifier: Modifier = Modifier,
    model: SearchViewModel = hiltViewModel(),
    state: DistanceFilterState,
    selectAddressClick: () -> Unit,
    reloadLocation: () -> Unit
) {
    // Calls the no-argument getDistrict() on first composition and whenever the province name
    // changes, including a reset to an empty string. After a province pick, this call and the CITY
    // call in the province list both run.
    LaunchedEffect(state.selectedProvince) {
        model.getDistrict()
    }

    // These states follow the view model flows, so the three region columns redraw whenever a new
    // list is emitted.
    val provinceList = model.provinceList.collectAsState()
    val cityList = model.cityList.collectAsState()
    val areaList = model.areaList.collectAsState()

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A tap anywhere on this row calls selectAddressClick. Only the 重新定位 text has its own
        // handler, for reloadLocation; the refresh icon has none.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
                .noRippleClickable {
                    selectAddressClick()
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_location_grey),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Color(0xFF7A8088)
            )

            // 地址显示
            var location = "定位中..."
            // Shows the 定位中... placeholder until state.location is non-empty.
            if (state.location.isNotEmpty()) location = state.location

            Text(
                text = location,
                modifier = Modifier.padding(start = 8.dp),
                color = Color(0xFF1E2226),
                fontSize = 14.sp
            )

            Text(
                text = "选择位置",
                modifier = Modifier.padding(start = 8.dp),
                color = primary,
                fontSize = 12.sp
            )

            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right_blue),
                contentDescription = null,
                modifier = Modifier
                    .size(14.dp)
                    .padding(start = 2.dp),
                tint = primary
            )

            // The weighted spacer pushes the refresh icon and text to the end of the row.
            Spacer(modifier = Modifier.weight(1f))

            Icon(
                painter = painterResource(id = R.drawable.ic_refresh_blue),
                contentDescription = null,
                modifier = Modifier
                    .size(14.dp)
                    .padding(start = 2.dp),
                tint = primary
            )
            Text(
                text = "重新定位",
                modifier = Modifier
                    .padding(start = 8.dp)
                    .noRippleClickable(onClick = reloadLocation),
                color = primary,
                fontSize = 12.sp
            )
        }

        // Together with the 16dp top padding on the chip row, this gives the gap above the
        // distance chips.
        Spacer(modifier = Modifier.height(16.dp))

        // 距离列表
        val distances = listOf(
            if (state.selectedProvince.isNotEmpty()) "全${state.selectedProvince}" else "不限",
            "1km",
            "5km",
            "10km",
            "20km"
        )
        // The first chip reads "全" plus the province name when one is chosen, and "不限" otherwise.
        // For example, after picking province 广东 the chip reads 全广东, which equals the
        // selectedDistance the province pick stores. After a reset, the province is empty and the
        // distance is 不限, so the chip and the stored value match again.
        LazyRow(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each chip gets the whole list and its index rather than a single label.
            items(distances.size) { index ->
                DistanceFilterItem(
                    distances = distances,
                    state = state,
                    index = index
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // 区域选择
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(240.dp)
                .border(0.5.dp, Color(0xFFEEEEEE)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // 省份列表
            Box(
                modifier = Modifier
                    .weight(1f)
                    .background(Color(0xFFF5F7FA)),
                contentAlignment = Alignment.TopStart
            ) {
                // A province pick stores the name, stores position as a string code, makes the
                // distance "全" plus the name, and clears city and area. Clearing them disables the
                // area column again until a new city is picked. The city list is then fetched for
                // that position. Only this column is built with showAll set.
                RegionList(
                    items = provinceList.value,
                    selectedItem = state.selectedProvince,
                    onItemSelected = { position, name ->
                        state.selectedProvince = name
                        state.selectProvinceCode = position.toString()
                        state.selectedDistance = "全$name"
                        state.selectedCity = ""
                        state.selectCityCode = null
                        state.selectedArea = ""
                        state.selectAreaCode = null
                        model.getDistrict(position, SearchViewModel.DistrictType.CITY)
                    },
                    enabled = true,
                    showAll = true
                )
            }

            // 分割线
            Box(
                modifier = Modifier
                    .width(0.5.dp)
                    .fillMaxHeight()
                    .background(Color(0xFFEEEEEE))
            )

            // 城市列表
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // The city column is enabled only while a province name is set. A city pick clears
                // the area and fetches the area list for that position.
                RegionList(
                    items = cityList.value,
                    selectedItem = state.selectedCity,
                    onItemSelected = { position, name ->
                        state.selectedCity = name
                        state.selectCityCode = position.toString()
                        state.selectedArea = ""
                        state.selectAreaCode = null
                        model.getDistrict(position, SearchViewModel.DistrictType.AREA)
                    },
                    enabled = state.selectedProvince.isNotEmpty(),
                    showAll = false
                )
            }

            // 分割线
            Box(
                modifier = Modifier
                    .width(0.5.dp)
                    .fillMaxHeight()
                    .background(Color(0xFFEEEEEE))
            )

            // 区域列表
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // An area pick only stores the name and code; no further list is fetched. The
                // column is enabled only once a city name is set.
                RegionList(
                    items = areaList.value,
                    selectedItem = state.selectedArea,
                    onItemSelected = { position, name ->
                        state.selectedArea = name
                        state.selectAreaCode = position.toString()
                    },
                    enabled = state.selectedCity.isNotEmpty(),
                    showAll = false
                )
            }
        }
    }


}

// 区域列表
@Composable
fun RegionList(
    modifier: Modifier = Modifier,
    items: List<DistrictResultObject.DistrictResult>,
    selectedItem: String,
    onItemSelected: (Int, String) -> Unit,
    enabled: Boolean = true,
    showAll: Boolean = false
) {
    // The scroll state is remembered per RegionList, so each column keeps its own scroll position.
    val listState = rememberLazyListState()

    // Restarts whenever a list that is not equal to the previous one arrives, and scrolls back to
    // the first row. A fresh city or area list therefore does not open at the old offset.
    LaunchedEffect(items) {
        listState.animateScrollToItem(0)
    }

    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        state = listState
    ) {
        // Rows are built by index, and each row gets the whole list, the selected name, the
        // enabled flag and the callback.
        items(items.size) { index ->
            RegionListItem(
                items = items,
                index = index,
                selectedItem = selectedItem,
                enabled = enabled,
                showAll = showAll,
                onItemSelected = onItemSelected
            )
        }
    }
}

// 价格筛选内容
@Composable
private fun PriceFilterContent(
    selected: String?,
    onPriceSelected: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The options are fixed labels, and the highlight uses string equality with selected. A
        // null selected highlights no row.
        val prices = listOf("0-100", "100-1000", "1000-5000", "5000-10000", "10000以上")
        prices.forEach { price ->
            val onClick = remember(onPriceSelected, price) {
                { onPriceSelected(price) }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .noRippleClickable(onClick = onClick)
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = price,
                    color = if (price == selected) primary else Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = if (price == selected) FontWeight.Medium else FontWeight.Normal
                )
            }
        }
    }
}

// 类型筛选内容
@Composable
private fun TypeFilterContent(
    selected: String?,
    onTypeSelected: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Works like the price list. 不限 is stored as a normal value, not as an empty or null one.
        val types = listOf("不限", "线上单人", "线上多人", "线下单人", "线下多人")
        types.forEach { type ->
            val onClick = remember(onTypeSelected, type) {
                { onTypeSelected(type) }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .noRippleClickable(onClick = onClick)
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = type,
                    color = if (type == selected) primary else Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = if (type == selected) FontWeight.Medium else FontWeight.Normal
                )
            }
        }
    }
}

// 底部操作栏
@Composable
private fun FilterBottomBar(
    onReset: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The 1:3 weights give reset a quarter of the width left after the 8dp gap, and confirm the
    // other three quarters.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Reset uses a white button with dark text, so it looks different from the primary-colored
        // confirm button.
        Button(
            onClick = onReset,
            modifier = Modifier.weight(1f),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.White,
                contentColor = Color(0xFF333333)
            )
        ) {
            Text("重置", fontSize = 14.sp)
        }
        Button(
            onClick = onConfirm,
            modifier = Modifier.weight(3f),
            colors = ButtonDefaults.buttonColors(containerColor = primary)
        ) {
            Text("确认", fontSize = 14.sp)
        }
    }
}
