/*
 * Wraps the Tencent location SDK behind one listener that turns its callbacks into LocationState
 * values delivered through a Flow. startLocation checks runtime permissions and enabled providers,
 * then initLocationManager sets the privacy flag once and builds a new manager and request, and
 * the SDK is asked for either one fresh fix or repeated updates. onLocationChanged validates each
 * result, maps it to LocationData, and in single mode calls stopLocation, which removes the
 * listener and clears the manager and request so the next start rebuilds them. isSingleLocation
 * and the two nullable SDK fields are shared across these steps and are set only by
 * initLocationManager and stopLocation.
 */
package com.evdelin.gxwall.core.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * 腾讯定位服务管理器
 * 
 * 封装腾讯定位SDK的功能，提供位置信息获取服务
 * 实现TencentLocationListener接口以接收位置更新通知
 * 支持单次定位和连续定位
 */
class LocationManager @Inject constructor(
    @ApplicationContext private val context: Context
) : TencentLocationListener {
    
    /**
     * 位置管理器实例
     * 用于控制定位服务的基本操作
     */
    private var locationManager: TencentLocationManager? = null
    
    /**
     * 定位请求参数
     */
    private var locationRequest: TencentLocationRequest? = null

    /**
     * 位置状态流
     * 通过Channel实现位置状态的异步传递
     * 使用Flow提供响应式的数据流
     */
    private val _locationState = Channel<LocationState>()
    /**
     * The channel has default capacity, so each trySend succeeds only while a collector is
     * suspended waiting; otherwise the state is dropped rather than buffered, and receiveAsFlow
     * hands each value to just one collector.
     */
    val locationState: Flow<LocationState> = _locationState.receiveAsFlow()

    /**
     * SDK初始化标志
     * 确保只初始化一次
     */
    private var isInitialized = false

    /**
     * 单次定位标志
     */
    private var isSingleLocation = false

    /**
     * 初始化腾讯定位SDK
     * 通过初始化标志确保只初始化一次
     */
    private fun ensureInitialized() {
        if (!isInitialized) {
            try {
                // Only the first successful call sets the privacy agreement and the flag; a
                // failure is rethrown so initLocationManager, and then startLocation, report it as
                // an Error state.
                Log.e(TAG, "初始化腾讯定位 SDK")
                // 在调用任何定位方法前设置用户同意
                TencentLocationManager.setUserAgreePrivacy(true)
                isInitialized = true
                Log.e(TAG, "腾讯定位 SDK 初始化成功")
            } catch (e: Exception) {
                Log.e(TAG, "腾讯定位 SDK 初始化失败", e)
                throw e
            }
        }
    }

    /**
     * 初始化位置管理器
     * @param isSingle 是否单次定位
     */
    private fun initLocationManager(isSingle: Boolean = false) {
        Log.e(TAG, "初始化定位管理器: ${if (isSingle) "单次定位" else "连续定位"}")
        try {
            // 确保SDK已初始化
            ensureInitialized()
            
            // Recorded before the SDK objects are built so onLocationChanged knows whether to stop
            // after its first success.
            isSingleLocation = isSingle
            // 获取位置管理器实例
            locationManager = TencentLocationManager.getInstance(context).apply {
                // GCJ-02 coordinates are requested, so latitude and longitude in LocationData are
                // in that system.
                setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02)
            }
            
            // 创建定位请求
            locationRequest = TencentLocationRequest.create().apply {
                // Continuous mode asks for updates at an interval of 5000; single mode uses 0.
                setInterval(if (isSingle) 0L else 5000L) // 单次定位设为0
                // onLocationChanged rejects results lacking province, city or district, so the
                // request level must keep returning those fields.
                setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA)
                setAllowGPS(true)
                setAllowDirection(false)
                setIndoorLocationMode(false)
            }
            
            Log.e(TAG, "定位管理器初始化成功")
        } catch (e: Exception) {
            Log.e(TAG, "定位管理器初始化失败", e)
            // 清理资源
            locationManager = null
            locationRequest = null
            throw e
        }
    }

    /**
     * 检查所需权限
     * @return Boolean 是否已获得所有必需权限
     */
    private fun checkPermissions(): Boolean {
        // 检查位置权限
        val hasPermissions = REQUIRED_PERMISSIONS.all { permission ->
            (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED).also {
                // all stops at the first denied permission, so later permissions are neither
                // checked nor logged.
                Log.e(TAG, "检查权限 $permission: ${if (it) "已授予" else "未授予"}")
            }
        }
        
        // 检查GPS和网络定位是否开启
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
        val isGpsEnabled = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
        val isNetworkEnabled = locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)
        
        Log.e(TAG, """
            权限检查结果:
            - 基本权限: $hasPermissions
            - GPS定位: $isGpsEnabled
            - 网络定位: $isNetworkEnabled
        """.trimIndent())
        
        // Example: both permissions granted, GPS off and network on gives true; with both
        // providers off the result is false and startLocation reports NoPermission although
        // permissions are granted.
        return hasPermissions && (isGpsEnabled || isNetworkEnabled)
    }

    /**
     * 开始定位
     * @param isSingle 是否单次定位
     */
    fun startLocation(isSingle: Boolean = false) {
        Log.e(TAG, "开始${if (isSingle) "单次" else "连续"}定位")
        // A disabled provider and a missing permission both end here as NoPermission, with no SDK
        // call made.
        if (!checkPermissions()) {
            _locationState.trySend(LocationState.NoPermission)
            return
        }

        try {
            initLocationManager(isSingle)
            // initLocationManager either sets both fields or throws, so these lets run whenever
            // this point is reached.
            locationManager?.let { manager ->
                locationRequest?.let { request ->
                    if (isSingle) {
                        // Single mode delivers its one callback on the main looper; continuous
                        // mode registers without an explicit looper.
                        manager.requestSingleFreshLocation(request, this, Looper.getMainLooper())
                    } else {
                        manager.requestLocationUpdates(request, this)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "启动定位失败", e)
            _locationState.trySend(LocationState.Error("启动定位失败: ${e.message}"))
        }
    }

    /**
     * 定位结果回调
     * 实现TencentLocationListener接口方法
     */
    override fun onLocationChanged(
        location: TencentLocation?, 
        error: Int, 
        reason: String?
    ) {
        Log.w(TAG, "收到定位回调: error=$error, reason=$reason")
        // Each branch sends exactly one state; only ERROR_OK with complete administrative data
        // yields Success.
        when (error) {
            TencentLocation.ERROR_OK -> {
                if (location != null) {
                    try {
                        Log.i(TAG, "定位成功: $location")
                        // 验证关键数据是否有效
                        if (location.province.isNullOrEmpty() || 
                            location.city.isNullOrEmpty() || 
                            location.district.isNullOrEmpty()) {
                            _locationState.trySend(LocationState.Error("行政区划信息不完整"))
                            return
                        }
                        
                        // Empty strings replace null SDK fields because every LocationData string
                        // is non-null; after the check above the fallbacks on province, city and
                        // district never apply.
                        val locationData = LocationData(
                            latitude = location.latitude,      // 纬度
                            longitude = location.longitude,    // 经度
                            accuracy = location.accuracy,      // 定位精度
                            provider = location.provider,      // 定位提供者
                            name = location.name ?: "",        // 地址描述
                            address = location.address ?: "",  // 详细地址
                            nation = location.nation ?: "",    // 国家
                            province = location.province ?: "", // 省份 - 不允许为空
                            city = location.city ?: "",        // 城市 - 不允许为空
                            district = location.district ?: "", // 区县 - 不允许为空
                            street = location.street ?: "",    // 街道
                            streetNo = location.streetNo ?: "",// 门牌号
                            town = location.town ?: "",        // 乡镇
                            village = location.village ?: "",  // 村
                            cityCode = location.cityCode ?: "" // 城市编码
                        )
                        _locationState.trySend(LocationState.Success(locationData))
                        // Single mode removes the listener after the first successful result, so
                        // later callbacks stop and the next startLocation rebuilds the manager.
                        if (isSingleLocation) {
                            stopLocation()
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "处理定位数据失败", e)
                        _locationState.trySend(LocationState.Error("处理定位数据失败"))
                    }
                } else {
                    _locationState.trySend(LocationState.Error("定位数据为空"))
                }
            }
            TencentLocation.ERROR_NETWORK -> {
                Log.e(TAG, "网络问题: $reason")
                _locationState.trySend(LocationState.Error("网络问题，请检查网络连接"))
            }
            TencentLocation.ERROR_BAD_JSON -> {
                Log.e(TAG, "数据解析错误: $reason")
                _locationState.trySend(LocationState.Error("数据解析错误"))
            }
            // Code 404 is logged and then handled like the else branch, passing the SDK reason
            // through or a generic message when it is null.
            404 -> {
                Log.e(TAG, "未知错误: $reason")
                _locationState.trySend(LocationState.Error(reason ?: "未知错误"))
            }
            else -> {
                _locationState.trySend(LocationState.Error(reason ?: "未知错误"))
            }
        }
    }

    /**
     * 定位状态更新回调
     * 实现TencentLocationListener接口方法
     */
    override fun onStatusUpdate(
        name: String?, 
        status: Int, 
        desc: String?
    ) {
        // Status updates are only logged and never reach locationState.
        Log.w(TAG, "定位状态更新: name=$name, status=$status, desc=$desc")
    }

    /**
     * 停止定位
     */
    fun stopLocation() {
        Log.e(TAG, "停止定位")
        try {
            // If removeUpdates throws, the catch skips the two assignments and both fields keep
            // their old values.
            locationManager?.removeUpdates(this)
            locationManager = null
            locationRequest = null
        } catch (e: Exception) {
            Log.e(TAG, "停止定位失败", e)
        }
    }

    companion object {
        private const val TAG = "LocationManager_Debug"
        // 定义所需的权限
        val REQUIRED_PERMISSIONS = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        } else {
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        }
    }
}
