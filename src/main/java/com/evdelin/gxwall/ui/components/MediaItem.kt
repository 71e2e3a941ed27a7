/*
 * Holds one grid entry's URL and video flag.
 */
package com.evdelin.gxwall.ui.components

data class MediaItem(
    val url: String,
    val isVideo: Boolean
) {
    /**
     * This sits outside the constructor, so equals, hashCode and copy ignore it.
     */
    var thumb = ""
}
