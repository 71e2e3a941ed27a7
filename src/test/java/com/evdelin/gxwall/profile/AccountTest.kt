package com.evdelin.gxwall.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.evdelin.gxwall.AppTest
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.robolectric.Shadows.shadowOf

/** Steps shared by the account tests: a member logged in, driving the app as a user would. */
abstract class AccountTest(member: String) : AppTest(member) {
    fun waitText(text: String, substring: Boolean = false) = try {
        rule.waitUntil(5_000) { rule.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) { println("DEBUG no $text\n" + dump()); throw e }

    fun gone(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()

    fun click(text: String, substring: Boolean = false) {
        waitText(text, substring)
        rule.onNodeWithText(text, substring).apply { runCatching { performScrollTo() } }.performClick()
    }

    /** Types into the field that shows [placeholder] (or holds that text). */
    fun type(placeholder: String, text: String) =
        rule.onNode(hasSetTextAction() and hasText(placeholder)).performTextReplacement(text)

    /** Opens an entry of the profile tab's menu. */
    fun open(menu: String) {
        rule.onNodeWithText("我的").performClick()
        click(menu)
    }

    fun back() = rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }

    /** A small PNG on disk, as a picked image. */
    fun image(name: String): Uri = Uri.fromFile(File(app.cacheDir, name).also {
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it)
    })

    /** Answers the activity the app started last (a picker) with [data]. */
    fun answer(data: Intent) = with(shadowOf(rule.activity)) {
        rule.runOnIdle { receiveResult(nextStartedActivity, Activity.RESULT_OK, data) }
    }

    fun <T : View> View.findAll(type: Class<T>): List<T> = if (type.isInstance(this)) listOf(type.cast(this)!!)
        else (0 until ((this as? ViewGroup)?.childCount ?: 0)).flatMap { (this as ViewGroup).getChildAt(it).findAll(type) }
}
