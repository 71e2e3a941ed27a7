package com.evdelin.gxwall.supply.detail

import com.evdelin.gxwall.core.api.SpecificationVO

/**
 * Gives every element the same null content type.
 */
class SpecificationItemContentType(
    val items: List<SpecificationVO>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // No content type is set; the element is still read, keeping the index bounds check
        items[index]
        return null
    }
}
