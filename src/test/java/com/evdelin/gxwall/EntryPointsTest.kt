/*
 * Drives the app through its other entry points rather than the launcher, all as seed member 10002
 * against the stub server. The class-level intent sends the deep link for supply 71 straight to
 * MainActivity, while the other tests start DetailActivity, LocationActivity or PostPageActivity
 * themselves with ActivityScenario and read back what they set as their result. Each test waits by
 * polling through await, since answers come back from the stub server on other threads.
 */
package com.evdelin.gxwall

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.google.gson.Gson
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.qcloud.tuikit.tuichat.bean.CustomPostLinkMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The other ways in: deep links into MainActivity and DetailActivity, and the two pickers the chat opens. */
class EntryPointsTest : AppTest(member = "10002", start = Intent(Intent.ACTION_VIEW, Uri.parse("gxwall://supply_detail_screen/71"))) {
    /**
     * Polls up to 100 times with 100 ms sleeps, so about 10 s plus idle time, and fails with a
     * dump of every window so the log shows what was on screen instead.
     */
    private fun await(what: String = "", condition: () -> Boolean) {
        repeat(100) { rule.waitForIdle(); if (condition()) return; Thread.sleep(100) }
        throw AssertionError("$what not met in 10 s:\n" + dump())
    }

    /**
     * fetchSemanticsNodes returns an empty list when nothing matches, so a missing text only means
     * another round rather than an immediate failure.
     */
    private fun awaitText(text: String) = await(text) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun supplyDetailDeepLinkOpensThatSupply() = awaitText("今年春茶，产地直发。")

    @Test
    fun detailActivityDeepLinkShowsTheCreateOrderScreenOfItsSupply() {
        // Reads the seed data while holding the server object's monitor; getValue throws if supply
        // 71 is missing, and first throws if it has no spec named 500g.
        val spec = synchronized(server) { server.db.supplies.getValue(71).specs.first { it.name == "500g" }.specificationId }
        // setClass makes the view intent explicit, so DetailActivity gets the deep link whatever
        // activities would otherwise match it.
        ActivityScenario.launch<DetailActivity>(Intent(Intent.ACTION_VIEW, Uri.parse("gxwall://supply_create_order_screen/71/$spec"))
            .setClass(app, DetailActivity::class.java))
        awaitText("去支付")
        // The amount the create-order screen is expected to show for the 500g spec.
        awaitText("￥128.0")
    }

    @Test
    fun locationActivityInPickingModeReturnsThePickedAddress() {
        // Feeds a GPS fix through Robolectric's LocationManager shadow before the activity starts,
        // stamped with the current time.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9055; longitude = 116.3976; time = System.currentTimeMillis() })
        val scenario = ActivityScenario.launchActivityForResult(LocationActivity::class.java)
        var address = ""
        // onActivity runs on the main thread, so the address is copied out into a local and
        // checked on the test thread.
        await("the address") { scenario.onActivity { address = it.findViewById<TextView>(R.id.tvAddress)!!.text.toString() }; address.isNotEmpty() }
        scenario.onActivity { it.findViewById<View>(R.id.llSend)!!.performClick() }
        // isFinishing turning true is the sign that the activity has called finish, after which
        // its result can be read.
        await("the result") { var done = false; scenario.onActivity { done = it.isFinishing }; done }
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        assertEquals(address, scenario.result.resultData.getStringExtra("address"))
        // Latitude 39.9055 with a 0.001 tolerance matches the simulated fix, not some other point.
        assertEquals(39.9055, scenario.result.resultData.getDoubleExtra("latitude", 0.0), 0.001)
    }

    /**
     * The expected latitude 39.9087 differs from the other test's fix, 39.9055, by 0.0032, which
     * is more than the 0.001 tolerance, so a leftover fix would fail this test.
     */
    @Test
    fun locationActivityWithoutAFixSendsTheMapCentre() {
        // the location stand-in is a singleton that would keep an earlier test's context and fix
        TencentLocationManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val scenario = ActivityScenario.launchActivityForResult(LocationActivity::class.java)
        scenario.onActivity { it.findViewById<View>(R.id.llSend)!!.performClick() }
        await("the result") { var done = false; scenario.onActivity { done = it.isFinishing }; done }
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        assertEquals(39.9087, scenario.result.resultData.getDoubleExtra("latitude", 0.0), 0.001)
    }

    @Test
    fun postPageActivityReturnsTheChosenPostAsTheChatReadsIt() {
        // chatId is the only extra the picker gets here.
        val scenario = ActivityScenario.launchActivityForResult<PostPageActivity>(Intent(app, PostPageActivity::class.java).putExtra("chatId", "1"))
        awaitText("二手自行车")
        // Every listed post has its own send button, so the match is narrowed to the one that has
        // the wanted title as a sibling.
        rule.onNode(hasText("发送") and hasAnySibling(hasText("二手自行车"))).performClick()
        await("the result") { var done = false; scenario.onActivity { done = it.isFinishing }; done }
        // The post extra is JSON; decoding it into the chat's own message type checks that the
        // chat can read it.
        val post = Gson().fromJson(scenario.result.resultData.getStringExtra("post"), CustomPostLinkMessage.PostLinkMessageVo::class.java)
        assertEquals(72L, post.id)
        assertEquals("二手自行车", post.title)
    }
}
