/*
 * Exercises profile services as 李四 (10002): addresses, choosing an order's address, holding and
 * confirming a number, help articles, work orders and the blacklist event bus. Most tests act
 * through the UI and then read the stub's addresses, numbers or tickets to confirm what the server
 * stored. stub { } blocks both seed data before the first click and read it back afterwards. The
 * blacklist test skips the screens and posts to LiveEventBus directly, collecting whatever comes
 * back on the result channel.
 */
package com.evdelin.gxwall.profile

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.evdelin.gxwall.core.api.AddressInfo
import com.evdelin.gxwall.orders.stub
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Test

class ServiceTest : AccountTest("10002") {
    private val me get() = stub { member(2) }

    @Test
    fun addressesAreAddedEditedAndDeleted() {
        rule.onNodeWithText("我的").performClick()
        rule.onNode(hasContentDescription("设置")).performClick()
        click("收货地址")
        click("新增收货地址")
        type("请输入收货人姓名", "李四")
        type("请输入手机号码", "13800000002")
        click("请选择省市区")
        click("浙江省")
        click("杭州")
        click("西湖")
        click("确认")
        type("请输入详细地址", "文三路1号")
        click("保存")
        // A saved address shows as province, city and district run together, then a space and the
        // detail, and later clicks find the address by this text.
        waitText("浙江省杭州西湖 文三路1号")
        click("浙江省杭州西湖 文三路1号")
        type("文三路1号", "文三路9号")
        click("保存")
        waitText("浙江省杭州西湖 文三路9号")
        // The edit changed the existing address, so the stub holds one address with the new detail
        // rather than two.
        assertEquals(listOf("文三路9号"), stub { addresses.map { it.detailedAddress } })
        rule.onNodeWithContentDescription("删除").performClick()
        click("确定")
        toast("地址已删除")
        assertEquals(0, stub { addresses.size })
    }

    @Test
    fun addressIsPickedForAnOrder() {
        stub {
            // Only 91 has 1 in the fourth field, and the order form first shows its Beijing
            // address, so the test has to switch to Shanghai through the picker.
            addresses += AddressInfo(91, "北京市东城区", "东华门大街1号", 1, 2, "13800000002", "李四")
            addresses += AddressInfo(92, "上海市黄浦区", "南京东路2号", 0, 2, "13800000002", "李四")
        }
        click("明前龙井")
        waitText("250g")
        click("立即购买")
        waitText("北京市东城区 东华门大街1号")
        click("北京市东城区 东华门大街1号")
        waitText("选择收货地址")
        click("上海市黄浦区 南京东路2号")
        waitText("确认订单")
        waitText("上海市黄浦区 南京东路2号")
    }

    @Test
    fun shakeNumberHoldsAndConfirmsOne() {
        open("摇号")
        waitText("换一批")
        val numbers = stub { numbers.toList() }
        until { numbers.any { shown(it) } }
        // Only part of the stub's pool is on screen at a time, so the number is chosen from those
        // shown.
        val number = numbers.first { shown(it) }
        click(number)
        waitText("您选中的号码:")
        click("暂留")
        toast("号码已为您保留30分钟")
        click("换一批")
        // The held number is still offered after 换一批 closes the selection panel, which is why it
        // can be clicked again and confirmed.
        until { !shown("您选中的号码:") }
        click(number)
        click("确认")
        click("确定")
        toast("设置成功")
        waitText("ID：$number")
        // The member code becomes the chosen number, matching the ID line on the profile.
        assertEquals(number, me.memberCode)
    }

    @Test
    fun helpArticlesAreSearchedAndRead() {
        open("帮助中心")
        waitText("如何接单")
        type("搜索ID/昵称", "提现")
        until { !shown("如何接单") }
        click("如何提现")
        // The article body goes to the WebView through loadDataWithBaseURL, so the test reads the
        // data of the last such load as recorded by the Robolectric shadow.
        until { webView()?.lastLoadDataWithBaseURL?.data?.contains("绑定支付宝") == true }
    }

    @Test
    fun workOrderIsCreatedOpenedAndAnswered() {
        open("我的工单")
        waitText("我的工单")
        // onNode needs exactly one match, so leaving out the back arrow must leave the single add
        // button.
        rule.onNode(hasClickAction() and !hasContentDescription("返回")).performClick()
        waitText("新增工单")
        type("请输入工单标题", "提现未到账")
        type("请输入工单内容", "提现一直在审核中")
        click("提交")
        waitText("处理中")
        click("提现未到账")
        waitText("提现一直在审核中")
        type("请输入工单内容", "请尽快处理")
        click("提交")
        // The reply adds a second item to the one ticket, and waiting on the stub makes sure it
        // was stored before the ticket is reopened.
        until { stub { tickets.single().items.size } == 2 }
        click("提现未到账")
        waitText("请尽快处理")
    }

    @Test
    fun blacklistEventsPostTheirResults() {
        val results = mutableListOf<Any>()
        val event = LiveEventBus.get<Any>("blackCheckOrAddOrDelete")
        // The observer is registered on the UI thread before anything is posted, since LiveData
        // observation has to start on the main thread.
        rule.runOnUiThread { LiveEventBus.get<Any>("blackCheckOrAddOrDeleteResult").observeForever { results += it } }
        rule.runOnUiThread { event.post("{\"type\":1,\"targetId\":1}") }
        // Each result is awaited before the next post, so the results list keeps the order in
        // which the events were sent.
        until { results.size == 1 }
        rule.runOnUiThread { event.post("{\"type\":2,\"targetId\":1}") }
        until { results.size == 2 }
        rule.runOnUiThread { event.post("{\"type\":0,\"targetId\":1}") }
        until { results.size == 3 }
        rule.runOnUiThread { event.post("{\"type\":2,\"targetId\":1}") }
        until { results.size == 4 }
        // Type 1 posts 拉黑操作成功 and type 0 posts 取消拉黑操作成功; each type 2 posts a number, 1 after the
        // block and 0 after the unblock.
        assertEquals(listOf<Any>("拉黑操作成功", 1, "取消拉黑操作成功", 0), results)
    }
}
