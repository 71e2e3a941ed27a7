// Stand-in for the Matisse picker's screen: lists the device's images and videos from MediaStore, newest
// first, lets the user tick up to maxChooseCount and returns them; the first tile takes a picture through
// MatisseCaptureActivity and returns it.
package github.leavesczy.matisse.internal

import android.Manifest
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.IntentCompat
import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MatisseCapture
import github.leavesczy.matisse.MatisseCaptureContract
import github.leavesczy.matisse.MediaResource
import github.leavesczy.matisse.R

class MatisseActivity : ComponentActivity() {
    private val matisse by lazy { IntentCompat.getParcelableExtra(intent, Matisse::class.java.name, Matisse::class.java)!! }
    private val media = mutableStateListOf<MediaResource>()
    private val selected = mutableStateListOf<MediaResource>()

    private val capture = registerForActivityResult(MatisseCaptureContract()) { it?.let { finishWith(listOf(it)) } }
    private val permissions = registerForActivityResult(RequestMultiplePermissions()) { granted ->
        if (granted.values.any { it }) {
            media.addAll(query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).plus(query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI))
                .sortedByDescending { it.second }.map { it.first })
        } else {
            Toast.makeText(this, R.string.matisse_read_media_permission_denied, Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissions.launch(
            if (Build.VERSION.SDK_INT >= 33) arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
            else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        )
        setContent {
            Column(Modifier.fillMaxSize().background(colorResource(R.color.matisse_main_page_background_color))) {
                Row(Modifier.fillMaxWidth().background(colorResource(R.color.matisse_top_bar_background_color)).padding(16.dp)) {
                    Text(stringResource(R.string.matisse_back), Modifier.clickable { finish() }, color = colorResource(R.color.matisse_top_bar_text_color))
                    Spacer(Modifier.weight(1f))
                    Text(
                        "${stringResource(R.string.matisse_sure)}(${selected.size}/${matisse.maxChooseCount})",
                        Modifier.clickable(enabled = selected.isNotEmpty()) { finishWith(selected.toList()) },
                        color = colorResource(if (selected.isEmpty()) R.color.matisse_sure_text_color_if_disable else R.color.matisse_sure_text_color)
                    )
                }
                // The Matisse library's page lets the user narrow the grid to one album (bucket);
                // this stub offers no such choice and shows every image and video it read in a
                // single grid, so bucketId and bucketName go unused here.
                LazyVerticalGrid(GridCells.Fixed(integerResource(R.integer.matisse_image_span_count))) {
                    item {
                        Box(
                            Modifier.aspectRatio(1f).background(colorResource(R.color.matisse_capture_item_background_color))
                                .clickable { capture.launch(MatisseCapture(matisse.captureStrategy)) },
                            contentAlignment = Alignment.Center
                        ) { Icon(Icons.Filled.Add, null, tint = colorResource(R.color.matisse_capture_item_icon_color)) }
                    }
                    items(media) { item ->
                        val index = selected.indexOf(item)
                        // A tap anywhere on the tile selects or deselects the medium here. The
                        // stub never calls imageEngine.Image, which the Matisse library uses to
                        // draw a medium on its preview page; this stub has no preview page.
                        Box(Modifier.aspectRatio(1f).background(colorResource(R.color.matisse_media_item_background_color)).clickable { toggle(item) }) {
                            matisse.imageEngine.Thumbnail(item)
                            if (item.isVideo) Icon(Icons.Filled.PlayArrow, null, Modifier.align(Alignment.Center), tint = colorResource(R.color.matisse_video_icon_color))
                            Box(Modifier.fillMaxSize().background(colorResource(
                                if (index >= 0) R.color.matisse_media_item_scrim_color_when_selected else R.color.matisse_media_item_scrim_color_when_unselected)))
                            Box(
                                Modifier.align(Alignment.TopEnd).padding(6.dp).size(22.dp)
                                    .background(if (index >= 0) colorResource(R.color.matisse_check_box_circle_fill_color) else Color.Transparent, CircleShape)
                                    .border(1.dp, colorResource(R.color.matisse_check_box_circle_color), CircleShape),
                                contentAlignment = Alignment.Center
                            ) { if (index >= 0) Text("${index + 1}", color = colorResource(R.color.matisse_check_box_text_color)) }
                        }
                    }
                }
            }
        }
    }

    private fun toggle(item: MediaResource) {
        when {
            item in selected -> selected.remove(item)
            selected.size < matisse.maxChooseCount -> selected.add(item)
            else -> Toast.makeText(this, getString(R.string.matisse_limit_the_number_of_media, matisse.maxChooseCount), Toast.LENGTH_SHORT).show()
        }
    }

    private fun finishWith(list: List<MediaResource>) {
        setResult(RESULT_OK, Intent().putParcelableArrayListExtra(MediaResource::class.java.name, ArrayList(list)))
        finish()
    }

    /** Each medium with its modification time. */
    private fun query(table: Uri): List<Pair<MediaResource, Long>> {
        val columns = arrayOf(
            MediaStore.MediaColumns._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.DATE_MODIFIED
        )
        val list = mutableListOf<Pair<MediaResource, Long>>()
        contentResolver.query(table, columns, null, null, null)?.use {
            while (it.moveToNext()) {
                val id = it.getLong(0)
                list += MediaResource(
                    id, it.getString(1).orEmpty(), it.getString(2).orEmpty(), ContentUris.withAppendedId(table, id),
                    it.getString(3).orEmpty(), it.getString(4).orEmpty(), it.getString(5).orEmpty()
                ) to it.getLong(6)
            }
        }
        return list
    }
}
