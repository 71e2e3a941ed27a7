/*
 * Holds one settings row's title and optional value, with text colors; textColor defaults to
 * textSecondary.
 */
package com.evdelin.gxwall.profile.settings

import androidx.compose.ui.graphics.Color
import com.evdelin.gxwall.ui.theme.textSecondary

data class MenuItem(
    val title: String,
    val value: String? = null,
    val textColor: Color = textSecondary,
    val valueColor: Color? = null
)
