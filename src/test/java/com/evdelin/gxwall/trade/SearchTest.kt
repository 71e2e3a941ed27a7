/*
 * Searches as 李四 through the 搜索 entry: search() types a keyword and sends the IME action that
 * submits it. shows() waits for some titles to be present and one to be absent, so each filter
 * change is checked by what enters and what leaves the results. The supply test adds a Hangzhou
 * supply so that distance, region and price each separate the two teas. The demand test filters by
 * type, and the message test searches trade notices and then system notices.
 */
package com.evdelin.gxwall.trade

import androidx.compose.ui.test.*
import com.evdelin.gxwall.stub.server.Supply
import androidx.test.espresso.Espresso
import org.junit.Test

/** Searching supplies and demands with the filter bar, and trade and system messages, as 李四 (10002). */
class SearchTest : TradeTest("10002") {
    private fun search(keyword: String) {
        type("搜索", keyword)
        // onNode needs one match, so the search bar is the screen's only text field.
        rule.onNode(hasSetTextAction()).performImeAction()
    }

    /** Waits until the results show [shown] and not [gone]. */
    private fun shows(vararg shown: String, gone: String? = null) = await {
        shown.all { rule.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() } &&
            (gone == null || rule.onAllNodesWithText(gone).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun searchSuppliesByKeywordRegionDistanceAndPrice() {
        // a gift box of tea at 西湖, Hangzhou, for ¥200 beside the seed's Beijing tea for ¥68
        synchronized(server) {
            with(server.db) {
                val base = supplies.getValue(72)
                val rq = base.rq.copy(title = "龙井礼盒", provinceCode = "330000", provinceName = "浙江省", cityCode = "330100", cityName = "杭州市",
                    districtCode = "330106", districtName = "西湖区", positionLatitude = "30.2590", positionLongitude = "120.1300")
                Supply(id(), 2, rq, base.submitTime).also { it.status = 1; it.specs = base.specs; supplies[it.id] = it }
            }
        }
        waitText("明前龙井")
        click("搜索")
        search("龙井")
        shows("明前龙井", "龙井礼盒")

        click("距离")
        click("5km")
        click("确认")
        // The Hangzhou supply is far more than 5km from the Beijing position, so only 明前龙井
        // remains.
        shows("明前龙井", gone = "龙井礼盒")

        click("距离")
        click("浙江省")
        click("杭州")
        click("西湖")
        click("确认")
        // The region filter set to 浙江省 杭州 西湖 keeps only the Hangzhou supply.
        shows("龙井礼盒", gone = "明前龙井")

        click("距离")
        click("重置")
        click("确认")
        shows("明前龙井", "龙井礼盒")

        click("价格")
        click("0-100")
        // The 0-100 band keeps the ¥68 tea and drops the ¥200 box.
        shows("明前龙井", gone = "龙井礼盒")
    }

    @Test
    fun searchDemandsByKeywordAndType() {
        click("需求")
        waitText("设计店铺logo")
        click("搜索")
        search("需要")
        shows("设计店铺logo", "周末搬家帮手")
        rule.onNodeWithText("附近1069.4km").assertIsDisplayed() // 人民广场 from 东城, as the filter's 1km/5km read it
        click("类型")
        click("线下多人")
        // 线下多人 keeps the moving-help demand and drops the logo one.
        shows("周末搬家帮手", gone = "设计店铺logo")
        click("周末搬家帮手")
        waitText("需求人数:")
    }

    @Test
    fun searchTradeAndSystemMessages() {
        synchronized(server) {
            server.db.inform(2, 2, 71, "买家咨询", "有人在问明前龙井")
            server.db.inform(2, 5, 0, "订单已发货", "您买的二手自行车已发货")
        }
        click("消息")
        waitText("订单已发货")
        click("搜索")
        search("龙井")
        waitText("买家咨询")
        // The keyword matches the first notice's text and not the second's.
        rule.onNodeWithText("订单已发货").assertDoesNotExist()
        click("买家咨询")
        waitText("今年春茶，产地直发。")
        Espresso.pressBack()
        // The first back leaves the supply detail and the second leaves the search.
        Espresso.pressBack()

        click("系统公告")
        waitText("欢迎来到供需墙", substring = true)
        click("搜索")
        search("欢迎")
        waitText("欢迎来到供需墙", substring = true)
        // The results leave 交易通知 out, so the search stays within the system notices.
        rule.onNodeWithText("交易通知").assertDoesNotExist()
    }
}
