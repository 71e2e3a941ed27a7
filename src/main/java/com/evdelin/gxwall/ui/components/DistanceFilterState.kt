/*
 * Holds a distance filter's region and distance choices, with the selected names kept as Compose
 * state so composables that read them recompose on change. Choosing a distance ending in "km"
 * clears every region name and code, and getDistanceFloat turns that choice into a number.
 */
package com.evdelin.gxwall.ui.components

import androidx.compose.runtime.mutableStateOf

import com.evdelin.gxwall.core.location.LocationData

data class DistanceFilterState(
    var location: String = "",
    var locationData: LocationData? = null,
) {
    /**
     * These codes are plain fields, not Compose state, so changing them alone triggers no
     * recomposition. Like all body properties, they are left out of the data class equals,
     * hashCode and copy.
     */
    var selectProvinceCode: String? = null
    var selectCityCode: String? = null
    var selectAreaCode: String? = null

    // 使用 Compose 状态管理
    private val _selectedProvince = mutableStateOf("")
    private val _selectedCity = mutableStateOf("")
    private val _selectedArea = mutableStateOf("")
    private val _selectedDistance = mutableStateOf<String>("不限")

    // 提供Compose友好的getter和setter
    var selectedProvince: String
        get() = _selectedProvince.value
        set(value) {
            _selectedProvince.value = value
        }

    var selectedCity: String
        get() = _selectedCity.value
        set(value) {
            _selectedCity.value = value
        }

    var selectedArea: String
        get() = _selectedArea.value
        set(value) {
            _selectedArea.value = value
        }

    var selectedDistance: String
        get() = _selectedDistance.value
        set(value) {
            // A distance in km replaces any region selection
            if (value.endsWith("km")) {
                selectedProvince = ""
                selectedCity = ""
                selectedArea = ""

                selectProvinceCode = null
                selectCityCode = null
                selectAreaCode = null
            }
            _selectedDistance.value = value
        }

    /**
     * Strips the two-character "km" suffix and parses the rest: "5km" gives 5.0f, the default "不限"
     * gives null, and a non-numeric prefix makes toFloat throw NumberFormatException.
     */
    fun getDistanceFloat(): Float? {
        if (selectedDistance.endsWith("km")) {
            val distStr = selectedDistance.substring(0, selectedDistance.length - 2)
            return distStr.toFloat()
        }

        return null
    }
}
