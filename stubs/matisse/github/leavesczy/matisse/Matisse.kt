// Stand-in for the Matisse picker's API (io.github.leavesczy:matisse is not served): the requests that
// MatisseContract and MatisseCaptureContract hand to the stand-in's screens, and the pieces they name.
package github.leavesczy.matisse

import android.os.Parcelable
import androidx.compose.runtime.Composable
import kotlinx.parcelize.Parcelize

/** Pick up to maxChooseCount media of mediaType; the picker's first tile takes a picture by captureStrategy. */
@Parcelize
data class Matisse(
    val maxChooseCount: Int,
    val imageEngine: ImageEngine,
    val mediaType: MediaType,
    val captureStrategy: CaptureStrategy
) : Parcelable

@Parcelize
data class MatisseCapture(val captureStrategy: CaptureStrategy) : Parcelable

enum class MediaType { ImageAndVideo }

interface CaptureStrategy : Parcelable

/** The picture is written to a file that the FileProvider of authority shares with the camera app. */
@Parcelize
data class FileProviderCaptureStrategy(val authority: String) : CaptureStrategy

/** Draws a medium: a grid cell (Thumbnail) or the whole medium (Image). */
interface ImageEngine : Parcelable {
    @Composable
    fun Thumbnail(mediaResource: MediaResource)

    @Composable
    fun Image(mediaResource: MediaResource)
}
