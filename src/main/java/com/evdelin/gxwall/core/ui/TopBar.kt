/*
 * Draws two top bars, each 44dp tall below the status bar inset, with a back icon and an optional
 * title and background taken from TopBarOptions. TopBar stacks its parts in a Box, so the title is
 * centered on the full width and an optional action text sits at the end. PublishTopBar lays them
 * in a Row: the title follows the back icon, a weighted spacer pushes a text that calls save to
 * the end, and an optional publish button comes last. Neither bar holds state; every tap goes to
 * the caller's lambdas.
 */
package com.evdelin.gxwall.core.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdelin.gxwall.R
import com.evdelin.gxwall.ui.components.ColorButton
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.textSecondary

@Composable
fun TopBar(
    options: TopBarOptions? = null,
    actionText: String? = null,
    onAction: (() -> Unit)? = null,
    onBack: () -> Unit,
) {
    // statusBarsPadding comes before height and background, so the 44dp and the fill cover only
    // the area below the inset. With null options nothing is filled, while a TopBarOptions left at
    // its defaults gives white.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .height(44.dp)
            .background(options?.backgroundColor ?: Color.Unspecified),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(R.drawable.ic_nav_back),
            contentDescription = "返回",
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 12.dp)
                .size(24.dp)
                .noRippleClickable(onClick = onBack)
        )

        // The title is centered in the Box rather than placed after the icon, so it stays centered
        // whatever the icon's width. It shows an empty string when options or title is null.
        Text(
            text = options?.title ?: "",
            modifier = Modifier.align(Alignment.Center),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )

        // The action text is drawn only when actionText is non-null and non-empty. Callers must
        // then pass onAction, since it is dereferenced with !!.
        actionText?.let {
            if (it.isNotEmpty()) Text(
                text = actionText,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(10.dp)
                    .clickable(onClick = onAction!!),
                fontSize = 12.sp,
                fontWeight = FontWeight.W400,
                color = textSecondary
            )
        }
    }
}

@Composable
fun PublishTopBar(
    options: TopBarOptions? = null,
    onBack: () -> Unit,
    save: () -> Unit,
    onPublish: (() -> Unit)? = null,
) {
    // padding(end = 2.dp) comes before background, so the rightmost 2dp strip is left unfilled.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .height(44.dp)
            .padding(end = 2.dp)
            .background(options?.backgroundColor ?: Color.Unspecified),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_nav_back),
            contentDescription = "返回",
            modifier = Modifier
                .padding(start = 12.dp)
                .size(24.dp)
                .noRippleClickable(onClick = onBack)
        )

        Text(
            text = options?.title ?: "",
            modifier = Modifier.padding(start = 6.dp),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )
        // The weight takes all leftover width, which moves the save text and publish button to the
        // end edge.
        Spacer(Modifier.weight(1f))
        Text(
            text = "存草稿",
            modifier = Modifier
                .padding(10.dp)
                .clickable(onClick = save),
            fontSize = 12.sp,
            fontWeight = FontWeight.W400,
            color = textSecondary
        )

        // The publish button is left out entirely when onPublish is null.
        onPublish?.let {
            // The chain sets the width to 68dp and then pads 10dp on each side, so 48dp by 28dp
            // remains inside the padding.
            ColorButton(
                "发布", onPublish,
                modifier = Modifier
                    .width(68.dp)
                    .height(28.dp)
                    .padding(horizontal = 10.dp),
                contentPadding = PaddingValues(0.dp),
                textStyle = TextStyle(
                    fontWeight = FontWeight(600),
                    fontSize = 12.sp
                ),
                shape = RoundedCornerShape(20.dp)
            )
        }
    }
}
