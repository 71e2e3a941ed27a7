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
        // Rounds, then divides by ten. For example, 25.4 becomes "附近2.5km", and a null distance
        // gives null.
        return distance?.let { "附近${round(it) / 10.0}km" }
    }
}
