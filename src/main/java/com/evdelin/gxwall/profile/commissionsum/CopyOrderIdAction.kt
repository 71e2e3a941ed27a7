/*
 * Copies the item's order id to the clipboard as plain text and shows a short toast, for use as a
 * click callback.
 */
package com.evdelin.gxwall.profile.commissionsum

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.evdelin.gxwall.core.api.CommissionItem

internal class CopyOrderIdAction(
    private val context: Context,
    private val item: CommissionItem
) : () -> Unit {
    override fun invoke() {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The order id is stored using its toString.
        cm.setPrimaryClip(ClipData.newPlainText("订单号", item.orderId.toString()))
        Toast.makeText(context, "已复制订单号", Toast.LENGTH_SHORT).show()
    }
}
