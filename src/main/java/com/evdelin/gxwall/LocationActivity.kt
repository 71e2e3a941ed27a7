/*
 * Shows a Tencent map either to pick a point and return it, or to navigate to a point passed in.
 * In pick mode, map taps and camera stops store the point in myLatLng and reverse-geocode it
 * through the shared result listener. The send button then snapshots the map, uploads the bitmap
 * and finishes with the coordinates, image and address. In nav mode, which a positive latitude
 * extra selects, the button instead opens a sheet that hands the target to an external map app.
 * The activity is also the map's LocationSource: the map calls activate to register its listener,
 * and both location callbacks copy each fix into the cached location before forwarding it.
 */
package com.evdelin.gxwall

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tencent.lbssearch.HttpResponseListener
import com.tencent.lbssearch.TencentSearch
import com.tencent.lbssearch.httpresponse.BaseObject
import com.tencent.lbssearch.`object`.param.Geo2AddressParam
import com.tencent.lbssearch.`object`.result.Geo2AddressResultObject
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.tencentmap.mapsdk.maps.LocationSource
import com.tencent.tencentmap.mapsdk.maps.LocationSource.OnLocationChangedListener
import com.tencent.tencentmap.mapsdk.maps.MapView
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.evdelin.gxwall.core.CommonUploadViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LocationActivity : Hilt_LocationActivity(), LocationSource,
    OnLocationChangedListener, TencentLocationListener {
    /**
     * Target coordinates from the launching intent, 0.0 when absent; openMapApp builds its URIs
     * from these, not from myLatLng.
     */
    private var longitude = 0.0
    private var latitude = 0.0
    private var mapView: MapView? = null
    private var locationManager: TencentLocationManager? = null
    private var locationRequest: TencentLocationRequest? = null
    private var locationChangedListener: OnLocationChangedListener? = null
    private var tencentMap : TencentMap? = null
    private var tvAddress : TextView? = null
    private var tvCity : TextView? = null
    private var rootLayout : FrameLayout? = null
    private var tvSend : TextView? = null
    private var llSend : LinearLayout? = null
    /**
     * Last point chosen by a map tap or a finished camera move; while it is null, send falls back
     * to the camera target.
     */
    private var myLatLng : LatLng?=null
    private  val viewModel: CommonUploadViewModel by viewModels<CommonUploadViewModel>()
    /**
     * Shared reverse-geocode callback for taps and camera stops. In nav mode only the first
     * address that reaches an empty tvAddress is kept and tvCity is left alone; in pick mode each
     * reply overwrites both views, so the latest reply wins.
     */
    private val result = object : HttpResponseListener<BaseObject> {
        override fun onSuccess(i: Int, baseObject: BaseObject) {
            val result = baseObject as Geo2AddressResultObject
            if(isNav && tvAddress!!.text.isEmpty()) {
                tvAddress!!.text = result.result.address
            }else if(!isNav){
                tvAddress?.text = result.result.address
                tvCity?.text = result.result.formatted_addresses.rough
            }
            Log.e("network", result.result.address)
        }

        override fun onFailure(i: Int, s: String?, throwable: Throwable?) {
            Log.e("network", "geo2address failed: $i $s", throwable)
            // The toast goes through runOnUiThread, so it is shown on the main thread whichever
            // thread delivers the failure.
            runOnUiThread {
                Toast.makeText(this@LocationActivity, "地址获取失败", Toast.LENGTH_SHORT).show()
            }
        }
    }
    /**
     * Set only in onCreate, before any map listener is registered; it chooses both the button
     * action and the geocode handling above.
     */
    private var isNav = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra reads as 0.0, which selects the device-location path below.
        latitude = intent.getDoubleExtra("latitude", 0.0)
        longitude = intent.getDoubleExtra("longitude", 0.0)
        setContentView(R.layout.activity_location)
        // Privacy consent and SDK start run before the MapView is constructed further down.
        TencentMapInitializer.setAgreePrivacy(this, true)
        TencentMapInitializer.start(this)
        tvAddress = findViewById(R.id.tvAddress)
        tvCity = findViewById(R.id.tvCity)
        tvSend = findViewById(R.id.tvSend)
        llSend = findViewById(R.id.llSend)
        // Only a strictly positive latitude turns on nav mode: 30.5 does, while 0.0 or a negative
        // value keeps the send button.
        if(latitude > 0){
            tvSend?.text = "导航"
            isNav = true
        }
        rootLayout = findViewById(R.id.mapLayout)
        mapView = MapView(this)
        rootLayout?.addView(mapView)
        tencentMap = mapView?.map
        // Registering this activity as the LocationSource lets the map call activate and
        // deactivate; my-location display is enabled right after.
        tencentMap?.setLocationSource(this)
        tencentMap?.isMyLocationEnabled = true
        val tencentSearch = TencentSearch(this)
        tencentMap?.setOnMapClickListener {
            myLatLng = it
            tencentSearch.geo2address(Geo2AddressParam(it), result)
        }
        tencentMap?.setOnCameraChangeListener(object : TencentMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: CameraPosition?) {
            }

            // Reads the target from the map rather than from the parameter and geocodes it, so
            // after a drag the address follows the new centre.
            override fun onCameraChangeFinished(cameraPosition: CameraPosition) {
                myLatLng = tencentMap!!.cameraPosition.target
                tencentSearch.geo2address(Geo2AddressParam(myLatLng), result)
            }
        })
        // With 0.0 a single device fix is requested; otherwise the intent's coordinates are pushed
        // to the map listener, which is non-null only if activate has already run.
        if(latitude == 0.0) {
            initLocation()
        }else{
            // location is a property initializer, so it already exists when onCreate runs, even
            // though it is declared lower in the class.
            location.longitude = longitude
            location.latitude = latitude
            locationChangedListener?.onLocationChanged(location)
        }
        llSend?.setOnClickListener {
            if(isNav)showMapChooserDialog()
            else {
                send()
            }
        }
    }

    /**
     * Uses myLatLng when a map click or a camera stop has set it, otherwise the current map centre.
     * The result is delivered only after the snapshot upload calls back.
     */
    private fun send(){
        val latLng = myLatLng ?: tencentMap?.cameraPosition?.target ?: return
        // The snapshot bitmap is forced non-null; the image value from the upload callback goes
        // into the result together with the address text shown at that moment.
        tencentMap?.snapshot({
            viewModel.uploadBitmap(it!!) { image->
                val intent = Intent()
                intent.putExtra("latitude", latLng.latitude)
                intent.putExtra("longitude", latLng.longitude)
                intent.putExtra("image", image)
                intent.putExtra("address", tvAddress!!.text.toString())
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }, Bitmap.Config.ARGB_8888)
    }

    /**
     * Each entry launches its app and then dismisses the sheet; the lookups are null-safe, so a
     * layout without one of these ids just leaves that entry without a listener.
     */
    private fun showMapChooserDialog() {
        val dialog = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.dialog_map_chooser, null)

        view.findViewById<TextView>(R.id.gaode)?.setOnClickListener {
            openMapApp("高德地图", "com.autonavi.minimap")
            dialog.dismiss()
        }

        view.findViewById<TextView>(R.id.baidu)?.setOnClickListener {
            openMapApp("百度地图", "com.baidu.BaiduMap")
            dialog.dismiss()
        }

        view.findViewById<TextView>(R.id.tencent)?.setOnClickListener {
            openMapApp("腾讯地图", "com.tencent.map")
            dialog.dismiss()
        }

        dialog.setContentView(view)
        dialog.show()
    }

    private fun openMapApp(appName: String, packageName: String) {
        try {
            val uri = when(appName){
                "百度地图" -> "baidumap://map/navi?location=$latitude,$longitude"
                "腾讯地图" -> "qqmap://map/routeplan?type=drive&to=$latitude,$longitude"
                "高德地图" -> "androidamap://navi?sourceApplication=$packageName&lat=$latitude&lon=$longitude"
                else -> ""
            }
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            // Pinning the package means only that app may handle the Intent, so if it is not
            // installed startActivity throws and the store fallback runs.
            intent.setPackage(packageName)
            startActivity(intent)
        } catch (e: Exception) {
            // 如果未安装地图应用，则跳转到应用商店下载
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (e: ActivityNotFoundException) {
                // 如果没有应用商店也提示用户
                Toast.makeText(this, "请先安装$appName", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Each lifecycle callback is forwarded to the MapView after the superclass call.
     */
    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView?.onDestroy()
    }

    // --------- 定位相关配置 -----------
    // 用于缓存 Location
    private val location = Location("LongPressLocationProvider")
    /**
     * Stores the manager and request in fields so that a later activate can reuse them, then asks
     * for one fix, delivered on the main looper to the TencentLocationListener callback.
     */
    private fun initLocation() {
        // 构造 TencentLocationManager
        val locationManager = TencentLocationManager.getInstance(this)

        // 设置坐标系为 国测局坐标
        locationManager.coordinateType = TencentLocationManager.COORDINATE_TYPE_GCJ02
        this.locationManager = locationManager

        // 创建定位请求
        val locationRequest = TencentLocationRequest.create()

        // 设置定位周期（位置监听器回调周期）
        locationRequest.setInterval(0)

        // 设置定位请求级别
        locationRequest.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA)

        // 设置启用指南针更新
        locationRequest.setAllowDirection(false)

        // 设置启用GPS
        locationRequest.setAllowGPS(true)

        // 设置是否允许返回室内定位结果
        locationRequest.setIndoorLocationMode(false)
        this.locationRequest = locationRequest

        if (locationManager != null && locationRequest != null) {
            // 单次定位
            locationManager.requestSingleFreshLocation(
                locationRequest, this,
                Looper.getMainLooper()
            )
        }
    }

    /**
     * Map-side callback: it mirrors the fix into the cached location and passes that object to the
     * listener the map registered.
     */
    override fun onLocationChanged(tencentLocation: Location) {
        // 回调定位结果
        location.latitude = tencentLocation.latitude
        location.longitude = tencentLocation.longitude
        location.accuracy = tencentLocation.accuracy.toFloat()
        locationChangedListener?.onLocationChanged(location)
    }

    /**
     * Keeps the map's listener; updates are requested only if initLocation has already set
     * locationManager, otherwise ret is null and is logged as such.
     */
    override fun activate(onLocationChangedListener: OnLocationChangedListener) {
        // 开始定位
        this.locationChangedListener = onLocationChangedListener
        val ret = locationManager?.requestLocationUpdates(
            locationRequest, this,
            Looper.myLooper()
        )
        Log.e("network", "error = $ret")
    }

    /**
     * Clearing all three fields stops any further forwarding, and a later activate requests
     * nothing until initLocation runs again.
     */
    override fun deactivate() {
        // 停止定位
        locationManager?.removeUpdates(this)
        locationManager = null
        locationRequest = null
        locationChangedListener = null
    }

    /**
     * Copies the fix into the cached Location before forwarding it. Failed fixes are skipped.
     */
    override fun onLocationChanged(
        tencentLocation: TencentLocation?,
        errorCode: Int,
        reason: String?
    ) {
        // The cached location keeps its previous values when a fix is dropped here.
        if (errorCode != TencentLocation.ERROR_OK || tencentLocation == null) {
            Log.e("network", "location error = $errorCode $reason")
            return
        }

        // 回调定位结果
        location.latitude = tencentLocation.latitude
        location.longitude = tencentLocation.longitude
        location.accuracy = tencentLocation.accuracy.toFloat()
        locationChangedListener?.onLocationChanged(location)
    }

    /**
     * Status changes from the location SDK are ignored.
     */
    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {

    }
}
