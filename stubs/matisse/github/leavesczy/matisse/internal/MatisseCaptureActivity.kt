// Stand-in for the Matisse picker's capture screen: takes a picture with the camera app into a file under the
// cache directory, shared through the FileProvider of the capture strategy's authority, and returns it.
package github.leavesczy.matisse.internal

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.TakePicture
import androidx.core.content.FileProvider
import androidx.core.content.IntentCompat
import github.leavesczy.matisse.FileProviderCaptureStrategy
import github.leavesczy.matisse.MatisseCapture
import github.leavesczy.matisse.MediaResource
import github.leavesczy.matisse.R
import java.io.File

class MatisseCaptureActivity : ComponentActivity() {
    private lateinit var file: File
    private lateinit var uri: Uri

    private val camera = registerForActivityResult(TakePicture()) { taken ->
        if (taken) {
            val picture = MediaResource(System.currentTimeMillis(), "", "", uri, file.absolutePath, file.name, "image/jpeg")
            setResult(RESULT_OK, Intent().putExtra(MediaResource::class.java.name, picture))
        }
        finish()
    }
    private val permission = registerForActivityResult(RequestPermission()) { granted ->
        if (!granted) fail(R.string.matisse_camera_permission_denied)
        else try {
            camera.launch(uri)
        } catch (e: ActivityNotFoundException) {
            fail(R.string.matisse_no_apps_support_take_picture)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val capture = IntentCompat.getParcelableExtra(intent, MatisseCapture::class.java.name, MatisseCapture::class.java)!!
        file = File(externalCacheDir ?: cacheDir, "IMG_${System.currentTimeMillis()}.jpg")
        // Only a FileProviderCaptureStrategy works in this stub: any other CaptureStrategy fails
        // this cast with a ClassCastException, unlike the library, which also offers a
        // MediaStoreCaptureStrategy that saves the picture into MediaStore.
        uri = FileProvider.getUriForFile(this, (capture.captureStrategy as FileProviderCaptureStrategy).authority, file)
        permission.launch(Manifest.permission.CAMERA)
    }

    private fun fail(message: Int) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        finish()
    }
}
