/*
 * Plays the first start in a new process: the splash countdown, the privacy terms and the bottom
 * tabs, seen by a visitor and then by a member. The base class is told that the splash has not run
 * and that the terms are not agreed, so both screens appear. The splash is driven by the compose
 * test clock, not by real time, while answers from the stub server are waited for by polling in
 * await. The step calls print what is on screen after each stage.
 */
package com.evdelin.gxwall

import android.os.Process
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowProcess

/** The start as a user meets it in a new process: splash, privacy terms, the bottom tabs. */
class StartTest : AppTest(splashShown = false, privacyAgreed = false) {
    /**
     * Uses fetchSemanticsNodes so that an absent text gives false instead of throwing.
     */
    private fun shows(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Lets the main looper run until [text] shows (answers come back through it from OkHttp's threads). */
    private fun await(text: String) {
        // 100 rounds of idle plus 100 ms sleep, which is about the 10 s the failure message names.
        repeat(100) { rule.waitForIdle(); if (shows(text)) return; Thread.sleep(100) }
        throw AssertionError("'$text' not shown in 10 s:\n" + dump())
    }

    /** Prints what the screen shows, as the README's start command reports each step. */
    private fun step(name: String) = println("== $name: " + rule.onAllNodes(androidx.compose.ui.test.isRoot(), true)
        .fetchSemanticsNodes().flatMap { root -> generateSequence(listOf(root)) { it.flatMap { n -> n.children }.ifEmpty { null } }.flatten() }
        .mapNotNull { it.config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.Text) { null }?.joinToString() }.joinToString(" | "))

    @Test
    fun splashCountsDownAndSkipLeadsToThePrivacyTermsWhoseExitLeaves() {
        // The countdown starts at 5s; advancing the compose main clock by 1000 ms turns it to 4s.
        rule.onNodeWithText("5s").assertIsDisplayed()
        step("splash")
        rule.mainClock.advanceTimeBy(1_000)
        // Clicking the countdown skips the rest of it, so the 4s label disappears and the privacy
        // terms follow.
        rule.onNodeWithText("4s").performClick()
        rule.onNodeWithText("4s").assertDoesNotExist()
        rule.onNodeWithText("Agree").assertIsDisplayed()
        step("privacy terms")
        rule.onNodeWithText("Terms of Service").performClick()
        // Waits up to 15 s until the WebView has been given the service agreement's URL on the
        // stub server.
        rule.waitUntil(15_000) { webView()?.lastLoadedUrl == server.baseUrl + "other/articleView?articleCode=serviceAgreement" }
        // Back leaves the WebView and returns to the privacy terms, where Disagree must show
        // again.
        rule.activity.onBackPressedDispatcher.onBackPressed()
        await("Disagree")
        rule.onNodeWithText("Disagree").performClick()
        // Disagreeing kills the process, which ShadowProcess records for this pid.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun privacyTermsShowUntilAgreedThenTheTabsLeadVisitorsAndMembers() {
        // 6000 ms is past the 5 s countdown, so the splash ends without a click.
        rule.mainClock.advanceTimeBy(6_000)
        rule.onNodeWithText("Agree").performClick()
        await("明前龙井")
        step("supply tab")
        // Recreating the activity checks that the agreement is kept: the terms must not come back.
        rule.activityRule.scenario.recreate()
        await("明前龙井")
        rule.onNodeWithText("Agree").assertDoesNotExist()

        rule.onNodeWithText("需求").performClick()
        await("设计店铺logo")
        step("demand tab")
        // For a visitor, each of these three tabs leads to the login screen, and back returns to
        // the tabs before the next one is tried.
        for (tab in listOf("消息", "发布", "我的")) {
            rule.onNodeWithContentDescription(tab).performClick()
            await("欢迎登录")
            step("$tab for a visitor")
            rule.activity.onBackPressedDispatcher.onBackPressed()
            rule.waitForIdle()
        }

        // Logs in through the repository directly, not the login screen, and the tabs should then
        // show member content.
        kotlinx.coroutines.runBlocking { entryPoint.memberRepository().loginByPassword("10001", "abc12345").getOrThrow() }
        rule.onNodeWithText("消息").performClick()
        await("系统公告")
        step("message tab")
        rule.onNodeWithText("我的").performClick()
        await("ID：10001")
        step("profile tab")
        rule.onNodeWithContentDescription("发布").performClick()
        rule.waitForIdle()
        step("publish")
        rule.onNodeWithText("欢迎登录").assertDoesNotExist()
        rule.onNodeWithText("ID：10001").assertDoesNotExist() // the publish menu covers the tabs
    }
}
