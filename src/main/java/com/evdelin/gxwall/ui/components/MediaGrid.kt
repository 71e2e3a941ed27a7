/*
 * Lays out media items in a three-column scrolling grid of square cells: a thumbnail with a play
 * icon for videos, and a cropped image for pictures. Each cell keeps its own remembered flag.
 * Tapping the cell sets the flag, which composes MediaViewer for that URL until the viewer's
 * callback clears it.
 */
package com.evdelin.gxwall.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.evdelin.gxwall.R

@Composable
fun MediaGrid(mediaList: List<MediaItem>, modifier: Modifier) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        modifier = modifier
    ) {
        // Items are keyed by position only, so the remembered flags follow the index rather than
        // the item if the list changes.
        items(mediaList.size) { index ->
            if (mediaList[index].isVideo) {
                VideoItem(mediaList[index].url, mediaList[index].thumb)
            } else {
                ImageItem(mediaList[index].url)
            }
        }
    }
}

@Composable
fun ImageItem(imageUrl: String) {
    // The flag survives recomposition, but it is lost once the lazy grid disposes this cell.
    var showZoomable by remember { mutableStateOf(false) }
    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = Modifier
            .aspectRatio(1f)
            .clickable { showZoomable = true },
        contentScale = ContentScale.Crop
    )
    // MediaViewer is composed alongside the tile rather than replacing it.
    if (showZoomable) {
        MediaViewer(imageUrl) { showZoomable = false }
    }
}

@Composable
fun VideoItem(videoUrl: String, thumb: String) {
    var showPlayer by remember { mutableStateOf(false) }
    // The whole box takes the click, so taps on the play icon also open the player.
    Box(modifier = Modifier
        .aspectRatio(1f)
        .clickable { showPlayer = true }
    ) {
        AsyncImage(
            model = thumb,
            contentDescription = "Video Thumbnail",
            modifier = Modifier.fillMaxSize()
        )
        // The Box draws later children on top, so the icon sits centred over the thumbnail.
        Image(
            painter = painterResource(id = R.drawable.ic_play),
            contentDescription = null,
            modifier = Modifier.align(
                Alignment.Center
            )
        )
    }
    if (showPlayer) {
        // Unlike ImageItem, this passes true and the video URL, not the thumbnail.
        MediaViewer(videoUrl, true) { showPlayer = false }
    }
}
