/*
 * Seeds one notice for 李四 per informType through server.db.inform, then opens each notice from the
 * messages tab and checks the screen it leads to. System notices are checked last.
 */
package com.evdelin.gxwall.trade

import androidx.compose.ui.test.*
import org.junit.Test

/** The messages tab, as 李四 (10002). */
class MessageTest : TradeTest("10002") {
    @Test
    fun tradeNoticesOpenTheirTargetsAndSystemNoticesShow() {
        // informType, target and what the opened screen shows
        val targets = listOf(Triple(1, 61L, "茶叶网店需要一个简洁的logo，风格清新。"), Triple(2, 71L, "今年春茶，产地直发。"),
            Triple(3, 0L, "我的接单"), Triple(4, 0L, "我卖出的"), Triple(5, 0L, "我买到的"), Triple(6, 0L, "仲裁"),
            Triple(8, 0L, "委托物交接"), Triple(9, 62L, "需求详情"))
        synchronized(server) { targets.forEach { (type, target) -> server.db.inform(2, type, target, "通知$type", "第${type}类") } }
        click("消息")
        for ((type, _, shown) in targets) {
            click("通知$type")
            waitText(shown)
            // Going back through the activity's onBackPressedDispatcher on the UI thread returns
            // to the messages list for the next notice.
            rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        }
        click("系统公告")
        waitText("欢迎来到供需墙：发布供应与需求，接单赚取赏金。")
    }
}
