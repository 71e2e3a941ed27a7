/*
 * Shows one piece of media from a URL in a full-screen dialog, choosing between an image loader
 * and an embedded platform video view by isVideo. Nothing is kept between calls, and closing is
 * left to the caller through onDismiss.
 */
package com.evdelin.gxwall.ui.components

import android.net.Uri
import android.widget.MediaController
import android.widget.VideoView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage
import com.evdelin.gxwall.ui.modifier.noRippleClickable

/**
 * Full-screen viewer on black: the image fitted to the screen, or the video playing with the
 * system's media controls. A tap on the black area or back press calls onDismiss.
 */
@Composable
fun MediaViewer(url: String, isVideo: Boolean = false, onDismiss: () -> Unit) {
    // usePlatformDefaultWidth = false lets the dialog span the whole screen width instead of the
    // platform's narrower dialog width.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Box(
            modifier = Modifier.fillMaxSize().background(Color.Black).noRippleClickable(onClick = onDismiss),
            contentAlignment = Alignment.Center
        ) {
            if (isVideo) {
                AndroidView(
                    factory = { context ->
                        VideoView(context).apply {
                            // The controller is anchored to this video view so its play bar is
                            // placed over the video.
                            setMediaController(MediaController(context).also { it.setAnchorView(this) })
                            setVideoURI(Uri.parse(url))
                            // Playback starts only after the source is prepared. The factory runs
                            // once when the view is created, so a later change of url does not
                            // reload it.
                            setOnPreparedListener { start() }
                        }
                    },
                    modifier = Modifier.fillMaxWidth()
                )
            } else {
                // ContentScale.Fit shows the whole image without cropping, leaving the rest of the
                // screen black.
                AsyncImage(model = url, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
            }
        }
    }
}
