/*
 * Plain data holder for one demand entry's display text fields.
 */
package com.evdelin.gxwall.demand.list

data class DemandItemData(
    val title: String,
    val description: String,
    val budget: String,
    val location: String,
    val date: String
)
