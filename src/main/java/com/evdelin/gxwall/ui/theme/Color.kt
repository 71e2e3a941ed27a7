/*
 * Holds the app's colours as top-level ARGB values.
 */
package com.evdelin.gxwall.ui.theme

import androidx.compose.ui.graphics.Color

// The app's one palette.
val background = Color(0xFFF5F7FA)
val primary = Color(0xFF006AFF)
val secondary = Color(0xFFE5F1FF)
val textPrimary = Color(0xFF1E2226)
val textSecondary = Color(0xFF494E56)
val textHint = Color(0xFF7A8088)
val textHint2 = Color(0xFFAAAEB3)
val priceColor = Color(0xFFFF4646)
val lineColor = Color(0xFFEEEEEE)
/**
 * This has the same value as background but is a separate value, so either can change alone.
 */
val dividerColor = Color(0xFFF5F7FA)
val orangeColor = Color(0xFFFF7700)
val blueTipBackground = Color(0xFFF2F8FF)
val orangeTipBackground = Color(0xFFFFF4E5)
val bottomBarBackground = Color.White
/**
 * The bottom bar colours alias the base colours, so they follow any change to those.
 */
val bottomBarSelected = primary
val bottomBarUnselected = textHint
val bottomBarBadgeBackground = priceColor
val bottomBarBadgeBorder = Color.White
