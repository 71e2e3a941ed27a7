/*
 * Renders one lazy list row by casting the entry at the given index to a commission item and
 * pairing its card with an action that copies the order id.
 */
package com.evdelin.gxwall.profile.commissionsum

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.evdelin.gxwall.core.api.CommissionItem

class CommissionItemListItem(private val items: List<*>, private val context: Context) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val item = items[index] as CommissionItem
        CommissionItemCard(item, copyAction = CopyOrderIdAction(context, item))
    }
}
