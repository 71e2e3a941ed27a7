/*
 * Draws one specification cell of a lazy grid and passes it a remembered click action that reports
 * the cell's index to onSpecSelected.
 */
package com.evdelin.gxwall.supply.detail

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.evdelin.gxwall.core.api.SpecificationVO

class SpecificationGridItem(
    val items: List<SpecificationVO>,
    val selectedSpecId: Long,
    val onSpecSelected: (Int) -> Unit
) {
    @Composable
    fun invoke(scope: LazyGridItemScope, index: Int) {
        val item = items[index]
        val name = item.name
        val specId = item.specificationId
        // Every item whose id equals selectedSpecId is highlighted; if none match, no cell shows
        // as selected.
        val isSelected = specId == selectedSpecId
        SpecificationItem(
            text = name,
            selected = isSelected,
            onClick = remember(onSpecSelected, index) { SpecificationSelectAction(onSpecSelected, index) }
        )
    }
}
