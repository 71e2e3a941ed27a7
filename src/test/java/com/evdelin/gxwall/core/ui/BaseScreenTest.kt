/*
 * Checks BaseScreen's permission flow for an extra camera permission inside a plain
 * ComponentActivity. answerRequest shows the screen, clicks allow on its prompt, then delivers the
 * chosen result to the activity directly, as Robolectric does not answer requests by itself. The
 * counters record which callback ran and how often.
 */
package com.evdelin.gxwall.core.ui

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.compose.material3.Text
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.evdelin.gxwall.ComponentActivityRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseScreenTest {
    private val activityRule = ComponentActivityRule()
    @get:Rule val chain = activityRule.rule
    /**
     * The compose rule for test calls; the chained rule above is what JUnit runs.
     */
    private val rule = activityRule.compose

    private var granted = 0
    private var denied = 0

    /** Shows BaseScreen asking for the camera, lets the user allow the request and answers it. */
    private fun answerRequest(result: Int, showRationale: Boolean = false) {
        rule.setContent {
            BaseScreen(extraPermissions = listOf(Manifest.permission.CAMERA), showRationale = showRationale, onDenied = { denied++ }, onGranted = { granted++ }) {
                Text("页面内容")
            }
        }
        rule.onNodeWithText("需要相关权限才能使用此功能").assertExists()
        rule.onNodeWithText("允许").performClick()
        val request = shadowOf(rule.activity).lastRequestedPermission
        // Other permissions may be requested with it; camera is expected to be the last one.
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions.last())
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Granting in the shadow application too makes later permission checks agree with the
            // granted result.
            shadowOf(rule.activity.application).grantPermissions(*request.requestedPermissions)
        }
        rule.runOnUiThread {
            // One result per requested permission, all with the same value.
            rule.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
        }
        rule.waitForIdle()
    }

    @Test
    fun runsOnGrantedWhenTheRequestIsGranted() {
        answerRequest(PackageManager.PERMISSION_GRANTED)
        assertEquals(0, denied)
        assertEquals(1, granted)
        rule.onNodeWithText("页面内容").assertExists()
    }

    @Test
    fun runsOnDeniedWhenTheRequestIsDenied() {
        answerRequest(PackageManager.PERMISSION_DENIED)
        assertEquals(0, granted)
        assertEquals(1, denied)
        rule.onNodeWithText("页面内容").assertExists()
    }

    @Test
    fun asksAgainWhenARequestAfterTheRationaleIsStillDenied() {
        // Once a rationale is due, a denial keeps the prompt instead of showing the content.
        shadowOf(rule.activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        answerRequest(PackageManager.PERMISSION_DENIED, showRationale = true)
        assertEquals(1, denied)
        rule.onNodeWithText("需要相关权限才能使用此功能").assertExists()
        rule.onNodeWithText("页面内容").assertDoesNotExist()
    }
}
