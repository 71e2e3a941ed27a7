/*
 * Publishes a supply and a demand as 张三 and checks what the stub server stores. The supply test
 * publishes with an image and a picked place, saves a draft and edits the published supply. The
 * demand test sets level, type, people, fee payer, reward and period, pays from the balance and
 * reopens the edit form. Stored records are read under synchronized(server), often comparing
 * several fields at once as one joined string.
 */
package com.evdelin.gxwall.trade

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

/** Publishing supplies and demands, as 张三 (10001), on a screen tall enough for the whole demand form. */
@Config(qualifiers = "w320dp-h1600dp")
class PublishTest : TradeTest("10001") {
    @Test
    fun publishSupplyWithImageSaveDraftAndEdit() {
        rule.onNodeWithContentDescription("发布").performClick()
        rule.onAllNodes(hasClickAction())[0].performClick() // the menu's supply picture
        waitText("发供应贴")
        type("请输入产品或服务的标题", "新茶上市")
        type("请输入您的产品或服务及特点", "明前新茶，一芽一叶")
        pickImage()
        waitText("北京市东城区")
        // 切换位置: the address search searches what was typed when its bar takes the focus again (after
        // the back arrow had it); the place picked, the form keeps one spec card
        click("切换位置")
        waitText("天安门广场")
        type("请输入地名搜索", "三里屯")
        rule.onNodeWithContentDescription("返回").performSemanticsAction(SemanticsActions.RequestFocus)
        // Before the bar regains focus, no result for 三里屯 is listed.
        rule.onNodeWithText("三里屯太古里").assertDoesNotExist()
        rule.onNode(hasSetTextAction()).performClick()
        click("三里屯太古里")
        waitText("发供应贴")
        // Coming back from the place picker leaves exactly one spec card, not a second one.
        rule.onAllNodesWithText("请填写规格名称").assertCountEquals(1)
        type("请填写规格名称", "一斤")
        type("请填写库存数量", "1.5")
        click("请填写价格")
        // The price dialog's field starts at 0.
        rule.onNodeWithText("0").performTextReplacement("99")
        click("确认")
        rule.onNodeWithText("￥99").assertIsDisplayed()
        click("发布")
        // With a stock of 1.5 publishing is refused, and with 10 it goes through.
        waitToast("请完整填写商品规格等信息")
        rule.onNodeWithText("1.5").performTextReplacement("10")
        click("发布")
        waitToast("发布成功")
        val id = synchronized(server) {
            server.db.supplies.values.single { it.rq.title == "新茶上市" }.also {
                // A published supply is stored with status 1 and holds the one picked image.
                assertEquals(listOf(1, 1), listOf(it.status, it.media.size))
                assertEquals("4*3", it.media[0].mediaSize)
                assertEquals("一斤 10 99.0", it.specs.joinToString { s -> "${s.name} ${s.inventory} ${s.price}" })
            }.id
        }

        rule.onNodeWithContentDescription("发布").performClick()
        rule.onAllNodes(hasClickAction())[0].performClick()
        type("请输入产品或服务的标题", "茶具")
        click("存草稿")
        waitToast("已保存草稿")
        // The draft is stored with status 0, while the published supply has 1.
        synchronized(server) { assertEquals(0, server.db.supplies.values.single { it.rq.title == "茶具" }.status) }

        click("我的")
        click("我的供应")
        waitText("新茶上市", substring = true)
        // Limiting the search to a 编辑 node inside the card that contains 新茶上市 keeps other cards'
        // buttons out.
        rule.onNode(hasText("编辑") and hasAnyAncestor(hasText("新茶上市", substring = true))).performClick()
        waitText("明前新茶，一芽一叶")
        rule.onNodeWithText("新茶上市").performTextReplacement("特级新茶")
        click("发布")
        await { synchronized(server) { server.db.supplies.getValue(id).rq.title == "特级新茶" } }
        // Editing keeps the single image rather than adding it again.
        synchronized(server) { assertEquals(1, server.db.supplies.getValue(id).media.size) }
        waitText("特级新茶")
    }

    @Test
    fun publishDemandThenPayItsFeesByBalance() {
        rule.onNodeWithContentDescription("发布").performClick()
        rule.onAllNodes(hasClickAction())[1].performClick() // the menu's demand picture
        waitText("发需求贴")
        type("请输入需求的标题", "合同翻译")
        type("请输入您的想法，让大家了解你的需求", "一份英文租房合同")
        type("请输入您的任务完结需求", "提交中文译稿")
        pickImage()
        // two stars: the level's lowest reward, ¥20, becomes the price, and 10% of it the trade fee
        rule.onAllNodes(hasClickAction() and hasAnyAncestor(hasText("需求级别", substring = true)))[2].performClick()
        waitText("￥20.0")
        waitText("￥2.0")
        click("需求类别")
        click("线上多人")
        // The people count field starts at 1 and is set to 2.
        rule.onNodeWithText("1").performTextReplacement("2")
        click("交易费支付方")
        click("供应方")
        click("￥20.0")
        rule.onNodeWithText("20.0").performTextReplacement("10")
        click("确认")
        // A reward of 10 is below the level's ¥20 minimum and is refused.
        waitToast("最低赏金需大于￥20.0")
        rule.onNodeWithText("10").performTextReplacement("30")
        click("确认")
        waitText("￥30.0")
        // The trade fee is 10% of the reward per person: 30 × 10% × 2 = 6.0, just as ¥2.0 was 20 ×
        // 10% × 1.
        waitText("￥6.0")
        click("有效期")
        rule.onAllNodesWithText("长期有效").onLast().assertIsDisplayed().performClick()
        rule.onNodeWithText("周").assertIsDisplayed()
        click("周")
        type("请输入", "5")
        click("确认")
        waitText("5周")
        click("下一步")
        waitText("订单明细")
        // reward ¥30 × 2 people; the taker pays the trade fee
        waitText("￥60.00")
        // The taker pays the trade fee, so the publisher's fee line is ¥0.0.
        rule.onNodeWithText("￥0.0").assertIsDisplayed()
        click("去支付")
        rule.onAllNodesWithText("去支付").onLast().assertIsDisplayed().performClick()
        waitText("我的需求")
        synchronized(server) {
            with(server.db.reqs.values.single { it.rq.title == "合同翻译" }) {
                // The fields are, in order, status, channelCode, requirementType,
                // requirementPeople, moneyReward, platformMoneyPayer, onlinePeriodCount,
                // onlinePeriodUnits and the media count.
                assertEquals("1 12 14 2 30.0 2 5 4 1", with(rq) { "$status $channelCode $requirementType $requirementPeople $moneyReward $platformMoneyPayer $onlinePeriodCount $onlinePeriodUnits ${media.size}" })
            }
            // The money falls by the ¥60.00 order total: 1000 − 60 = 940.
            assertEquals("940.0 90.0", with(server.db.member(1)) { "$money $energy" })
        }
        // the edit form shows the period back, and the fee of the loaded reward and count
        waitText("合同翻译", substring = true)
        rule.onNode(hasText("编辑") and hasAnyAncestor(hasText("合同翻译", substring = true))).performClick()
        waitText("5周")
        // The edit form works the ¥6.0 fee out again from the loaded reward and people count.
        waitText("￥6.0")
    }
}
