package com.evdelin.gxwall

import com.evdelin.gxwall.core.permission.Permissions
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.evdelin.gxwall.core.privacy.PrivacyManager
import com.evdelin.gxwall.core.ui.UserState
import com.evdelin.gxwall.stub.server.StubServer
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/**
 * Test helper: the app as the host starts it (GxWallApplication, then MainActivity showing
 * GxWallApp) against a fresh stub server on 127.0.0.1. By default the splash has run, the privacy
 * terms are agreed, location is granted and nobody is logged in; [member] logs a seed member in
 * (password abc12345) through the app's own MemberRepository before MainActivity starts; [start]
 * starts it with that intent (a deep link) instead of the launcher's.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest(member: String? = null, splashShown: Boolean = true, privacyAgreed: Boolean = true, start: Intent? = null) {
    val app: Application = ApplicationProvider.getApplicationContext()
    val server: StubServer = StubServer.start().also { System.setProperty("gxwall.api", it.baseUrl) }
    val entryPoint: GxWallEntryPoint = EntryPointAccessors.fromApplication(app, GxWallEntryPoint::class.java)

    init {
        GxWallApplication.hasAppStarted = splashShown
        shadowOf(app).grantPermissions(*(Permissions.NETWORK + Permissions.LOCATION))
        UserState.initialize(app, entryPoint.gson(), entryPoint.memberRepository())
        UserState.clearUserInfo()
        runBlocking {
            PrivacyManager(app).setPrivacyAgreed(privacyAgreed)
            if (member != null) entryPoint.memberRepository().loginByPassword(member, "abc12345").getOrThrow()
        }
    }

    @get:Rule val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        if (start == null) createAndroidComposeRule<MainActivity>()
        else AndroidComposeTestRule(ActivityScenarioRule(start.setClass(app, MainActivity::class.java))) { r ->
            var activity: MainActivity? = null
            r.scenario.onActivity { activity = it }
            activity!!
        }

    @After fun stopServer() = server.stop()

    /** The WebView on screen, as Robolectric records what it was given to show. */
    fun webView(): ShadowWebView? = rule.activity.window.decorView.webViews().firstOrNull()?.let { shadowOf(it) }

    private fun View.webViews(): List<WebView> = if (this is WebView) listOf(this)
        else (0 until ((this as? ViewGroup)?.childCount ?: 0)).flatMap { (this as ViewGroup).getChildAt(it).webViews() }

    /** What every window of the app shows now, for a failing test's log. */
    fun dump(): String = rule.onAllNodes(isRoot(), true).printToString(Int.MAX_VALUE)
}
