/*
 * Badge variants: none, a plain dot, or an Int count.
 */
package com.evdelin.gxwall.ui.components

sealed class TabBadge {
    object None : TabBadge()
    object Dot : TabBadge()          // 小圆点
    data class Count(val count: Int) : TabBadge() // 数字角标
}
