/*
 * Builds a 48 dp top bar row with a back icon, a tappable search field, and share and report
 * icons. Each element is wired to its own caller-supplied callback, so the bar holds no state and
 * delegates every action to the caller.
 */
package com.evdelin.gxwall.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evdelin.gxwall.R
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.textHint

@Composable
fun DetailTopBar(onBackClick: () -> Unit, onShareClick: () -> Unit, onReportClick: () -> Unit, onSearchClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_nav_back),
            contentDescription = "返回",
            modifier = Modifier
                .padding(end = 4.dp)
                .size(24.dp)
                .noRippleClickable(onClick = onBackClick)
        )

        // weight(1f) gives the search field all the width the fixed icons leave. On a 360 dp
        // screen, 360 minus 32 dp of row padding, 28 for back, 40 for share and 32 for report
        // leaves 228 dp, and its outer 4 dp padding on each side shrinks the box to 220 dp.
        // Modifiers apply in order, so the rounded background and the click handler cover the box
        // inside that outer padding. The second padding only insets the image and hint text.
        Row(
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .weight(1f)
                .height(40.dp)
                .background(color = background, shape = RoundedCornerShape(8.dp))
                .noRippleClickable(onClick = onSearchClick)
                .padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The search image has no description. The row shows only hint text and takes no typed
            // input, so tapping anywhere on it just calls onSearchClick.
            Image(painterResource(R.drawable.ic_search_gray), contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .size(18.dp)
            )

            Text("搜索更多需求", style = TextStyle(
                color = textHint,
                fontSize = 14.sp
            ))
        }

        Icon(
            painter = painterResource(R.drawable.ic_share),
            contentDescription = "分享",
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .size(24.dp)
                .noRippleClickable(onClick = onShareClick)
        )

        Icon(
            painter = painterResource(R.drawable.ic_report),
            contentDescription = "举报",
            modifier = Modifier
                .padding(start = 8.dp)
                .size(24.dp)
                .noRippleClickable(onClick = onReportClick)
        )
    }
}
