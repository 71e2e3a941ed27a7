/*
 * Plain data pairing a menu title with an Int icon value.
 */
package com.evdelin.gxwall.profile

data class MenuItem(val title: String, val icon: Int)
