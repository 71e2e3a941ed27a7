/*
 * Draws a commission item's post thumbnail as a small square image loaded asynchronously with
 * Coil, showing a grey placeholder shape until the image arrives and then cross-fading it in.
 */
package com.evdelin.gxwall.profile.commissionsum

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.api.CommissionItem
import com.evdelin.gxwall.ui.theme.Background

internal class CommissionItemImage(private val item: CommissionItem) {
    @Composable
    operator fun ColumnScope.invoke() {
        val context = LocalContext.current
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(item.postThumb)
                .crossfade(true)
                .placeholder(R.drawable.shape_grey_bg)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .padding(4.dp)
                .aspectRatio(1f)
                .background(Background)
                .clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop
        )
    }
}
