/*
 * Keeps the signed-in member in memory as two StateFlows and mirrors it to a preferences DataStore
 * as Gson JSON under one key. initialize must run first: it wires in the DataStore, Gson and
 * repository, restores any stored member, and asks the server for a fresh copy if one was found.
 * Changes go through updateUserInfo or clearUserInfo. Both set the two flows together, so a
 * non-null userInfo and a true isLoggedIn stay in step, then save or remove the JSON in a launched
 * coroutine.
 */
package com.evdelin.gxwall.core.ui

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.evdelin.gxwall.core.api.MemberVO
import com.evdelin.gxwall.core.data.model.extractData
import com.evdelin.gxwall.core.repository.MemberRepository
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal val Context.userDataStore: DataStore<Preferences> by preferencesDataStore(name = "user")

/**
 * 用户状态管理器
 * 统一管理用户登录状态和用户信息
 */
object UserState {

    // These are set only by initialize. Any path that reaches them earlier throws
    // UninitializedPropertyAccessException, except refreshUserInfo, which checks first.
    private lateinit var dataStore: DataStore<Preferences>
    private lateinit var gson: Gson
    private lateinit var memberRepository: MemberRepository

    // SupervisorJob keeps one failed launch from cancelling the others. Nothing in this object
    // cancels the scope.
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // 用户信息状态
    private val _userInfo = MutableStateFlow<MemberVO?>(null)
    val userInfo: StateFlow<MemberVO?> = _userInfo.asStateFlow()

    // 用户登录状态
    private val _isLoggedIn = MutableStateFlow(false)
    val isLoggedIn: StateFlow<Boolean> = _isLoggedIn.asStateFlow()

    // DataStore key
    private val userKey = stringPreferencesKey("user_info")

    /**
     * 初始化UserState，设置依赖
     */
    fun initialize(context: Context, gson: Gson, repository: MemberRepository) {
        this.dataStore = context.userDataStore
        this.gson = gson
        this.memberRepository = repository

        // 加载用户信息
        coroutineScope.launch {
            // This must finish before the check below, because _isLoggedIn only becomes true when
            // stored JSON is found and parsed.
            loadUserInfoFromStorage()
            // 如果用户已登录，尝试获取最新信息
            if (_isLoggedIn.value) {
                refreshUserInfo()
            }
        }
    }

    /**
     * 从存储中加载用户信息
     */
    private suspend fun loadUserInfoFromStorage() {
        // first() takes one snapshot instead of collecting, so later edits are not re-read here. A
        // missing key gives null and leaves the state as it was.
        val data = dataStore.data.map { preferences ->
            preferences[userKey]
        }.first()

        if (data != null) {
            try {
                // Any parse failure clears both memory and storage. Success goes through
                // updateUserInfo, which also launches a write of the same member back to
                // DataStore.
                val userInfo = gson.fromJson(data, MemberVO::class.java)
                updateUserInfo(userInfo)
            } catch (e: Exception) {
                // 数据损坏，清除存储
                clearUserInfo()
            }
        }
    }

    /**
     * 更新用户信息
     */
    fun updateUserInfo(memberVO: MemberVO?) {
        _userInfo.value = memberVO
        // Login state comes only from whether the member is non-null, so passing null logs the
        // user out and removes the stored JSON.
        _isLoggedIn.value = memberVO != null

        // 异步保存到存储
        coroutineScope.launch {
            if (memberVO != null) {
                saveUserInfoToStorage(memberVO)
            } else {
                clearUserInfoFromStorage()
            }
        }
    }

    /**
     * 保存用户信息到存储
     */
    private suspend fun saveUserInfoToStorage(userInfo: MemberVO) {
        withContext(Dispatchers.IO) {
            dataStore.edit { preferences ->
                preferences[userKey] = gson.toJson(userInfo)
            }
        }
    }

    /**
     * 从存储中清除用户信息
     */
    private suspend fun clearUserInfoFromStorage() {
        withContext(Dispatchers.IO) {
            dataStore.edit { preferences ->
                preferences.remove(userKey)
            }
        }
    }

    /**
     * 清除用户信息
     */
    fun clearUserInfo() {
        _userInfo.value = null
        _isLoggedIn.value = false

        // 异步清除存储
        coroutineScope.launch {
            clearUserInfoFromStorage()
        }
    }

    /**
     * 刷新用户信息
     */
    fun refreshUserInfo(
        onSuccess: (() -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null
    ) {
        // Guards the lateinit repository, so a call before initialize reports through onError
        // instead of throwing.
        if (!::memberRepository.isInitialized) {
            onError?.invoke(IllegalStateException("UserState未初始化"))
            return
        }

        // When logged out, no request is made.
        if (!isLoggedIn.value) {
            onError?.invoke(IllegalStateException("用户未登录"))
            return
        }

        coroutineScope.launch {
            try {
                val response = memberRepository.info()
                // getOrThrow turns a failed Result into an exception, so the catch below sends
                // both request and payload failures to onError.
                val userData = extractData(response).getOrThrow()
                updateUserInfo(userData)
                // Callbacks run on the main dispatcher, after the flows have been updated.
                onSuccess?.invoke()
            } catch (e: Exception) {
                // On failure the current member and login state stay unchanged.
                onError?.invoke(e)
            }
        }
    }

    /**
     * 检查用户是否已登录
     */
    fun isUserLoggedIn(): Boolean {
        return _isLoggedIn.value
    }
}
