package unnamed

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.core.content.IntentCompat
import com.evdelin.gxwall.ComponentActivityRule
import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MediaResource
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NineGridImagePickerTest {
    private val activityRule = ComponentActivityRule()
    @get:Rule val chain = activityRule.rule
    private val rule = activityRule.compose

    private fun image(id: Long) = MediaResource(id, "", "", Uri.parse("content://media/$id"), "", "$id.jpg", "image/jpeg")

    @Test
    fun stopsAddingAtMaxNum() {
        var images by mutableStateOf(listOf(image(1)))
        rule.setContent {
            NineGridImagePicker(maxNum = 3, images = images, onImagesSelected = { images = it })
        }
        // The add tile is the last clickable cell, after the first image's remove button.
        rule.onAllNodes(hasClickAction()).onLast().performClick()
        val request = shadowOf(rule.activity).nextStartedActivityForResult.intent
        val matisse = IntentCompat.getParcelableExtra(request, Matisse::class.java.name, Matisse::class.java)!!
        assertEquals(2, matisse.maxChooseCount)

        // The picker hands back more than the free slots: only the first two are added.
        val picked = arrayListOf(image(2), image(3), image(4))
        rule.runOnUiThread {
            shadowOf(rule.activity).receiveResult(request, Activity.RESULT_OK, Intent().putParcelableArrayListExtra(MediaResource::class.java.name, picked))
        }
        rule.waitForIdle()
        assertEquals(listOf(1L, 2L, 3L), images.map { it.id })
        // A full grid has no add tile: only the three remove buttons are left to click.
        rule.onAllNodes(hasClickAction()).assertCountEquals(3)
    }
}
