package com.evdelin.gxwall

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Test

class StartTest : AppTest() {
    @Test
    fun visitorSeesSuppliesAndIsSentToLoginFromMessages() {
        rule.waitUntil(5_000) { rule.onAllNodesWithText("明前龙井").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("消息").performClick()
        rule.onNodeWithText("欢迎登录").assertIsDisplayed()
    }
}
