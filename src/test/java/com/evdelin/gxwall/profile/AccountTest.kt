package com.evdelin.gxwall.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.lifecycleScope
import com.evdelin.gxwall.AppTest
import com.evdelin.gxwall.core.ui.GlobalUiState
import com.evdelin.gxwall.orders.see
import com.evdelin.gxwall.orders.wait
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.launch
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Steps shared by the account tests: a member logged in, driving the app as a user would (on a tall screen). */
@Config(qualifiers = "w360dp-h800dp")
abstract class AccountTest(member: String) : AppTest(member) {
    fun waitText(text: String, substring: Boolean = false) = see(text, substring)

    fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Waits for [condition], letting the main looper run meanwhile. */
    fun until(condition: () -> Boolean) = wait("the awaited state", condition)

    fun click(text: String, substring: Boolean = false) {
        waitText(text, substring)
        rule.onNodeWithText(text, substring).apply { runCatching { performScrollTo() } }.performClick()
    }

    /** Every toast the app showed, in order. */
    val toasts = mutableListOf<String>()

    @Before fun collectToasts() {
        rule.activity.lifecycleScope.launch { GlobalUiState.toastState.collect { toasts += it?.message ?: return@collect } }
    }

    fun toast(message: String) = until { message in toasts }

    /** Picks [option] from the sheet or dialog on top. */
    fun pick(option: String) {
        waitText(option)
        rule.onAllNodesWithText(option).onLast().assertIsDisplayed().performClick()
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

    /** WeChat answering the app through its entry activity, as the WeChat SDK sends it. */
    fun wechat(resp: BaseResp, entry: Class<out Activity>) {
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp"
            bundle = Bundle().also { resp.toBundle(it); it.putString("wx_token_key", "com.tencent.mm.openapi.token") }
        })
        Robolectric.buildActivity(entry, shadowOf(app).nextStartedActivity).setup()
    }
}
