/*
 * A click handler that calls onSpecSelected with the index fixed when it is built.
 */
package com.evdelin.gxwall.supply.detail

internal class SpecificationSelectAction(val onSpecSelected: (Int) -> Unit, val index: Int) :
    () -> Unit {
    override fun invoke() {
        onSpecSelected(index)
    }
}
