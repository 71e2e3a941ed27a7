/*
 * Drives the 我买到的 screen of the buyer against the stub server: filtering by tab and title, paying,
 * confirming receipt, viewing logistics and requesting a refund. Each test seeds orders through
 * stub helpers, taps through the Compose UI and then asserts the stub's stored state. A status the
 * UI changed is read back from the stub.
 */
package com.evdelin.gxwall.orders

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performTextInput
import com.evdelin.gxwall.AppTest
import com.evdelin.gxwall.core.api.ExpressInfo
import com.evdelin.gxwall.stub.server.Supply
import com.evdelin.gxwall.stub.server.SupplyOrder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

/** 我买到的 of 李四 (10002), who bought 张三's 明前龙井 (250g ¥68). */
@Config(qualifiers = "w320dp-h1000dp")
class MyBoughtTest : AppTest(member = "10002") {
    /**
     * Adds an express record keyed by the order id, with tracking number "SF" plus the id, so the
     * detail and logistics screens find it.
     */
    private fun shipped(status: Int) = teaOrder(status).also { o ->
        stub { expresses[o.id] = ExpressInfo(id(), o.id, "SF${o.id}", "顺丰快递", now()) }
    }

    @Test
    fun tabsAndTitleSearch() {
        teaOrder(0)
        stub {
            val tea = supplies.getValue(71)
            // This copies the seeded supply 71 under a new title so that only the title tells the
            // two orders apart.
            val pot = Supply(id(), 1, tea.rq.copy(title = "紫砂壶"), now()).also { it.status = 1; it.specs = specs(it, it.rq.specificationList); supplies[it.id] = it }
            // The pot order is bought by member 2 in status 3, so 待付款 (status 0) must hide it.
            SupplyOrder(id(), pot, 2, pot.specs[0], 1, "", now()).also { it.status = 3; orders[it.id] = it }
        }
        open("我买到的")
        see("明前龙井"); see("紫砂壶")
        tap("待付款")
        see("明前龙井"); gone("紫砂壶")
        tap("全部")
        field("搜索").performTextInput("紫砂")
        // Two nodes read 搜索, the field's hint and the button; last picks the button.
        tap("搜索", last = true)
        see("紫砂壶"); gone("明前龙井")
    }

    @Test
    fun payAnUnpaidOrderFromTheBalance() {
        val order = teaOrder(0)
        open("我买到的")
        tap("付款")
        see("继续支付")
        tap("继续支付 剩余", substring = true)
        tap("余额支付")
        tap("去支付")
        see("我买到的")
        // Paying moves the order from 0 to 1.
        assertEquals(1, stub { order.status })
        // The balance of 500 loses the 68 price: 432.
        assertEquals(500.0 - 68.0, stub { member(2).money }, 0.001)
    }

    @Test
    fun confirmReceipt() {
        val order = shipped(2)
        open("我买到的")
        tap("确认收货")
        see("是否确认收货？")
        tap("确定", last = true)
        see("已确认收货")
        see("交易完成")
        // Confirming receipt moves status 2 to 3.
        assertEquals(3, stub { order.status })
    }

    @Test
    fun orderDetailAndExpressQuery() {
        val order = shipped(2)
        open("我买到的")
        tap("订单详情")
        see("待收货")
        see("SF${order.id}")
        tap("查看物流")
        see("物流信息")
        see("顺丰快递已揽收，运单号SF${order.id}")
    }

    @Test
    fun requestARefundWithAnImage() {
        val order = shipped(3)
        open("我买到的")
        tap("订单详情")
        tap("发起退款")
        pickImage()
        // refused without a description, the picked image stays for the retry
        tap("提交")
        rule.onNodeWithContentDescription("Selected Image").assertIsDisplayed()
        field("请输入退款文字说明").performTextInput("茶叶受潮了")
        tap("提交")
        see("已提交")
        see("茶叶受潮了")
        val refund = stub { refunds.single { it.orderId == order.id } }
        assertEquals(1, refund.orderMediaList.size)
        // A refund on a completed order (3) moves it to 4 and stores one media item for the picked
        // image.
        assertEquals(4, stub { order.status })
    }
}
