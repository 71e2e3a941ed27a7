/*
 * Adapts a span function of scope, index and item to the grid's scope-and-index form.
 */
package com.evdelin.gxwall.supply.detail

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.evdelin.gxwall.core.api.SpecificationVO

class SpecificationItemSpan(
    val span: (LazyGridItemSpanScope, Int, Any) -> GridItemSpan,
    val items: List<SpecificationVO>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // An index outside items throws before span runs.
        return span(scope, index, items[index])
    }
}
