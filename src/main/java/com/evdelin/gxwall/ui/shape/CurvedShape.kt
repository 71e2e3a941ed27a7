/*
 * Outlines a shape with one rounded top corner and an S-curve running from the top edge down to
 * the bottom edge near mid-width. Position decides which side of the curve is filled.
 * layoutDirection is not used.
 */
package com.evdelin.gxwall.ui.shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

class CurvedShape(private val position: Position = Position.Left) : Shape {

    /**
     * Left fills from the left edge to the curve; Right fills from the curve to the right edge.
     */
    enum class Position {
        Left,
        Right
    }

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val width = size.width
        val height = size.height

        // 计算顶部弧线中点
        val arcCenterX = width * 0.5F - 50

        // 是否是左侧弧线
        val arcLeftSide = position == Position.Left

        // 控制弧线凹凸程度和限制高度
        val controlOffset = height * 0.2F
        // With height 100 this is 50, so the curve meets the bottom edge 50px right of arcCenterX
        // for Left, or 50px left of it for Right.
        val featherHeight = 0.5F * height

        // 弧线拐弯弧度
        val arcTurnRadius = with(density) {
            val radius: Float = 20.dp.toPx()
            radius
        }

        val curvePath = Path().apply {
            if (arcLeftSide) {
                // 顶部 -> 左上角 -> 弧线中心 -> 底部 -> 闭合
                moveTo(0F, arcTurnRadius)
                quadraticBezierTo(0F, 0F, arcTurnRadius, 0F)
                lineTo(arcCenterX - arcTurnRadius, 0F)
                // With width 400, height 100 and a 40px radius, arcCenterX is 150, so this curve
                // runs from (110,0) to (200,100).
                cubicTo(arcCenterX + controlOffset, 0F, arcCenterX, height, arcCenterX + featherHeight, height)
                lineTo(0F, height)
                close()
            } else {
                // 底部 -> 弧线中心  -> 弧线开始 -> 右上角 ->  右边中心 -> 闭合
                moveTo(arcCenterX - featherHeight, height)
                // In the same example this runs from (100,100) up to (190,0), mirroring the Left
                // curve about arcCenterX.
                cubicTo(arcCenterX, height, arcCenterX - controlOffset, 0F, arcCenterX + arcTurnRadius, 0F)
                lineTo(width - arcTurnRadius, 0F)
                quadraticBezierTo(width, 0F, width, arcTurnRadius)
                lineTo(width, height)
                close()
            }
        }

        return Outline.Generic(curvePath)
    }
}
