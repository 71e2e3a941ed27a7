/*
 * Drives the app's screens as account 10003 and checks both what is shown and the stub server's
 * member record afterwards. commissions() puts two CommissionItem rows into the stub and has to
 * run before the profile tab is first opened, so that the earnings lists load with them. The me
 * getter reads member 3 again on every access, so each assert sees the state after the UI has
 * acted. The promotion, real-name and number tests then read the proStatus, realName and
 * memberCode fields of that record.
 */
package com.evdelin.gxwall.profile

import android.content.Intent
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.evdelin.gxwall.core.api.CommissionItem
import com.evdelin.gxwall.orders.stub
import com.evdelin.gxwall.stub.server.Db
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Test

/** 王五 (10003): not real-named yet, the promoter of 李四. */
class PromoterTest : AccountTest("10003") {
    /**
     * This is a getter, not a stored value, so each read fetches member 3 again; a plain val would
     * keep the record from before the test ran.
     */
    private val me get() = stub { member(3) }

    /** A pending service fee from this month and a confirmed energy share from last month. */
    private fun commissions() = stub {
        commissions += CommissionItem(5.0, 81, 1, 2, "李四", now(), 3, 82, 0, 71, "明前龙井")
        // The time is LocalDateTime.now() less one month, formatted with Db.TIME, so this item
        // falls under 上月 whatever the current date is, while the first falls under 本月.
        commissions += CommissionItem(3.0, 83, 2, 2, "李四", LocalDateTime.now().minusMonths(1).format(Db.TIME), 3, 84, 1, 61, "设计店铺logo")
    }

    @Test
    fun profileTabShowsTheMemberAndEarnings() {
        commissions()
        rule.onNodeWithText("我的").performClick()
        waitText("王五")
        rule.onNodeWithText("ID：10003").assertExists()
        rule.onNodeWithText("10.0").assertExists()
        waitText("+5.0")
        click("已确认")
        waitText("+3.0")
        // Switching to 已确认 has to drop the pending 5.0 row, and waiting for it to vanish shows
        // that the list was replaced rather than appended to.
        until { !shown("+5.0") }
    }

    @Test
    fun commissionSummaryFollowsTimeAndStatusTabs() {
        commissions()
        rule.onNodeWithText("我的").performClick()
        pick("收益总览")
        waitText("¥5.0")
        waitText("设计店铺logo")
        click("本月")
        // The month's summary has come once the 能量 of last month's 3.0 is gone with the list.
        until { !shown("设计店铺logo") && shown("明前龙井") && !shown("3.0") }
        rule.onNodeWithText("¥5.0").assertExists()
        click("上月")
        // Under 上月 only the month-old 3.0 item is listed, so the ¥5.0 shown for this month gives
        // way to ¥0.0.
        until { shown("设计店铺logo") && !shown("明前龙井") && shown("¥0.0") }
        click("待确认")
        // The pending tab for last month is empty, because the only pending item is dated this
        // month.
        waitText("暂无收益记录")
    }

    @Test
    fun promotionSwitchRatiosAndPromotedMembers() {
        open("推广")
        waitText("10%")
        rule.onNodeWithText("5%").assertExists()
        rule.onNode(isToggleable()).performClick()
        // Waiting on proStatus in the stub checks that the switch's request reached the server,
        // not just that the toggle changed state.
        until { me.proStatus == 0 }
        click("推广明细")
        waitText("李四")
        rule.onNodeWithText("有效推广").assertExists()
        type("搜索ID/昵称", "张")
        waitText("暂无推广用户")
        // The field is found by the keyword it now shows, 张, and searching for the ID 10002 brings
        // 李四 back.
        type("张", "10002")
        waitText("李四")
    }

    @Test
    fun realNameSubmitCertifiesTheMember() {
        rule.onNodeWithText("我的").performClick()
        rule.onNode(hasContentDescription("设置")).performClick()
        click("未实名")
        click("点击上传身份证人像面")
        answer(Intent().setData(image("front.png")))
        click("点击上传身份证国徽面")
        answer(Intent().setData(image("back.png")))
        click("我已阅读并同意")
        click("提交认证")
        toast("提交成功")
        click("已实名")
        waitText("已认证")
        assertEquals(1, me.realName)
    }

    @Test
    fun shakeNumberConfirmAsksForRealName() {
        open("摇号")
        val numbers = stub { numbers.toList() }
        // The numbers are copied from the stub before the wait, and only some of them are on
        // screen at once, so the first one shown is the one clicked.
        until { numbers.any { shown(it) } }
        click(numbers.first { shown(it) })
        click("确认")
        waitText("需要实名后才能确认ID")
        click("去实名")
        waitText("实名认证")
        // The member code stays 10003 because confirming a number is refused until the member is
        // real-named.
        assertEquals("10003", me.memberCode)
    }
}
