/*
 * Draws a small bubble: a dark rounded surface holding shared content, with a black downward
 * triangle below it that moves sideways to follow the icon's x position. The caller owns
 * `iconPosition`, and its value is read during composition, so changing it redraws this content
 * and moves the triangle.
 */
package com.evdelin.gxwall.profile.withdraw

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdelin.gxwall.publish.demand.pxToDp
import com.evdelin.gxwall.ui.theme.textPrimary

@Composable
internal fun WithdrawIconContent(iconPosition: MutableState<Offset>) {
    Column(modifier = Modifier.wrapContentSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Surface(modifier = Modifier
            .padding(horizontal = 12.dp)
            .wrapContentSize(), shape = RoundedCornerShape(4.dp), color = textPrimary) {
            `ComposableSingletons$WithdrawScreenKt`.`lambda-1`()
        }
        val context = LocalContext.current
        // Reads the icon's x in pixels and passes it through pxToDp with the current context, so
        // the triangle's offset is given in dp.
        val iconX = pxToDp(context, iconPosition.value.x).dp
        // Downward-pointing triangle aligned with the icon's x position
        Canvas(modifier = Modifier
            .size(width = 10.dp, height = 6.dp)
            .offset(x = iconX, y = 0.dp)) {
            val path = Path().apply {
                moveTo(0f, 0f)
                // The tip sits at half the width and the full height, which is (5dp, 6dp) for a
                // 10x6 dp box, and the two top corners form the base.
                lineTo(size.width / 2, size.height)
                lineTo(size.width, 0f)
                close()
            }
            drawPath(path, Color.Black)
        }
    }
}
