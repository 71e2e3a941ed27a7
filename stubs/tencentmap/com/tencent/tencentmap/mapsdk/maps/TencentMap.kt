// Stand-in for the Tencent map SDK's TencentMap (a renderer): keeps the camera position, centres it on the
// first fix of the my-location layer, reports taps and camera moves to the app's listeners and snapshots a
// blank bitmap of the view's size.
package com.tencent.tencentmap.mapsdk.maps

import android.graphics.Bitmap
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

class TencentMap internal constructor(private val view: MapView) {
    fun interface OnMapClickListener {
        fun onMapClick(latLng: LatLng)
    }

    interface OnCameraChangeListener {
        fun onCameraChange(cameraPosition: CameraPosition?)
        fun onCameraChangeFinished(cameraPosition: CameraPosition)
    }

    fun interface SnapshotReadyCallback {
        fun onSnapshotReady(snapshot: Bitmap?)
    }

    // Tiananmen, Beijing until a fix arrives
    var cameraPosition = CameraPosition(LatLng(39.908692, 116.397477))
        private set
    private var locationSource: LocationSource? = null
    private var mapClickListener: OnMapClickListener? = null
    private var cameraChangeListener: OnCameraChangeListener? = null
    private var located = false
    private val myLocation = LocationSource.OnLocationChangedListener {
        if (!located) {
            located = true
            moveCamera(LatLng(it.latitude, it.longitude))
        }
    }

    var isMyLocationEnabled = false
        set(value) {
            if (field == value) return
            field = value
            if (value) locationSource?.activate(myLocation) else locationSource?.deactivate()
        }

    fun setLocationSource(source: LocationSource) {
        locationSource = source
        if (isMyLocationEnabled) source.activate(myLocation)
    }

    fun setOnMapClickListener(listener: OnMapClickListener) {
        mapClickListener = listener
    }

    fun setOnCameraChangeListener(listener: OnCameraChangeListener) {
        cameraChangeListener = listener
    }

    fun snapshot(callback: SnapshotReadyCallback, config: Bitmap.Config) =
        callback.onSnapshotReady(Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), config))

    private fun moveCamera(target: LatLng) {
        cameraPosition = CameraPosition(target)
        cameraChangeListener?.onCameraChange(cameraPosition)
        cameraChangeListener?.onCameraChangeFinished(cameraPosition)
    }

    internal fun click(x: Float, y: Float) {
        // a fixed scale of 0.00001 degrees a pixel around the camera target
        val target = cameraPosition.target
        mapClickListener?.onMapClick(LatLng(target.latitude - (y - view.height / 2f) * 1e-5, target.longitude + (x - view.width / 2f) * 1e-5))
    }
}
