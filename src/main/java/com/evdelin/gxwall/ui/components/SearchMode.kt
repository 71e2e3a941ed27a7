/*
 * Two-state mode flag with values DISPLAY and INPUT.
 */
package com.evdelin.gxwall.ui.components

enum class SearchMode {
    DISPLAY,
    INPUT
}
