/*
 * Exposes the location manager's state to the UI as a StateFlow, copying each state it emits and
 * passing start and stop requests through to it. Callers can also overwrite the value directly.
 */
package com.evdelin.gxwall.core.location

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LocationViewModel @Inject constructor(
    private val locationManager: LocationManager,
) : ViewModel() {

    /**
     * Starts as null until the manager emits or updateLocationState is called, so observers must
     * handle the no-result case.
     */
    private val _locationState = MutableStateFlow<LocationState?>(null)
    val locationState: StateFlow<LocationState?> = _locationState.asStateFlow()

    init {
        // 监听位置更新
        viewModelScope.launch {
            // Runs for the ViewModel's lifetime, and a later manager emission replaces any value
            // set through updateLocationState.
            locationManager.locationState.collect { state ->
                _locationState.value = state
            }
        }
    }

    /**
     * 开始定位
     */
    fun startLocation(isSingle: Boolean = true) {
        locationManager.startLocation(isSingle)
    }

    /**
     * 停止定位
     */
    fun stopLocation() {
        locationManager.stopLocation()
    }

    /**
     * 更新位置信息
     */
    fun updateLocationState(state: LocationState) {
        _locationState.value = state
    }

    override fun onCleared() {
        super.onCleared()
        // ViewModel销毁时停止定位
        stopLocation()
    }
}
