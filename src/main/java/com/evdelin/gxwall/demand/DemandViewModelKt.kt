/*
 * Rounds a Double to a given number of decimals by scaling with powers of ten.
 */
@file:JvmName("DemandViewModelKt")

package com.evdelin.gxwall.demand

import kotlin.math.round

fun Double.roundTo(decimals: Int): Double {
    var multiplier = 1.0
    repeat(decimals) { multiplier *= 10 }
    return round(this * multiplier) / multiplier
}
