package com.evdelin.gxwall.trade

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.edit
import com.evdelin.gxwall.AppTest
import com.evdelin.gxwall.core.ui.GlobalUiState
import com.evdelin.gxwall.core.ui.userDataStore
import github.leavesczy.matisse.MediaResource
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** AppTest on a tall screen, with the toasts shown so far and short steps for the trade tests. */
@Config(qualifiers = "w320dp-h1200dp")
abstract class TradeTest(member: String?) : AppTest(member) {
    val toasts = mutableListOf<String>()

    init {
        // The user DataStore outlives a test in this JVM: a visitor class starts from an empty one.
        if (member == null) runBlocking { app.userDataStore.edit { it.clear() } }
        // The device stands at 东城区, Beijing.
        shadowOf(app.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9288; longitude = 116.4164 })
    }

    private val scope = CoroutineScope(Dispatchers.Unconfined).also {
        it.launch { GlobalUiState.toastState.collect { t -> t?.let { toasts += it.message } } }
    }

    @After fun stopToasts() = scope.cancel()

    /** Waits for [condition], letting the main looper's clock run (the app's toasts wait on it). */
    fun await(condition: () -> Boolean) = try {
        rule.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); condition() }
    } catch (e: Throwable) { throw AssertionError("toasts $toasts, screen:\n" + dump(), e) }
    fun waitText(text: String, substring: Boolean = false) = await { rule.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
    fun waitToast(text: String) = await { text in toasts }
    fun click(text: String) { waitText(text); rule.onNodeWithText(text).performClick() }
    fun type(field: String, text: String) = rule.onNodeWithText(field).performTextInput(text)
    /** Picks a 4×3 PNG in the screen's image grid, answering for the Matisse picker it starts. */
    fun pickImage() {
        rule.onNode(hasClickAction() and hasParent(hasScrollToIndexAction())).performClick()
        val file = File(app.cacheDir, "pick.png").also { ImageIO.write(BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", it) }
        val request = shadowOf(rule.activity).nextStartedActivityForResult.intent
        val picked = arrayListOf(MediaResource(1, "", "", Uri.fromFile(file), file.path, file.name, "image/png"))
        rule.runOnUiThread { shadowOf(rule.activity).receiveResult(request, Activity.RESULT_OK, Intent().putParcelableArrayListExtra(MediaResource::class.java.name, picked)) }
    }

    /** Asks for an SMS code to [phone] and types in the one the stub sent. */
    fun code(phone: String) {
        click("获取验证码")
        await { server.smsCode(phone) != null }
        type("请输入验证码", server.smsCode(phone)!!)
    }
}
