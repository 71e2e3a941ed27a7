/*
 * Horizontal slide style with an empty exclusion list, so every transition it supplies animates.
 */
package com.evdelin.gxwall.ui.style

object CommonSlideHorizontallyStyle : SlideHorizontallyStyle()
