/*
 * An immutable card value whose data-class equality and copy cover all five fields.
 */
package com.evdelin.gxwall.publish.supply

data class CardData(
    val id: Int,
    val spec: String,
    val name: String,
    val num: String,
    val price: String
)
