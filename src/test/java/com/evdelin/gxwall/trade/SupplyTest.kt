/*
 * Covers the supply list, one supply's detail and buying it, as 李四. addSupply copies seed supply
 * 71 under a new title and stores it as published; it takes no lock itself, so its caller holds
 * server's. swipeUpTo scrolls a list until a title appears. The detail test goes through specs,
 * comment, collect, share, report and chat, then buys with two addresses added along the way. The
 * purchase test leaves one order unpaid after WeChat, pays a second from the balance and then
 * finishes the first, checking the balance after each payment. The report test checks the stored
 * report and the report list.
 */
package com.evdelin.gxwall.trade

import android.content.ClipboardManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.*
import androidx.test.espresso.Espresso
import com.evdelin.gxwall.core.api.AddressInfo
import com.evdelin.gxwall.orders.stub
import com.evdelin.gxwall.stub.server.Supply
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The supply list, a supply's detail and buying it, as 李四 (10002). */
class SupplyTest : TradeTest("10002") {
    /**
     * This reads and writes server.db without locking, so every call has to be made inside
     * synchronized(server).
     */
    private fun addSupply(title: String) = with(server.db) {
        val base = supplies.getValue(71)
        // The copy keeps 71's submit time and specs and gets status 1, so it is listed like the
        // seed supply.
        Supply(id(), 1, base.rq.copy(title = title), base.submitTime).also { it.status = 1; it.specs = base.specs; supplies[it.id] = it }
    }

    /** Swipes [node] up until [text] shows. */
    private fun swipeUpTo(node: SemanticsNodeInteraction, text: String) {
        // There are at most ten swipes, each made only while the text is still missing; waitText
        // then fails if it never showed.
        repeat(10) { if (rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()) node.performTouchInput { swipeUp() } }
        waitText(text)
    }

    @Test @Config(qualifiers = "w360dp-h640dp")
    fun supplyListTabsRefreshLoadMoreAndPlace() {
        waitText("明前龙井")
        // ten more in Beijing; 李四 has collected the last, which leads the recommended list
        synchronized(server) { (0..9).map { addSupply("龙井$it") }.last().also { server.db.collects += 2L to it.id } }
        // The first node with a vertical scroll range is the supply grid.
        val grid = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).onFirst()
        // Swiping down on the grid reloads it, which brings in the ten new supplies.
        grid.performTouchInput { swipeDown() }
        waitText("龙井9")
        swipeUpTo(grid, "明前龙井")

        click("收藏")
        waitText("龙井9")
        // The 收藏 tab lists only the collected 龙井9, not its siblings.
        rule.onNodeWithText("龙井8").assertDoesNotExist()

        click("北京市东城区")
        click("王府井步行街")
        waitText("王府井步行街")
        // After 王府井步行街 is picked as the place, the 推荐 tab is still showing.
        rule.onNodeWithText("推荐").assertIsDisplayed()
    }

    @Test
    fun supplyDetailSpecsCommentCollectShareReportChatAndBuy() {
        click("明前龙井")
        waitText("今年春茶，产地直发。")
        rule.onNodeWithText("￥68.0").assertIsDisplayed()
        click("500g")
        // Choosing the 500g spec changes the price from ¥68.0 to ¥128.0.
        rule.onNodeWithText("￥128.0").assertIsDisplayed()

        click("感兴趣？问问更多细节～")
        type("评论一下...", "还有货吗")
        click("发送")
        waitText("1条留言")
        waitText("还有货吗")
        synchronized(server) { assertEquals(listOf(71L to "还有货吗"), server.db.comments.map { it.postId to it.content }) }
        Espresso.pressBack()

        rule.onNodeWithContentDescription("收藏").performClick()
        waitToast("收藏成功")
        synchronized(server) { assertTrue(2L to 71L in server.db.collects) }

        rule.onNodeWithContentDescription("分享").performClick()
        rule.onNodeWithText("复制链接").assertIsDisplayed()
        click("复制链接")
        // The copied link ends with the supply's id, 71.
        assertEquals("https://share.example/api/other/link/s/71",
            app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)

        rule.onNodeWithContentDescription("举报").performClick()
        waitText("信息举报")
        Espresso.pressBack()

        click("联系卖家")
        await { shadowOf(app).peekNextStartedActivity() != null }
        val chat = shadowOf(app).nextStartedActivity
        assertEquals(TUIC2CChatActivity::class.java.name, chat.component!!.className)
        // The chat opens TUIC2CChatActivity with CHAT_ID "1", the seller's id.
        assertEquals("1", chat.getStringExtra(TUIC2CChatActivity.CHAT_ID))

        click("立即购买")
        waitText("确认订单")
        // One 500g unit, the spec last chosen, comes to ¥128.00.
        rule.onNodeWithText("￥128.00").assertIsDisplayed()

        // 李四 has no address yet: two are added through the picker with 设为默认地址 off (the first
        // becomes the default); the second, picked, is the order's address
        click("点击添加地址")
        for (detail in listOf("文三路1号", "文三路2号")) {
            click("新增收货地址")
            type("请输入收货人姓名", "李四")
            type("请输入手机号码", "13800000002")
            click("请选择省市区")
            waitText("浙江省")
            rule.onNodeWithText("浙江省").assertIsDisplayed()
            // Each address picks province, city and district, then confirms.
            for (region in listOf("浙江省", "杭州", "西湖", "确认")) click(region)
            type("请输入详细地址", detail)
            click("保存")
            waitText("浙江省杭州西湖 $detail")
        }
        click("浙江省杭州西湖 文三路2号")
        waitText("确认订单")
        click("去支付")
        rule.onAllNodesWithText("去支付").onLast().assertIsDisplayed().performClick()
        await { stub { orders.isNotEmpty() } }
        // The order carries the address picked second, not the default one.
        assertEquals("文三路2号", stub { orders.values.single().address!!.detailedAddress })

        // a new 确认订单 shows the default address
        waitText("我买到的")
        // Back leads to the supply detail, and there a new order starts with the default 文三路1号.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        click("立即购买")
        waitText("浙江省杭州西湖 文三路1号")
    }

    @Test
    fun buySupplyWithAddressQuantityRemarkThenPayUnpaidOrder() {
        synchronized(server) {
            server.db.addresses += AddressInfo(901, "北京市东城区", "王府井大街1号", 1, 2, "13800000002", "李四")
            server.db.addresses += AddressInfo(902, "上海市黄浦区", "南京东路2号", 0, 2, "13800000002", "李四")
            // the 250g spec sells at ¥70, above its list price of ¥68
            with(server.db.supplies.getValue(71)) { specs = specs.map { if (it.name == "250g") it.copy(sellPrice = 70.0) else it } }
        }
        click("明前龙井")
        waitText("250g")
        click("立即购买")
        click("北京市东城区 王府井大街1号")
        waitText("选择收货地址")
        click("上海市黄浦区 南京东路2号")
        waitText("确认订单")
        rule.onNodeWithText("上海市黄浦区 南京东路2号").assertIsDisplayed()
        // The third child of the row holding the count 1 raises it to 2.
        rule.onNodeWithText("1").onParent().onChildren()[2].performClick()
        type("请输入", "尽快发货")
        // The total is 2 × ¥70 = ¥140.00, using the sell price and not the ¥68 list price.
        rule.onNodeWithText("￥140.00").assertIsDisplayed()

        // WeChat answers what the app pays with; the order stays unpaid
        click("去支付")
        rule.onNodeWithText("微信支付").assertIsDisplayed()
        click("微信支付")
        rule.onAllNodesWithText("去支付").onLast().assertIsDisplayed().performClick()
        await { synchronized(server) { server.db.orders.isNotEmpty() } }
        synchronized(server) {
            with(server.db.orders.values.single()) {
                // The order is unpaid (status 0), for two units, to address 902.
                assertEquals("0 2 902", "$status $buyCount ${address!!.addressId}")
                assertEquals("尽快发货", notes)
            }
        }

        // A second 去支付 on the same 确认订单 places a second order, which is paid from the balance: 500
        // − 140 = 360.
        click("去支付")
        rule.onAllNodesWithText("去支付").onLast().assertIsDisplayed().performClick()
        waitText("我买到的")
        waitText("待付款")
        waitText("已付款")
        assertEquals(500.0 - 140, synchronized(server) { server.db.member(2).money }, 0.001)

        click("付款")
        // The unpaid order offers 继续支付 with the time left, 23 hours because it was just placed.
        waitText("继续支付 剩余23小时", substring = true)
        rule.onNodeWithText("继续支付 剩余", substring = true).performClick()
        rule.onAllNodesWithText("去支付").onLast().assertIsDisplayed().performClick()
        waitText("我买到的")
        synchronized(server) { assertEquals(listOf(1, 1), server.db.orders.values.map { it.status }) }
        // Both orders are now paid, and the balance is 500 − 280 = 220.
        assertEquals(500.0 - 280, synchronized(server) { server.db.member(2).money }, 0.001)
    }

    @Test
    fun reportASupplyWithTextAndImageThenSeeItInTheReportList() {
        click("明前龙井")
        waitText("立即购买")
        rule.onNodeWithContentDescription("举报").performClick()
        waitText("信息举报")
        type("请输入详细的举报描述帮助平台进行判断", "图片与实物不符")
        pickImage()
        click("提交")
        waitToast("举报已提交")
        synchronized(server) {
            with(server.db.reports.single()) {
                assertEquals("71 1 图片与实物不符", "$postId $postType $exposition")
                // The uploaded image is stored as an http URL, not as the local file.
                assertTrue(imgUrls.startsWith("http://"))
            }
        }
        click("举报记录")
        waitText("图片与实物不符")
        rule.onAllNodesWithText("处理中").assertCountEquals(2) // the tab and the report
    }
}
