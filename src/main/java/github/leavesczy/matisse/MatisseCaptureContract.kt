/*
 * Activity Result contract that launches MatisseCaptureActivity with a MatisseCapture and returns
 * one captured MediaResource, or null. Each class's fully qualified name is the extra key in both
 * directions, so the activity must read and write under those exact keys.
 */
package github.leavesczy.matisse

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.IntentCompat
import github.leavesczy.matisse.internal.MatisseCaptureActivity

class MatisseCaptureContract : ActivityResultContract<MatisseCapture, MediaResource?>() {

    override fun createIntent(context: Context, input: MatisseCapture): Intent {
        return Intent(context, MatisseCaptureActivity::class.java).apply {
            putExtra(MatisseCapture::class.java.name, input)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): MediaResource? {
        // A cancelled result or a missing intent gives null. An OK result without the extra also
        // ends up null from getParcelableExtra.
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            val key = MediaResource::class.java.name
            IntentCompat.getParcelableExtra(intent, key, MediaResource::class.java)
        } else {
            null
        }
    }

}
