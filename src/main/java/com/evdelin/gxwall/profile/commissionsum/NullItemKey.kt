/*
 * Key function that returns null for every item.
 */
package com.evdelin.gxwall.profile.commissionsum

object NullItemKey : (Any?) -> Void? {
    override fun invoke(item: Any?): Void? = null
}
