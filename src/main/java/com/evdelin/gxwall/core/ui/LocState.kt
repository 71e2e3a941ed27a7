/*
 * Holds app-wide location state as read-only StateFlows fed by one LocationManager. initialize
 * must run first: it stores the manager and collects its locationState on the main dispatcher,
 * passing each emission to updateLocationState. That method derives the display name and
 * coordinates from the state. Before initialize, startLocation and stopLocation do nothing.
 */
package com.evdelin.gxwall.core.ui

import com.evdelin.gxwall.core.location.LocationManager
import com.evdelin.gxwall.core.location.LocationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 定位状态管理
 */
object LocState {
    private var locationManager: LocationManager? = null

    // 协程作用域
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // 定位状态
    private val _locationState = MutableStateFlow<LocationState?>(null)
    val locationState: StateFlow<LocationState?> = _locationState.asStateFlow()

    // 定位地址文字描述
    private val _locationName = MutableStateFlow("定位中...")
    /**
     * Starts with a placeholder text that is replaced on the first state update.
     */
    val locationName: StateFlow<String> = _locationName.asStateFlow()

    // 经纬度
    private val _latLng = MutableStateFlow<Pair<Double, Double>?>(null)
    val latLng: StateFlow<Pair<Double, Double>?> = _latLng.asStateFlow()

    /**
     * 初始化定位管理器
     */
    fun initialize(locationManager: LocationManager) {
        this.locationManager = locationManager
        scope.launch {
            locationManager.locationState.collect { state -> updateLocationState(state) }
        }
    }

    // 开始定位
    fun startLocation(isSingle: Boolean = true) {
        locationManager?.startLocation(isSingle)
    }

    // 停止定位
    fun stopLocation() {
        locationManager?.stopLocation()
    }

    // 更新定位状态
    fun updateLocationState(state: LocationState) {
        _locationState.value = state
        // 更新地址信息描述
        _locationName.value = when (state) {
            is LocationState.Success -> state.data.name
            is LocationState.Error -> "定位失败"
            // The when has no else branch, so each new LocationState case must be handled here.
            LocationState.NoPermission -> "无定位权限"
        }
        // 更新经纬度
        _latLng.value = when (state) {
            is LocationState.Success -> Pair(state.data.latitude, state.data.longitude)
            else -> Pair(0.0, 0.0) // 定位失败或无权限时坐标为（0,0）
        }
    }

    /**
     * 检查定位管理器是否已初始化
     */
    fun isInitialized(): Boolean = locationManager != null
}
