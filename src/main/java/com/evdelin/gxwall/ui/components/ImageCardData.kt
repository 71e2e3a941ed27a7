package com.evdelin.gxwall.ui.components

import android.os.Parcelable
import kotlin.math.round

interface ImageCardData : Parcelable {
    val soldCount: Int?
    val rating: Int?
    val distance: Float?
    
    val image: Any?
    val avatar: Any
    val topLeftIcon: Int?
    val title: String
    val userName: String
    val price: Double
    val scale: Double?
    val showPrefix: Boolean
    fun getDistanceText(): String? {
        // The distance is in km, shown with one decimal. For example, 25.44 becomes "附近25.4km",
        // and a null distance gives null.
        return distance?.let { "附近${round(it * 10) / 10.0}km" }
    }
}
