/*
 * Tests the demand hall and a demand's detail as 李四. The init block adds a second demand, copied
 * from seed demand 61, so that the one-star and two-star channels both have content. shows() then
 * waits for exact title counts on each tab. Every write to or read of server.db is done while
 * holding server's monitor, whether it seeds collects and takes between UI steps or checks the
 * stored takes, collects and comments at the end.
 */
package com.evdelin.gxwall.trade

import androidx.compose.ui.test.*
import androidx.test.espresso.Espresso
import com.evdelin.gxwall.stub.server.Req
import com.evdelin.gxwall.stub.server.Take
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The demand hall and a demand's detail, as 李四 (10002). */
class DemandTest : TradeTest("10002") {
    init {
        // a one-star demand of 张三's in Beijing beside the seed's two-star one
        synchronized(server) {
            with(server.db) {
                val base = reqs.getValue(61)
                // The copy keeps 61's submit time, and the three trailing id() calls draw new
                // numbers from the same counter as the demand's own id.
                Req(id(), 1, base.rq.copy(title = "修电脑", exposition = "笔记本开不了机", channelCode = 11), base.submitTime, listOf(id(), id(), id()))
                    .also { it.status = 1; it.paidResource = true; it.paidReward = 30.0; it.paidTrade = 3.0; reqs[it.id] = it }
            }
        }
    }

    /** Waits until 设计店铺logo and 修电脑 each show as often as given. */
    private fun shows(logo: Int, computer: Int) = await {
        // fetchSemanticsNodes returns an empty list instead of failing when nothing matches, so
        // exact counts, zero included, can be awaited.
        rule.onAllNodesWithText("设计店铺logo").fetchSemanticsNodes().size == logo &&
            rule.onAllNodesWithText("修电脑").fetchSemanticsNodes().size == computer
    }

    @Test
    fun hallTabsChannelsAndBroadcast() {
        click("需求")
        waitText("设计店铺logo")
        // the broadcast card shows the newest demand and opens it
        click("笔记本开不了机")
        waitText("需求人数:")
        rule.onNodeWithText("修电脑").assertIsDisplayed()
        Espresso.pressBack()

        // the one-star channel (修电脑 also shows on the broadcast card), then the two-star one and
        // the empty three-star one
        click("需求大厅")
        shows(logo = 0, computer = 2)
        click("二星需求")
        shows(logo = 1, computer = 1)
        click("三星需求")
        shows(logo = 0, computer = 1)

        // The newest demand, 修电脑, is taken as reqs.values.last(). Linking it to member 2 in
        // collects makes the 收藏 tab list it, counted twice with the broadcast card.
        synchronized(server) { server.db.collects += 2L to server.db.reqs.values.last().id }
        click("收藏")
        shows(logo = 0, computer = 2)

        // A Take of demand 62 by member 2 is what lists 周末搬家帮手 under 已接.
        synchronized(server) { with(server.db) { takes[id()] = Take(id(), reqs.getValue(62), 2, 72.0, now()) } }
        click("已接")
        waitText("周末搬家帮手")
    }

    @Test
    fun demandDetailCommentCollectTakeAndContact() {
        click("需求")
        click("设计店铺logo")
        waitText("茶叶网店需要一个简洁的logo，风格清新。")
        rule.onNodeWithText("需要雇主确认放单").assertIsDisplayed()
        rule.onNodeWithContentDescription("分享").performClick()
        rule.onNodeWithText("微信好友").assertIsDisplayed()
        click("微信好友")

        click("感兴趣？问问更多细节～")
        type("评论一下...", "几天交稿？")
        click("发送")
        waitText("1条留言")
        Espresso.pressBack()
        rule.onNodeWithText("几天交稿？").assertIsDisplayed()

        rule.onNodeWithContentDescription("收藏").performClick()
        waitToast("收藏成功")

        click("我想接单")
        waitToast("接单成功，等待需求方确认")
        // peekNextStartedActivity only looks, and the following nextStartedActivity consumes the
        // intent, so the wait after 联系雇主 sees only the new chat start.
        await { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("1", shadowOf(app).nextStartedActivity.getStringExtra(TUIC2CChatActivity.CHAT_ID))
        synchronized(server) {
            // Exactly one take, by member 2 on demand 61, was stored, along with the collect and
            // the single comment.
            assertEquals(listOf(61L to 2L), server.db.takes.values.map { it.req.id to it.takerId })
            assertTrue(2L to 61L in server.db.collects)
            assertEquals(listOf(61L to "几天交稿？"), server.db.comments.map { it.postId to it.content })
        }

        click("联系雇主")
        await { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("1", shadowOf(app).nextStartedActivity.getStringExtra(TUIC2CChatActivity.CHAT_ID))
    }
}
