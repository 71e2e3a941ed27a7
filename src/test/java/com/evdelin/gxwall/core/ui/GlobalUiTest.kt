/*
 * Checks GlobalUiComponentsHandler against GlobalUiState: a success message, an alert with a
 * confirm action and an action sheet. Each test calls the shared state object directly and then
 * reads or clicks the screen. The handler is set as content before each test, and the state is
 * reset after it, since the object lives on between tests.
 */
package com.evdelin.gxwall.core.ui

import android.app.Application
import com.evdelin.gxwall.ComponentActivityRule
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GlobalUiTest {
    private val activityRule = ComponentActivityRule()
    @get:Rule val chain = activityRule.rule
    private val rule = activityRule.compose

    /**
     * setContent runs once per test, before any state is shown.
     */
    @Before fun setUp() = rule.setContent { GlobalUiComponentsHandler() }

    /**
     * Without this reset, an open alert or sheet would carry over into the next test.
     */
    @After fun tearDown() = GlobalUiState.resetAllStates()

    @Test
    fun showsAMessage() {
        GlobalUiState.showSuccess("保存成功")
        // The message may show only after a recomposition, so this waits up to 10 s.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("保存成功").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("保存成功").assertIsDisplayed()
    }

    @Test
    fun alertConfirmRunsItsActionAndCloses() {
        var confirmed = 0
        GlobalUiState.showAlert("删除", "是否要删除这个需求？", confirmText = "删除", onConfirm = { confirmed++ })
        rule.onNodeWithText("是否要删除这个需求？").assertIsDisplayed()
        rule.onAllNodesWithText("删除")[1].performClick() // [0] is the title
        assertEquals(1, confirmed)
        rule.onNodeWithText("是否要删除这个需求？").assertDoesNotExist()
    }

    @Test
    fun actionSheetOptionRunsItsCallbackAndCloses() {
        var picked = ""
        GlobalUiState.showActionSheet(
            "选择快递",
            listOf(GlobalUiState.ActionSheetOption("EMS") { picked = "EMS" }, GlobalUiState.ActionSheetOption("顺丰快递") { picked = "顺丰快递" })
        )
        rule.onNodeWithText("顺丰快递").performClick()
        assertEquals("顺丰快递", picked)
        // The sheet's title is gone once an option has been picked.
        rule.onNodeWithText("选择快递").assertDoesNotExist()
    }
}
