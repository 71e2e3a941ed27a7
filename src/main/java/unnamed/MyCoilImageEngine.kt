/*
 * Supplies a Matisse ImageEngine that draws media with Coil's AsyncImage, giving grid thumbnails
 * and full previews. Thumbnail crops to fill its cell. For videos it first loads a frame bitmap on
 * the IO dispatcher and hands that bitmap to Coil, while other media go to Coil by uri. Image
 * fills the width and lets non-video images scroll vertically. The engine holds no state, so it is
 * made Parcelable by writing one int and rebuilding a fresh instance.
 */
package unnamed

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import github.leavesczy.matisse.ImageEngine
import github.leavesczy.matisse.MediaResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MyCoilImageEngine : ImageEngine {

    @Composable
    override fun Thumbnail(mediaResource: MediaResource) {
        if (mediaResource.isVideo()) {
            val context = LocalContext.current
            // This state is not keyed on the uri, so after a uri change the old frame stays shown
            // until the new one arrives. It starts null, so AsyncImage gets a null model and draws
            // nothing until the first frame is loaded.
            val thumbnail = remember { mutableStateOf<Bitmap?>(null) }
            // Extract a video frame off the main thread and show it once available
            LaunchedEffect(mediaResource.uri) {
                // The effect is keyed on the uri, so a new uri cancels the pending load and starts
                // another. The bitmap is assigned after withContext returns to the effect's own
                // context.
                thumbnail.value = withContext(Dispatchers.IO) {
                    getVideoFrame(context, mediaResource.uri)
                }
            }
            AsyncImage(
                model = thumbnail.value,
                contentDescription = mediaResource.name,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        } else {
            AsyncImage(
                model = mediaResource.uri,
                contentDescription = mediaResource.name,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }


    @Composable
    override fun Image(mediaResource: MediaResource) {
        if (mediaResource.isVideo()) {
            Log.e("Matisse", "uri = ${mediaResource.uri}")
            AsyncImage(
                model = mediaResource.uri,
                contentDescription = mediaResource.name,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        } else {
            // The vertical scroll lets an image scaled to full width but taller than the screen be
            // viewed whole. The video branch has no such scroll.
            AsyncImage(
                model = mediaResource.uri,
                contentDescription = mediaResource.name,
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(state = rememberScrollState()),
                contentScale = ContentScale.FillWidth
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This int carries no data, but createFromParcel must read it back so that reads match
        // writes.
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<MyCoilImageEngine> {

        override fun createFromParcel(parcel: Parcel): MyCoilImageEngine {
            // The value is ignored because the engine has no fields to restore.
            parcel.readInt()
            return MyCoilImageEngine()
        }

        override fun newArray(size: Int): Array<MyCoilImageEngine?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MyCoilImageEngine> = Creator()

    }

}
