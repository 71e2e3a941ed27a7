/*
 * Activity Result contract that opens MatisseActivity with a Matisse config and returns the
 * selected MediaResource items as a list. The config goes out and the results come back under
 * extra keys equal to the classes' fully qualified names.
 */
package github.leavesczy.matisse

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.IntentCompat
import github.leavesczy.matisse.internal.MatisseActivity

class MatisseContract : ActivityResultContract<Matisse, List<MediaResource>?>() {

    override fun createIntent(context: Context, input: Matisse): Intent {
        return Intent(context, MatisseActivity::class.java).apply {
            putExtra(Matisse::class.java.name, input)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<MediaResource>? {
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            // IntentCompat reads the typed parcelable list under MediaResource's class name. It
            // returns null when that extra is absent.
            val mediaResourceList = IntentCompat.getParcelableArrayListExtra(
                intent,
                MediaResource::class.java.name,
                MediaResource::class.java
            )
            // An empty list is collapsed to null. Callers therefore see null for a cancel, for
            // missing data and for zero selections alike, and a non-null result always holds at
            // least one item.
            if (mediaResourceList.isNullOrEmpty()) {
                null
            } else {
                mediaResourceList
            }
        } else {
            null
        }
    }

}
