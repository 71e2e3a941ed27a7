// Stand-in for the Tencent map SDK's MapView (a renderer): a blank view holding one TencentMap, which a tap
// reports the point under it to; the lifecycle calls have nothing to start or stop but the location layer.
package com.tencent.tencentmap.mapsdk.maps

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.MotionEvent
import android.view.View

class MapView(context: Context) : View(context) {
    val map = TencentMap(this)

    init {
        setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP) map.click(event.x, event.y)
        return true
    }

    fun onStart() {}

    fun onResume() {}

    fun onPause() {}

    fun onDestroy() {
        map.isMyLocationEnabled = false
    }
}
