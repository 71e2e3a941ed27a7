/*
 * Models one supply listing with its poster, price, sales count, seller and distance; every field
 * has a default, and scale is recomputed from posterSize on each read.
 */
package com.evdelin.gxwall.core.api

data class SupplyItem(
    val exposition: String = "",
    val posterSize: String = "",
    val posterUrl: String = "",
    val priceShow: Double = 0.0,
    val sellCount: Int = 0,
    val seller: MemberVO = MemberVO(),
    val sellerId: Long = 0L,
    val supplyId: Long = 0L,
    val title: String = "",
    val distance: Float = 0f
) {
    // Width-to-height ratio parsed from a "w*h" poster size, rounded to one decimal; 1.0 if absent
    val scale: Double get() {
        if (posterSize.isNotEmpty()) {
            val sizes = posterSize.split("*")
            // Other part counts, such as "300" or "3*2*1", also fall back to 1.0.
            if (sizes.size == 2) {
                val w = java.math.BigDecimal(sizes[0])
                val h = java.math.BigDecimal(sizes[1])
                // E.g. "300*200" gives 1.5.
                return w.divide(h, 1, java.math.RoundingMode.HALF_UP).toDouble()
            }
        }
        return 1.0
    }
}
