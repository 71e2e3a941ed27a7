/*
 * Covers wallet flows as 张三 (10001): online recharge, bank transfer with a proof image,
 * withdrawal, exchanges between energy, money and promotion points, and binding a promoter with a
 * swap code. Where a flow needs bank details or points, the test first seeds member 1 through
 * upd(1). It then drives the screens and reads member 1 and the stub's recharge and exchange
 * lists. Picker and payment results are fed in with answer and wechat right after the click that
 * leads to them, so that order of steps is kept.
 */
package com.evdelin.gxwall.profile

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.evdelin.gxwall.orders.stub
import com.evdelin.gxwall.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import github.leavesczy.matisse.MediaResource
import org.junit.Assert.assertEquals
import org.junit.Test

class WalletTest : AccountTest("10001") {
    private val me get() = stub { member(1) }

    @Test
    fun onlineRechargesWaitUnpaidAndShowInTheRecords() {
        open("充值")
        rule.onNode(hasSetTextAction()).performTextReplacement("100")
        rule.onNode(isToggleable()).performClick()
        pick("充值")
        waitText("去支付")
        rule.onNodeWithText("去支付").assertIsDisplayed()
        click("去支付")
        // The first payment uses the method preselected on the sheet, and waiting on the stub's
        // recharge count confirms the order reached the server.
        until { stub { recharges.size } == 1 }
        pick("充值")
        waitText("微信支付")
        rule.onNodeWithText("微信支付").assertIsDisplayed()
        click("微信支付")
        click("去支付")
        until { stub { recharges.size } == 2 }
        // A PayResp with errCode 0 is delivered to WXPayEntryActivity, after which the app shows
        // 支付成功.
        wechat(PayResp().apply { errCode = 0 }, WXPayEntryActivity::class.java)
        toast("支付成功")
        waitText("充值记录")
        // Types 1 and 2 are the two online methods, listed in the records as 支付宝支付 and 微信支付. Both
        // stay 审核中, and the balance stays at 1000.0, so neither recharge is credited yet.
        assertEquals(listOf(1, 2), stub { recharges.map { it.rechargeType } })
        assertEquals(1000.0, me.money, 0.0)
        click("充值记录")
        waitText("支付宝支付 | 审核中")
        waitText("微信支付 | 审核中")
    }

    @Test
    fun bankTransferSendsTheProof() {
        open("转账充值")
        waitText("招商银行上海分行")
        click("上传汇款凭证")
        type("请输入汇款金额", "五百")
        type("请输入您的开户行姓名", "张三")
        type("请输入您的账户", "6222000011112222")
        type("请输入您的汇款银行", "工商银行")
        // onNode needs one match, so the upload tile is the only clickable node inside a
        // scrollable container; it is scrolled into view before the click.
        rule.onNode(hasClickAction() and hasAnyAncestor(hasScrollToIndexAction())).performScrollTo().performClick()
        // The image picker's result carries a MediaResource list under that class's name as the
        // extra key.
        answer(Intent().putParcelableArrayListExtra(MediaResource::class.java.name,
            arrayListOf(MediaResource(1, "", "", image("proof.png"), "", "proof.png", "image/png"))))
        click("提交")
        // 五百 is not a number, so the amount check refuses the submit before any bank is checked.
        toast("请输入汇款金额")
        type("五百", "500")
        click("提交")
        // With the amount valid, submitting is refused until the receiving bank is chosen from
        // 请选择入款银行.
        toast("请输入您的汇款银行")
        click("请选择入款银行")
        pick("招商银行上海分行")
        click("提交")
        waitText("我的收益")
        val recharge = stub { recharges.single() }
        // A bank transfer is stored as rechargeType 3 with the typed 500.
        assertEquals(3 to 500.0, recharge.rechargeType to recharge.money)
    }

    @Test
    fun withdrawShowsItsResultAndRecord() {
        // Member 1 gets bank fields so that the 银行卡 method has an account to show.
        stub { upd(1) { it.copy(bankName = "招商银行", bankNumber = "6225000011112222", bankAccount = "张三") } }
        open("提现")
        waitText("1000.0元")
        // 1200 is more than the 1000.0 balance, so the confirm is refused. onLast picks the button
        // rather than the title that also reads 提现.
        rule.onNode(hasSetTextAction()).performTextReplacement("1200")
        rule.onAllNodesWithText("提现").onLast().performClick()
        pick("确认")
        toast("提现金额不能大于可提现金额")
        click("全部")
        // 全部 fills in the whole 1000.0, for which the fee shown is ¥10.00.
        waitText("手续费: ¥10.00")
        click("提现方式")
        pick("银行卡")
        rule.onAllNodesWithText("提现").onLast().performClick()
        pick("确认")
        waitText("提现操作成功")
        rule.onNodeWithText("￥1000.0").assertExists()
        rule.onNodeWithText("银行卡").assertExists()
        // The balance drops to 0.0 as soon as the request is made, while the record still reads
        // 已提交.
        assertEquals(0.0, me.money, 0.0)
        click("完成")
        // The last clickable node on the page is the one that opens the withdrawal records.
        rule.onAllNodes(hasClickAction()).onLast().performClick()
        waitText("提现记录")
        waitText("6225000011112222")
        rule.onNodeWithText("已提交").assertExists()
    }

    @Test
    fun exchangesEnergyMoneyAndPoints() {
        // Member 1 gets two promotion points so that the third exchange has points to spend.
        stub { upd(1) { it.copy(proPoint = 2) } }
        open("置换")
        type("请输入", "30")
        click("确认置换")
        toast("置换成功")
        waitText("70.0")
        click("能量")
        pick("资金")
        type("请输入", "50")
        click("确认置换")
        until { stub { exchanges.size } == 2 }
        click("资金")
        pick("推广数")
        waitText("1:10置换比例")
        type("请输入", "2")
        click("确认置换")
        until { stub { exchanges.size } == 3 }
        // The totals trace as money 1000 + 30 − 50 = 980, energy 100 − 30 + 50 + 2 × 10 = 140 at
        // the shown 1:10 ratio, and points 2 − 2 = 0.
        assertEquals(listOf(980.0, 140.0, 0L), listOf(me.money, me.energy, me.proPoint))
        click("置换记录")
        waitText("2推广")
        waitText("￥50.0")
        waitText("￥30.0")
    }

    @Test
    fun swapCodeBindsThePromoter() {
        open("兑换")
        rule.onNode(hasSetTextAction()).performTextReplacement("10003")
        click("确认兑换")
        toast("兑换成功，获得宽带100.0")
        // Entering 10003 as a swap code makes member 3 the inviter of member 1.
        assertEquals(3L, me.invitePersonId)
    }
}
