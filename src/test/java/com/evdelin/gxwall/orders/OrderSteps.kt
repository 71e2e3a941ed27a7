package com.evdelin.gxwall.orders

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Base64
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import com.evdelin.gxwall.AppTest
import com.evdelin.gxwall.stub.server.Db
import com.evdelin.gxwall.stub.server.Req
import com.evdelin.gxwall.stub.server.SupplyOrder
import com.evdelin.gxwall.stub.server.Take
import github.leavesczy.matisse.MediaResource
import java.io.File
import org.robolectric.Shadows.shadowOf

/* Test helpers of the order jobs: waiting for texts, tapping them, the picker's answer and stub setup. */

fun AppTest.see(text: String, substring: Boolean = false) =
    wait("\"$text\" shown") { rule.onAllNodesWithText(text, substring, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

fun AppTest.gone(text: String) = wait("\"$text\" gone") { rule.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isEmpty() }

/** Waits up to 15 s for [condition], letting the main looper run meanwhile; a timeout fails with what the app shows. */
fun AppTest.wait(what: String, condition: () -> Boolean) = try {
    rule.waitUntil(15_000) { rule.waitForIdle(); condition() }
} catch (e: ComposeTimeoutException) {
    throw AssertionError("not $what in:\n" + dump(), e)
}

/** Taps the first node showing [text], or with [last] the last one (a dialog's button comes after the screen's). */
fun AppTest.tap(text: String, last: Boolean = false, substring: Boolean = false) {
    see(text, substring)
    rule.onAllNodesWithText(text, substring, useUnmergedTree = true).let { if (last) it.onLast() else it.onFirst() }.performClick()
}

/** Sees every title of [byTab], then on each tab its own title and none of the others. */
fun AppTest.tabsShowEach(byTab: Map<String, String>) {
    byTab.values.forEach { see(it) }
    byTab.forEach { (tab, title) ->
        tap(tab)
        see(title)
        byTab.values.filter { it != title }.forEach { gone(it) }
    }
}

/** Taps the top bar's back arrow. */
fun AppTest.back() {
    rule.onAllNodesWithContentDescription("返回").onFirst().performClick()
}

/** Opens an entry of the 我的 page. */
fun AppTest.open(entry: String) {
    tap("我的")
    tap(entry)
}

/** The text field that shows [text] (or its hint). */
fun AppTest.field(text: String): SemanticsNodeInteraction {
    see(text)
    return rule.onAllNodes(hasText(text) and hasSetTextAction()).onLast()
}

/** Picks a PNG in the screen's image picker (its add tile: the clickable without text or description). */
fun AppTest.pickImage() {
    val png = File(app.filesDir, "proof.png").apply {
        writeBytes(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0))
    }
    rule.onAllNodes(SemanticsMatcher("add tile") { n ->
        listOf(SemanticsProperties.Text, SemanticsProperties.EditableText, SemanticsProperties.ContentDescription).none { it in n.config } &&
            SemanticsActions.OnClick in n.config
    }).onFirst().performClick()
    val request = shadowOf(rule.activity).nextStartedActivityForResult
    rule.runOnUiThread {
        shadowOf(rule.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra(
            MediaResource::class.java.name, arrayListOf(MediaResource(1, "", "", Uri.fromFile(png), png.path, "proof.png", "image/png"))))
    }
}

/** Changes the stub's state while no request is being answered. */
fun <T> AppTest.stub(change: Db.() -> T): T = synchronized(server) { server.db.change() }

/** An order of 明前龙井 250g (seller 张三) by [buyer] (李四 by default) in [status]. */
fun AppTest.teaOrder(status: Int, buyer: Long = 2) = stub {
    val tea = supplies.getValue(71)
    SupplyOrder(id(), tea, buyer, tea.specs[0], 1, "", now()).also { it.status = status; orders[it.id] = it }
}

/** A copy of 张三's 设计店铺logo (id 61) titled [title] in [status], paid when published. */
fun AppTest.req(title: String, status: Int) = stub {
    val logo = reqs.getValue(61)
    Req(id(), 1, logo.rq.copy(title = title), now(), listOf(id(), id(), id())).also {
        it.status = status
        if (status > 0) { it.paidResource = true; it.paidReward = logo.paidReward; it.paidTrade = logo.paidTrade }
        reqs[it.id] = it
    }
}

/** [taker]'s take of [r] in [status]. */
fun AppTest.take(r: Req, status: Int, taker: Long) = stub { Take(id(), r, taker, moneyNet(r), now()).also { it.status = status; takes[it.id] = it } }
