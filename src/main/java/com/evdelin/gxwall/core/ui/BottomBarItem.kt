/*
 * Defines the five bottom navigation tabs in declaration order, each pairing a drawable icon, an
 * optional highlighted icon and a string resource label.
 */
package com.evdelin.gxwall.core.ui

import com.evdelin.gxwall.R

/**
 * BottomNavigationBarItem
 * 底部导航栏 item
 */
enum class BottomBarItem(val icon: Int, val selectedIcon: Int?, val label: Int) {
    Supply(icon = R.drawable.ic_tab_supply, selectedIcon = R.drawable.ic_tab_supply_sel, label = R.string.supply),
    Demand(icon = R.drawable.ic_tab_demand, selectedIcon = R.drawable.ic_tab_demand_sel, label = R.string.demand),
    /**
     * Publish has no selected icon, so any code reading selectedIcon must handle null for this
     * tab.
     */
    Publish(icon = R.drawable.ic_tab_publish, selectedIcon = null, label = R.string.publish),
    Message(icon = R.drawable.ic_tab_message, selectedIcon = R.drawable.ic_tab_message_sel, label = R.string.message),
    Profile(icon = R.drawable.ic_tab_profile, selectedIcon = R.drawable.ic_tab_profile_sel, label = R.string.profile)
}
