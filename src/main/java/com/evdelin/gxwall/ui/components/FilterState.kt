/*
 * Keeps the list filter choices and converts the stored price and demand-type labels into values
 * for a query.
 */
package com.evdelin.gxwall.ui.components

data class FilterState(
    var distanceState : DistanceFilterState = DistanceFilterState(),
    var selectedPrice: String? = null, // "min-max" 格式
    var selectedDemandType: String? = null, // "线上单人" 等类型
) {
    // 获取价格范围
    fun getPricePair(): Pair<Float?, Float?> {
        return selectedPrice?.let { priceRange ->
            if (priceRange == "10000以上") {
                10000f to null
            } else {
                priceRange.split("-").let {
                    // Needs the "min-max" form: "50-100" gives 50f to 100f, while text with no
                    // dash or with non-numeric parts throws.
                    it[0].toFloat() to it[1].toFloat()
                }
            }
        } ?: (null to null)
    }
    
    // 获取需求类型值
    fun getDemandType(): String? {
        // Any other label, or null, maps to null.
        return when (selectedDemandType) {
            "线上单人" -> "13"
            "线下单人" -> "23"
            "线上多人" -> "14"
            "线下多人" -> "24"
            else -> null
        }
    }
}
