package com.evdelin.gxwall.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.primary
import com.evdelin.gxwall.ui.theme.textPrimary
import com.tencent.lbssearch.`object`.result.DistrictResultObject

/**
 * One row of a region column: the district's name, or its full name with showAll, in primary
 * while it is selectedItem. When enabled, a tap reports the district's id and that name.
 */
@Composable
fun RegionListItem(
    items: List<DistrictResultObject.DistrictResult>,
    index: Int,
    selectedItem: String,
    enabled: Boolean,
    showAll: Boolean,
    onItemSelected: (Int, String) -> Unit
) {
    val district = items[index]
    val name = if (showAll) district.fullname else district.name
    Text(
        text = name,
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable(enabled) { onItemSelected(district.id, name) }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        color = if (name == selectedItem) primary else textPrimary,
        fontSize = 14.sp
    )
}
