/*
 * Drives the seller's 我卖出的 screen for member 10001: tab filtering by status, price changes from a
 * dialog and from a chat card event, shipping, the order detail with contact, and answering
 * refunds. Orders come from teaOrder, and their express or refund records are added through stub.
 * Each test checks both the screen's texts and the stub's stored order and balance state.
 */
package com.evdelin.gxwall.orders

import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.evdelin.gxwall.AppTest
import com.evdelin.gxwall.core.api.ExpressInfo
import com.evdelin.gxwall.core.api.RefundItem
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** 我卖出的 of 张三 (10001): orders of his 明前龙井 (250g ¥68) bought by 李四. */
@Config(qualifiers = "w320dp-h1000dp")
class MySoldTest : AppTest(member = "10001") {
    @Test
    fun tabsShowEachStatus() {
        val labels = listOf("待付款", "待发货", "待收货", "交易完成", "售后")
        // Only the count of labels is used: one order is made for each status from 0 to 4.
        labels.indices.forEach { teaOrder(it) }
        open("我卖出的")
        // The default tab lists all orders, so both the unpaid (调价) and unshipped (去发货) actions
        // show.
        see("去发货"); see("调价")
        tap("待发货")
        see("去发货"); gone("调价")
        tap("待付款")
        see("调价"); gone("去发货")
    }

    @Test
    fun adjustUnpaidPriceByDialogAndByChatCard() {
        val order = teaOrder(0)
        open("我卖出的")
        tap("调价")
        tap("降价至")
        // The field shows the current price 68.0.
        field("68.0").performTextReplacement("60")
        tap("确认")
        tap("确认调价")
        see("¥60.0")
        assertEquals(60.0, stub { order.sellPrice }, 0.0)

        // The price card of a chat posts the buyer's accepted price to MainActivity.
        rule.runOnUiThread { LiveEventBus.get<Any>("changePrice").post("{\"amount\":\"55.5\",\"targetId\":\"${order.id}\"}") }
        see("改价成功")
        assertEquals(55.5, stub { order.sellPrice }, 0.0)
    }

    @Test
    fun shipWithExpressCompanyAndNumber() {
        val order = teaOrder(1)
        open("我卖出的")
        tap("去发货")
        see("发货")
        tap("选择快递公司")
        tap("顺丰快递")
        field("请输入快递单号").performTextInput("SF1234567")
        field("请输入联系人电话").performTextInput("13800000001")
        tap("发货", last = true)
        see("发货成功")
        see("SF1234567")
        see("交易详情")
        assertEquals(2, stub { order.status })
        // Shipping stores the express under the order id.
        assertEquals("顺丰快递", stub { expresses.getValue(order.id).expressName })
    }

    @Test
    fun detailShowsTheOrderAndContactsTheBuyer() {
        val order = teaOrder(3)
        stub { expresses[order.id] = ExpressInfo(id(), order.id, "YT778899", "圆通快递", now()) }
        open("我卖出的")
        tap("订单详情")
        see("交易详情")
        see("YT778899")
        see("${order.id}")
        see("李四")
        tap("联系买家")
        val chat = shadowOf(app).nextStartedActivity
        assertEquals(TUIC2CChatActivity::class.java.name, chat.component!!.className)
        // The buyer, member 2, is the chat id.
        assertEquals("2", chat.getStringExtra(TUIC2CChatActivity.CHAT_ID))
    }

    @Test
    fun refundIsAgreedOrRefused() {
        // Two orders under refund (status 4) are made, each with its prior status 3 and a pending
        // refund (refundStatus 0). agreed is created first, refused second.
        val (agreed, refused) = List(2) {
            teaOrder(4).also { o ->
                stub {
                    expresses[o.id] = ExpressInfo(id(), o.id, "YT${o.id}", "圆通快递", now())
                    o.statusBeforeRefund = 3
                    o.refundStatus = 0
                    refunds += RefundItem("茶叶受潮${o.id}", o.id, emptyList(), now(), out(2), id())
                }
            }
        }
        val money = stub { member(2).money }
        open("我卖出的")
        tap("售后")
        tap("订单详情") // the newest order comes first
        tap("退款信息")
        see("茶叶受潮${refused.id}")
        tap("不同意退款")
        see("交易详情")
        // Refusing sets refundStatus 2 and restores the order to its prior status 3.
        assertEquals(2, stub { refused.refundStatus })
        assertEquals(3, stub { refused.status })
        back()
        // The last 订单详情 is the older order, agreed.
        tap("订单详情", last = true)
        tap("退款信息")
        see("茶叶受潮${agreed.id}")
        tap("同意退款")
        see("退款成功")
        assertEquals(1, stub { agreed.refundStatus })
        // The balance is read after setup, so agreeing adds exactly the 68 price back to the
        // buyer.
        assertEquals(money + 68.0, stub { member(2).money }, 0.001)
    }
}
