/*
 * Draws one distance chip whose selection lives in the shared DistanceFilterState rather than in
 * the chip, so a tap on any chip built from the same state moves the highlight away from the
 * others on recomposition.
 */
package com.evdelin.gxwall.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.primary
import com.evdelin.gxwall.ui.theme.secondary
import com.evdelin.gxwall.ui.theme.textPrimary

/**
 * Chip for distances[index]: highlighted while it is the state's selected distance; a tap makes
 * it the selected distance.
 */
@Composable
fun DistanceFilterItem(distances: List<String>, state: DistanceFilterState, index: Int) {
    val distance = distances[index]
    // Selection is matched by label text, so two identical strings in distances would both
    // highlight together.
    val selected = state.selectedDistance == distance
    // The background is applied before the click handler and the padding, so the whole padded
    // chip, not just the text, is the tap target.
    Text(
        text = distance,
        modifier = Modifier
            .background(if (selected) secondary else background, RoundedCornerShape(4.dp))
            .noRippleClickable { state.selectedDistance = distance }
            .padding(horizontal = 12.dp, vertical = 6.dp),
        color = if (selected) primary else textPrimary,
        fontSize = 12.sp
    )
}
