/*
 * Shows a full-screen dialog with a bottom panel where the user picks a province, city and area
 * from three side-by-side lists fed by SearchViewModel state flows. Picking in one column clears
 * the picks to its right and asks the model for the next level by the chosen code, so the lists
 * fill from left to right. The three picks live in local remembered state, start as "-" and are
 * joined into one string passed to onConfirm. Cancelling or dismissing calls onDismiss with no
 * result.
 */
package com.evdelin.gxwall.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import com.evdelin.gxwall.search.SearchViewModel
import com.evdelin.gxwall.ui.components.RegionList

@Composable
fun RegionSelectDialog(onDismiss: () -> Unit, onConfirm: (region: String) -> Unit, model : SearchViewModel = hiltViewModel()) {
    // Each level holds the display text of its pick. "-" means nothing is chosen yet, and it stays
    // in the confirmed string.
    var selectProvince by remember {mutableStateOf("-")}
    var selectCity by remember {mutableStateOf("-")}
    var selectArea by remember {mutableStateOf("-")}

    // Keyed on Unit, so the no-argument getDistrict runs once when the dialog enters composition
    // rather than on every recomposition. Unlike the city and area loads below, it passes no code
    // or type.
    LaunchedEffect(Unit) {
        model.getDistrict()
    }
    // usePlatformDefaultWidth = false lets the content span the full window width instead of the
    // platform dialog width, so the panel reaches both screen edges.
    Dialog(onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Aligned BottomCenter inside the full-size Box, so it overrides the Box's TopStart
            // default. The column sits at the bottom of the screen with only its top corners
            // rounded.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .background(
                        Color.White,
                        shape = RoundedCornerShape(
                            topStart = 16.dp,
                            topEnd = 16.dp
                        )
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start


            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().height(48.dp)
                        .background(Color.White, shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically) {

                    // The two buttons take weight 1 each around a weight-2 spacer, so they sit at
                    // the row's ends with half the width between them.
                    Button(
                        onClick = onDismiss,
                        Modifier.weight(1f),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.White
                        )
                    ) {
                        Text("取消")
                    }
                    Spacer(Modifier.weight(2f))
                    // Joins the three picks with no separator. With province A, city B and no
                    // area, onConfirm receives "AB-".
                    Button(
                        onClick = { onConfirm(selectProvince + selectCity + selectArea) },
                        Modifier.weight(1f),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.White)
                    ) {
                        Text("确认")
                    }
                }


                Row(modifier = Modifier
                    .fillMaxWidth()
                    .height(300.dp)
                    .border(0.5.dp, Color(0xFFEEEEEE)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top) {
                    // Collected inside the row, so new lists emitted by the model recompose the
                    // columns. cityList can be null, hence the emptyList fallback below.
                    val provinceList by model.provinceList.collectAsState()
                    val cityList by model.cityList.collectAsState()
                    val areaList by model.areaList.collectAsState()
                    Box(modifier = Modifier.weight(1f).background(Color(0xFFF5F7FA)), contentAlignment = Alignment.TopStart) {
                        // A province pick resets city and area to "-" before loading that
                        // province's cities. This keeps an earlier city or area from being
                        // confirmed with the new province.
                        RegionList(
                            items = provinceList,
                            selectedItem = selectProvince,
                            onItemSelected = { code: Int, dis: String ->
                                selectProvince = dis
                                selectCity = "-"
                                selectArea = "-"
                                model.getDistrict(code, SearchViewModel.DistrictType.CITY)
                            },
                            showAll = true)
                    }
                    // A 0.5dp full-height divider between columns, in the same grey as the outer
                    // border.
                    Box(modifier = Modifier.width(0.5.dp).fillMaxHeight().background(Color(0xFFEEEEEE)))
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                        // A city pick clears only the area and loads areas for that city's code.
                        // The province pick stays as it was.
                        RegionList(
                            items = cityList?: emptyList(),
                            selectedItem = selectCity,
                            onItemSelected = { code: Int, dis: String ->
                                selectCity = dis
                                selectArea = "-"
                                model.getDistrict(code, SearchViewModel.DistrictType.AREA)
                            })
                    }
                    Box(modifier = Modifier.width(0.5.dp).fillMaxHeight().background(Color(0xFFEEEEEE)))
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                        // The last level loads nothing further. Its code argument is ignored, and
                        // only the text is kept.
                        RegionList(
                            items = areaList,
                            selectedItem = selectArea,
                            onItemSelected = { _: Int, dis: String ->
                                selectArea = dis
                            })
                    }
                }
            }

        }


    }
}
