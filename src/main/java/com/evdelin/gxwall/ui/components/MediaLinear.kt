/*
 * Shows each media item of a post as a rounded tile in a vertical stack, with its height set by
 * the item's width-to-height ratio, and opens a full-screen viewer for whichever tile is tapped. A
 * tap stores the item and its type in remembered state and raises a flag. The viewer is composed
 * only while that flag is set, and its dismiss callback clears the flag again.
 */
package com.evdelin.gxwall.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.api.PostMedia

// 动态媒体列表（支持任意数量，自适应高度）
@Composable
fun MediaLinear(mediaList: List<PostMedia>, modifier: Modifier = Modifier,round:Dp=8.dp) {
    // The viewer flag is set to true by a tile tap and reset only by the viewer's dismiss
    // callback.
    var showMediaViewer by remember { mutableStateOf(false) }
    var currentMedia by remember { mutableStateOf<PostMedia?>(null) }
    var currentMediaType by remember { mutableIntStateOf(1) } // 1=图片，其他=视频

    // The gap between items reuses the corner radius value, which the clip below also uses.
    Column(modifier = modifier,verticalArrangement = Arrangement.spacedBy(round)) {
        mediaList.forEach { media ->
            val mediaSize = media.mediaSize.split("*")
            // mediaSize holds "width*height". For example, "1080*720" gives a ratio of 1.5, so
            // aspectRatio makes the tile two thirds as tall as it is wide after the 16dp of
            // padding on each side.
            val ratio = mediaSize[0].toFloat() / mediaSize[1].toFloat()
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .aspectRatio(ratio)
                    .clip(RoundedCornerShape(round))
                    .clickable {
                        // The item and its type are stored before the flag is raised, so the
                        // viewer reads them on the recomposition that the flag triggers.
                        currentMedia = media
                        currentMediaType = media.mediaType
                        showMediaViewer = true
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // Photos (type 1) load their full URL. Every other type loads its thumbnail as a
                // still cover image.
                val url = if (media.mediaType == 1) {
                    media.mediaUrl
                } else {
                    media.mediaThumb
                }
                Image(
                    painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current)
                            .data(url)
                            .crossfade(true)
                            .build()
                    ),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                // The play icon is drawn after the cover so that it sits centred on top of it, and
                // only for items that are not type 1.
                if (media.mediaType != 1) {
                    Image(
                        painter = painterResource(R.drawable.ic_play),
                        contentDescription = "播放视频",
                        modifier = Modifier
                            .size(36.dp)
                            .align(Alignment.Center)
                    )
                }
            }
        }
    }
    // 大图查看
    if (showMediaViewer) {
        // The second argument is true for any type other than 1. The non-null assertion relies on
        // the click handler having set currentMedia before it raised the flag.
        MediaViewer(currentMedia!!.mediaUrl, currentMediaType!=1){
            showMediaViewer = false
        }
    }
}
