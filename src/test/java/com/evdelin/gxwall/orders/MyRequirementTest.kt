/*
 * Drives the publisher's 我的需求 screen for member 10001: tabs, raising the reward, editing, taking
 * down, deleting, finishing, confirming takes, accepting work, downloading the acceptance zip,
 * consignments and express queries. The state is seeded through stub helpers, then the UI is
 * driven. Events that chat cards would send are posted straight to LiveEventBus on the UI thread.
 * Results are asserted on the stub's records and balances.
 */
package com.evdelin.gxwall.orders

import android.os.Environment
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.evdelin.gxwall.AppTest
import com.evdelin.gxwall.core.api.ConsignmentVO
import com.evdelin.gxwall.core.api.ExpressInfo
import com.evdelin.gxwall.stub.server.Acceptance
import com.evdelin.gxwall.stub.server.Consignment
import com.evdelin.gxwall.stub.server.Take
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.io.File
import java.util.zip.ZipInputStream
import org.robolectric.annotation.Config

/** 我的需求 of 张三 (10001), who published 设计店铺logo (¥30 for one person, takes need his confirmation). */
@Config(qualifiers = "w320dp-h1000dp")
class MyRequirementTest : AppTest(member = "10001") {
    /**
     * Read fresh from the stub on each access.
     */
    private val logo get() = stub { reqs.getValue(61) }

    @Test
    fun tabsShowEachStatus() {
        val byTab = linkedMapOf("草稿" to "草稿需求", "已发布" to "设计店铺logo", "进行中" to "进行中需求", "已完成" to "已完成需求", "已下架" to "已下架需求")
        // The four titles other than 设计店铺logo, in map order, get statuses 0, 2, 3 and 4. So 草稿 is
        // 0, 进行中 is 2, 已完成 is 3 and 已下架 is 4, while 已发布 shows the seeded requirement 61.
        listOf(0, 2, 3, 4).forEachIndexed { i, status -> req(byTab.values.filter { it != "设计店铺logo" }[i], status) }
        open("我的需求")
        tabsShowEach(byTab)
    }

    @Test
    fun raiseTheRewardThenPayTheDifference() {
        open("我的需求")
        tap("调价")
        tap("调价至")
        // The field shows the current reward 30.0 and is replaced with 40.
        field("30.0").performTextReplacement("40")
        tap("确认")
        tap("确认调价")
        see("订单明细")
        see("￥11.0") // ¥10 more reward and ¥1 more trade fee
        back()
        tap("付款")
        see("订单明细")
        tap("去支付")
        // The second 去支付 is the dialog's button, after the screen's.
        tap("去支付", last = true)
        see("我的需求")
        gone("付款")
        // After the difference is paid, moneyStatus of the requirement is 1.
        assertEquals(1, stub { moneyStatus(logo) })
        // 1000 minus the 11 difference is 989.
        assertEquals(1000.0 - 11.0, stub { member(1).money }, 0.001)
    }

    @Test
    fun editTheTitle() {
        open("我的需求")
        tap("编辑")
        field("设计店铺logo").performTextReplacement("设计茶叶店logo")
        tap("发布")
        // Polls because saving shows no distinct text before returning.
        wait("the title saved") { stub { reqs.getValue(61).rq.title } == "设计茶叶店logo" }
        see("我的需求")
    }

    @Test
    fun takeDownAPublishedOne() {
        open("我的需求")
        tap("下架")
        see("是否要下架这个需求？")
        tap("下架", last = true)
        gone("下架")
        // Taking down sets status 4.
        assertEquals(4, stub { logo.status })
    }

    @Test
    fun deleteADraft() {
        val draft = req("草稿需求", 0)
        open("我的需求")
        tap("删除")
        see("是否要删除这个需求？")
        tap("删除", last = true)
        gone("草稿需求")
        // Deleting removes the draft from the stub's map.
        assertNull(stub { reqs[draft.id] })
    }

    @Test
    fun finishOneInProgress() {
        val r = req("进行中需求", 2)
        val t = take(r, 1, 2)
        open("我的需求")
        tap("完成")
        gone("完成")
        // Finishing moves the requirement from 2 to 3 and its take from 1 to 2.
        assertEquals(3 to 2, stub { r.status to t.status })
    }

    @Test
    fun detailListsTakersAndConfirmsOne() {
        val t = take(logo, 0, 2)
        open("我的需求")
        tap("详情")
        see("需求详情")
        see("李四")
        tap("确认放单")
        see("请确认是否放单")
        tap("确定", last = true)
        see("进行中")
        // Confirming moves the take from 0 to 1.
        assertEquals(1, stub { t.status })
    }

    @Test
    fun chatCardsConfirmATakeAndTakeARequirement() {
        val t = take(logo, 0, 2)
        // The event carries the take id as a string.
        rule.runOnUiThread { LiveEventBus.get<Any>("confirmOrderTake").post(t.id.toString()) }
        see("已确认接单")
        assertEquals(1, stub { t.status })
        // 李四's 周末搬家帮手 (id 62) is taken from its card in a chat.
        rule.runOnUiThread { LiveEventBus.get<Any>("submitOrderTake").post("62") }
        see("接单成功")
        // The new take of requirement 62 belongs to member 1, the logged-in publisher.
        assertEquals(1L, stub { takes.values.single { it.req.id == 62L }.takerId })
    }

    /**
     * Adds an acceptance of take t by member 2 with the given text and no media.
     */
    private fun acceptance(t: Take, text: String) = stub { Acceptance(id(), t, 2, text, emptyList(), now()).also { acceptances += it } }

    @Test
    fun acceptanceIsRejectedThenAcceptedWithAnAmount() {
        val t = take(logo, 1, 2)
        val first = acceptance(t, "初稿三张")
        open("我的需求")
        tap("详情")
        tap("验收")
        see("初稿三张")
        tap("拒收")
        see("验收驳回")
        // Rejecting sets the first acceptance to status 2.
        assertEquals(2, stub { first.status })
        val second = acceptance(t, "定稿源文件")
        // The second acceptance was added after the list loaded, so the list must be refreshed to
        // show it.
        tap("刷新下载列表")
        see("定稿源文件")
        tap("验收", last = true)
        see("此单总金额：")
        field("请输入").performTextInput("30")
        tap("确认")
        see("已验收")
        // The entered amount is stored on the acceptance, and the take moves to 2.
        assertEquals(30.0 to 2, stub { second.money to t.status })
        // The taker's balance of 500 gains the 30 entered.
        assertEquals(500.0 + 30.0, stub { member(2).money }, 0.001)
    }

    @Test
    fun acceptanceZipIsDownloaded() {
        val t = take(logo, 1, 2)
        acceptance(t, "定稿源文件")
        open("我的需求")
        tap("详情")
        tap("验收")
        tap("下载")
        see("下载完成，已保存至", substring = true)
        // The download lands in the app's external Downloads folder as acceptanceZip, and its
        // first entry is the text description.
        val zip = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "acceptanceZip")
        assertEquals("验收说明.txt", ZipInputStream(zip.inputStream()).use { it.nextEntry!!.name })
    }

    @Test
    fun consignmentIsConfirmedFromItsNotice() {
        val t = take(logo, 1, 2)
        val c = stub {
            // Seeds a 交付通知 notice from member 2 about the take, with a consignment awaiting
            // confirmation (status 0).
            inform(1, 8, t.id, "交付通知", "李四提交了交付资料", memberId = 2)
            Consignment(t, ConsignmentVO(id(), "交还样品", emptyList(), "李四", 0, now())).also { consignments += it }
        }
        // The consignment is reached from the message tab, not from 我的需求.
        tap("消息")
        tap("交付通知")
        see("交还样品")
        see("状态: 待确认")
        tap("确认收到")
        see("状态: 已确认")
        // Confirming receipt sets the consignment's status to 1.
        assertEquals(1, stub { c.vo.status })
    }

    @Test
    fun takersExpressIsQueriedFromTheDetail() {
        val t = take(logo, 1, 2)
        stub { t.expressSubmit = 1; expresses[t.id] = ExpressInfo(id(), t.id, "ZT1357", "中通快递", now()) }
        open("我的需求")
        tap("详情")
        tap("快递")
        see("物流信息")
        see("中通快递已揽收，运单号ZT1357")
    }
}
