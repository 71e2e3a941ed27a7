/*
 * Drives the taker's 我的接单 screen for member 10002 against the stub server: tab filtering, adding
 * and querying express, handing over consignments, submitting work and starting arbitration. Each
 * hand-in flow first submits without text to check that the picked image survives the refusal. It
 * then submits with text and asserts the records the stub stored against the take.
 */
package com.evdelin.gxwall.orders

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performTextInput
import com.evdelin.gxwall.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

/** 我的接单 of 李四 (10002), who took 张三's 设计店铺logo (¥30). */
@Config(qualifiers = "w320dp-h1000dp")
class MyOrderTakeTest : AppTest(member = "10002") {
    /**
     * A getter, so each read fetches requirement 61 from the stub under its lock.
     */
    private val logo get() = stub { reqs.getValue(61) }

    @Test
    fun tabsShowEachStatus() {
        // Insertion order is kept, so tabsShowEach taps the tabs in this order.
        val byTab = linkedMapOf("进行中" to "设计店铺logo", "已完成" to "拍产品照", "仲裁中" to "写文案")
        // Take statuses 1, 2 and 3 belong to the tabs 进行中, 已完成 and 仲裁中. Member 2 is the taker of
        // each.
        take(logo, 1, 2)
        take(req("拍产品照", 3), 2, 2)
        take(req("写文案", 2), 3, 2)
        open("我的接单")
        tabsShowEach(byTab)
    }

    @Test
    fun expressIsAddedThenQueried() {
        val t = take(logo, 1, 2)
        open("我的接单")
        tap("快递")
        see("快递信息")
        tap("选择快递公司")
        tap("顺丰快递")
        field("请输入快递单号").performTextInput("SF2468")
        field("请输入手机号").performTextInput("13800000002")
        tap("确认")
        see("我的接单")
        // Saving the express flags the take with expressSubmit 1.
        assertEquals(1, stub { t.expressSubmit })
        tap("进行中")
        tap("快递")
        see("物流信息")
        see("顺丰快递已揽收，运单号SF2468")
    }

    @Test
    fun consignmentIsSubmittedWithAnImage() {
        val t = take(logo, 1, 2)
        open("我的接单")
        tap("交接")
        see("委托物交接")
        pickImage()
        // refused without a description, the picked image stays for the retry
        tap("提交")
        rule.onNodeWithContentDescription("Selected Image").assertIsDisplayed()
        field("请输入交接文字说明").performTextInput("寄回样品茶罐")
        tap("提交")
        see("状态: 待确认")
        see("寄回样品茶罐")
        assertEquals(1, stub { consignments.single { it.take == t }.vo.orderMediaList.size })
    }

    @Test
    fun workIsHandedInForAcceptanceWithAnImage() {
        val t = take(logo, 1, 2)
        open("我的接单")
        tap("交单")
        see("交单")
        pickImage()
        // refused without a description, the picked image stays for the retry
        tap("提交")
        rule.onNodeWithContentDescription("Selected Image").assertIsDisplayed()
        field("请输入交接文字说明").performTextInput("logo定稿")
        tap("提交")
        // No screen text confirms the hand-in, so the test polls the stub for the acceptance.
        wait("the work handed in") { stub { acceptances.any { it.take == t } } }
        assertEquals(1, stub { acceptances.single { it.take == t }.media.size })
    }

    @Test
    fun arbitrationStatementWithAnImageStartsTheCountdown() {
        val t = take(logo, 1, 2)
        open("我的接单")
        tap("仲裁")
        see("上传记录")
        pickImage()
        // refused without a statement, the picked image stays for the retry
        tap("提交")
        rule.onNodeWithContentDescription("Selected Image").assertIsDisplayed()
        field("请输入仲裁的证据说明").performTextInput("对方拒绝验收")
        tap("提交")
        see("平台仲裁中")
        // A fresh statement leaves just under a day, hence 23小时59分.
        see("倒计时 23小时59分", substring = true)
        see("对方拒绝验收")
        // Arbitration moves the take from 1 to 3.
        assertEquals(3, stub { t.status })
        assertEquals(1, stub { arbitrations.getValue(t.id).itemList.single().orderMediaList.size })
    }
}
