/*
 * Declares a singleton that inherits SlideVerticallyStyle and adds nothing of its own.
 */
package com.evdelin.gxwall.publish

import com.evdelin.gxwall.ui.style.SlideVerticallyStyle

object PublishStyle : SlideVerticallyStyle()
