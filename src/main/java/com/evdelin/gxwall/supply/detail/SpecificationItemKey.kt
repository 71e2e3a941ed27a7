/*
 * Turns a key function of index and item into an index-only lookup over items.
 */
package com.evdelin.gxwall.supply.detail

import com.evdelin.gxwall.core.api.SpecificationVO

class SpecificationItemKey(val key: (Int, Any) -> Any, val items: List<SpecificationVO>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
