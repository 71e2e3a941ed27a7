/*
 * A Compose picker that shows selected media in a three-column grid and adds an "add" tile while
 * fewer than maxNum items are chosen. It keeps no selection state of its own: it reads `images`
 * and reports each change through onImagesSelected, so the caller must store the new list and pass
 * it back in. Tapping the add tile opens the Matisse picker through an activity-result launcher,
 * and the returned items are appended up to maxNum. Video items show a frame taken on the IO
 * dispatcher by getVideoFrame, with a play icon on top, and each tile gets a remove button while
 * enabled.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.evdelin.gxwall.R
import github.leavesczy.matisse.FileProviderCaptureStrategy
import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MatisseContract
import github.leavesczy.matisse.MediaResource
import github.leavesczy.matisse.MediaType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun NineGridImagePicker(
    modifier: Modifier = Modifier,
    maxNum: Int = 3 * 3,
    images: List<MediaResource> = emptyList(),
    enabled: Boolean = true,
    onImagesSelected: (List<MediaResource>) -> Unit
) {
    // 使用rememberLauncherForActivityResult来启动媒体选择器
    val mediaPickerLauncher = rememberLauncherForActivityResult(
        contract = MatisseContract() // 使用Matisse库提供的Contract
    ) { result ->
        if (result != null && result.isNotEmpty()) {
            // Picked items are appended in the order the picker returns them, and any past maxNum
            // are dropped. For example, with 7 images and maxNum 9, a 3-item result keeps only the
            // first 2.
            var list = images
            for (s in result) {
                if (list.size < maxNum) {
                    list = list + s
                }
            }
            // This runs only for a non-empty result, so a cancelled or empty pick leaves the
            // caller's list unchanged.
            onImagesSelected(list)
        }
    }
    // null marks the add tile and is appended only while there is room. With 4 images the grid
    // gets 5 cells; with 9 images it gets 9 cells and no add tile.
    val showImages = if (images.size < maxNum) images + null else images
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .heightIn(max = 360.dp),
    ) {
        // The caller's modifier is applied to the grid, while the surrounding Box always fills the
        // width and caps the height at 360dp.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The null cell is always last, so a real image's index here equals its position in
            // images, which the remove button depends on.
            itemsIndexed(showImages) { index, image ->
                if (image == null) {
                    // 如果是null，显示一个图标
                    if (enabled) {
                        // When disabled, the null cell draws nothing but still takes a grid slot.
                        Image(
                            painter = painterResource(id = R.drawable.ic_add_full),
                            contentDescription = null,
                            modifier = Modifier
                                .aspectRatio(1f)
                                .clickable {
                                    // maxChooseCount is the remaining capacity, and it is at least
                                    // 1 here because the add tile only exists while images.size is
                                    // below maxNum.
                                    mediaPickerLauncher.launch(
                                        Matisse(
                                            maxChooseCount = maxNum - images.size, /*最大可选择的图片张数*/
                                            imageEngine = MyCoilImageEngine(),
                                            /*图片加载引擎*/
                                            mediaType = MediaType.ImageAndVideo,
                                            /*可选择的媒体类型：图片和视频*/
                                            captureStrategy = FileProviderCaptureStrategy(authority = "com.evdelin.gxwall")
                                            /*拍摄策略，authority为FileProvider的android:authorities*/
                                        )
                                    )
                                },
                        )
                    }
                } else {
                    // 如果不是null，显示选中的图片
                    Box(
                        modifier = Modifier
                            .aspectRatio(1f)
                            .clip(RoundedCornerShape(8.dp)),
                    ) {
                        val context = LocalContext.current
                        // bitmap starts as null, so the tile first loads image.path through Coil
                        // and switches to the extracted frame once it arrives.
                        if (image.isVideo()) {
                            var bitmap by remember {
                                mutableStateOf<Bitmap?>(
                                    null
                                )
                            }
                            // Keying on the uri makes the frame extraction run again if this
                            // tile's item changes.
                            LaunchedEffect(key1 = image.uri) {
                                // MediaMetadataRetriever does blocking I/O, so the work runs on
                                // the IO dispatcher instead of the composition thread.
                                bitmap = withContext(Dispatchers.IO) {
                                    getVideoFrame(context, image.uri)
                                }
                            }
                            // If getVideoFrame returns null, Coil keeps loading from image.path.
                            Image(
                                painter = rememberAsyncImagePainter(
                                    model = ImageRequest.Builder(context).data(bitmap ?: image.path)
                                        .crossfade(true).build()
                                ),
                                contentDescription = "Selected Image",
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                            Image(
                                painter = painterResource(id = R.drawable.ic_play),
                                contentDescription = null,
                                modifier = Modifier.align(Alignment.Center)
                            )
                        } else {
                            Image(
                                painter = rememberAsyncImagePainter(
                                    model = ImageRequest.Builder(context).data(image.path)
                                        .crossfade(true).build()
                                ),
                                contentDescription = "Selected Image",
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                        }
                        if (enabled) {
                            // 显示删除按钮
                            Image(
                                painter = painterResource(id = R.drawable.ic_image_remove),
                                contentDescription = null,
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .clickable {
                                        // Removal is by position, not by equality, so when the
                                        // list holds duplicates only the tapped tile is removed.
                                        onImagesSelected(images.filterIndexed { i, _ -> i != index })
                                    },
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Returns one frame of the video at uri, or null if setting the source or grabbing the frame
 * throws. The no-argument getFrameAtTime leaves the frame position to the retriever.
 */
fun getVideoFrame(context: Context, uri: Uri): Bitmap? {
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(context, uri)
        // 获取视频的一帧
        retriever.getFrameAtTime()
    } catch (e: Exception) {
        null
    } finally {
        // Release runs on both the success path and the failure path, which frees the retriever's
        // native resources.
        retriever.release()
    }
}
