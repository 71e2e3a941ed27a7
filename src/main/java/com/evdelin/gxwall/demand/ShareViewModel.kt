/*
 * Holds splash-page and location state shared across screens, each exposed as a read-only
 * StateFlow over a private MutableStateFlow. Splash items are first restored from a Preferences
 * DataStore, where they are stored as one Gson JSON string, and then refreshed from
 * OtherRepository. Each fetched list replaces the in-memory one and overwrites the stored copy.
 * Callers move through items with nextSplashPage, read the current one with getCurrentSplashData,
 * and switch visibility with markSplashShown and resetSplashState.
 */
package com.evdelin.gxwall.demand

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evdelin.gxwall.GxWallApplication
import com.evdelin.gxwall.core.api.LoadingListVO
import com.evdelin.gxwall.core.location.LocationState
import com.evdelin.gxwall.core.repository.OtherRepository
import com.evdelin.gxwall.core.ui.BaseViewModel

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

/**
 * Declared at top level so every instance reaches the same DataStore for the "splash_data" file.
 */
private val Context.splashDataStore: DataStore<Preferences> by preferencesDataStore(name = "splash_data")

class ShareViewModel @Inject constructor(
    private val otherRepository: OtherRepository,
    @ApplicationContext private val context: Context,
    private val gson: Gson
) : BaseViewModel() {

    private val _sharedData = MutableStateFlow<LocationState?>(null)
    val sharedData: StateFlow<LocationState?> = _sharedData.asStateFlow()
    
    private val _splashData = MutableStateFlow<List<LoadingListVO>>(emptyList())
    val splashData: StateFlow<List<LoadingListVO>> = _splashData.asStateFlow()
    
    private val _currentSplashIndex = MutableStateFlow(0)
    val currentSplashIndex: StateFlow<Int> = _currentSplashIndex.asStateFlow()
    
    // 启动页显示状态
    private val _shouldShowSplash = MutableStateFlow(true)
    val shouldShowSplash: StateFlow<Boolean> = _shouldShowSplash.asStateFlow()
    
    private val dataStore = context.splashDataStore
    
    companion object {
        private val SPLASH_DATA_KEY = stringPreferencesKey("splash_data")
    }

    fun updateLocation(location: LocationState) {
        _sharedData.value = location
    }

    private fun getLoadingList() {
        // The fetched list goes into memory first, then is written to disk in its own coroutine,
        // so observers get it without waiting on the write.
        launchWithDataWithoutLoading({
            otherRepository.getLoadingList()
        }, { response ->
            // 更新内存中的数据
            _splashData.value = response
            // 异步保存到本地
            launch {
                saveSplashDataToLocal(response)
            }
        })
    }
    
    /**
     * 获取当前显示的启动页数据
     */
    fun getCurrentSplashData(): LoadingListVO? {
        val dataList = _splashData.value
        val currentIndex = _currentSplashIndex.value
        // The index is not reset when the list is replaced, so this guard catches a shrunken list.
        // With index 2 and a new two-item list, this returns null.
        return if (dataList.isNotEmpty() && currentIndex < dataList.size) {
            dataList[currentIndex]
        } else null
    }
    
    /**
     * 切换到下一个启动页
     */
    fun nextSplashPage() {
        val dataList = _splashData.value
        if (dataList.isNotEmpty()) {
            // Wraps around to the start: with three items, index 2 becomes 0. An empty list leaves
            // the index unchanged.
            _currentSplashIndex.value = (_currentSplashIndex.value + 1) % dataList.size
        }
    }
    
    /**
     * 初始化启动页数据（优先使用本地数据）
     */
    suspend fun initializeSplashData() {
        // 先尝试从本地加载
        val localData = loadSplashDataFromLocal()
        // An empty local result keeps the current in-memory list. The network refresh below only
        // launches and does not wait for its result.
        if (localData.isNotEmpty()) {
            _splashData.value = localData
        }
        
        // 然后异步获取最新数据
        getLoadingList()
    }
    
    /**
     * 重置启动页显示状态
     */
    fun resetSplashState() {
        _shouldShowSplash.value = true
    }
    
    /**
     * 标记启动页已显示过
     */
    fun markSplashShown() {
        // 标记应用已启动
        GxWallApplication.hasAppStarted = true
        // Also sets a process-wide flag on the application object.
        _shouldShowSplash.value = false
    }
    
    private suspend fun saveSplashDataToLocal(data: List<LoadingListVO>) {
        try {
            val jsonString = gson.toJson(data)
            dataStore.edit { preferences ->
                preferences[SPLASH_DATA_KEY] = jsonString
            }
        } catch (e: Exception) {
            // Write failures are only logged, and the in-memory list stays as it is.
            e.printStackTrace()
        }
    }
    
    private suspend fun loadSplashDataFromLocal(): List<LoadingListVO> {
        return try {
            val preferences = dataStore.data.first()
            val jsonString = preferences[SPLASH_DATA_KEY]
            if (jsonString.isNullOrEmpty()) {
                emptyList()
            } else {
                val type = object : TypeToken<List<LoadingListVO>>() {}.type
                // TypeToken keeps the List element type for Gson. A null parse result becomes an
                // empty list.
                gson.fromJson<List<LoadingListVO>>(jsonString, type) ?: emptyList()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any read or parse error yields an empty list, so startup relies on the network
            // fetch.
            emptyList()
        }
    }
}
