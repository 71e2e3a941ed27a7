/*
 * Outlines a panel whose top edge steps down near the right end. It has a rounded top-left corner,
 * a flat top, a cubic drop by 30% of the height, and then a rounded corner into the right side.
 * Widths over 600px move the curve left and halve the corner radius.
 */
package com.evdelin.gxwall.ui.shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

class PublishCurvedShape : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val width = size.width
        val height = size.height

        // 计算顶部弧线起点
        val arcCenterX = if (width > 600) width * 0.90F else width * 0.95F

        // 控制弧线凹凸程度和限制高度
        val controlOffset = height * 0.2F
        val featherHeight = 0.3F * height

        // 弧线拐弯弧度
        val arcTurnRadius = with(density) {
            val radius: Float = if (width > 600) 10.dp.toPx() else 20.dp.toPx()
            radius
        }

        val curvePath = Path().apply {
            moveTo(0F, arcTurnRadius)    // 左侧起点
            quadraticBezierTo(0F, 0F, arcTurnRadius, 0F) // 左上角
            lineTo(arcCenterX - arcTurnRadius, 0F)  // 弧线开始
            // The end x is capped at width - arcTurnRadius. With width 400, height 100 and a 40px
            // radius, arcCenterX is 380 and the uncapped end is 430, so the curve ends at (360,30)
            // and the next line has zero length.
            cubicTo(arcCenterX + controlOffset, 0F, arcCenterX, featherHeight, minOf(arcCenterX + 0.5F * height, width - arcTurnRadius), featherHeight) // 弧线
            lineTo(width - arcTurnRadius, featherHeight)  // 右上角
            quadraticBezierTo(width, featherHeight, width, arcTurnRadius + featherHeight) // 右上角圆角
            lineTo(width, height) // 底部右下角
            lineTo(0F, height) // 底部左下角
            close()
        }

        return Outline.Generic(curvePath)
    }
}
