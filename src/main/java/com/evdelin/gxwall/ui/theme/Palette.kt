package com.evdelin.gxwall.ui.theme

// The capitalised names some files use; in their own file, as their JVM getters match the lower-case ones'.
val Background = background
val Primary = primary
val PriceColor = priceColor
val TextHint = textHint
val TextPrimary = textPrimary
val TextSecondary = textSecondary
