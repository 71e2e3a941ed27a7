/*
 * Stores whether the user accepted the privacy agreement in its own preferences DataStore file. It
 * exposes that value as a live Flow, a one-shot read, a write, and a first-install check built on
 * the read. A missing entry reads as false, so a fresh install counts as not agreed.
 */
package com.evdelin.gxwall.core.privacy

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The top-level delegate keeps one DataStore per file name in the process, which DataStore
 * requires.
 */
private val Context.privacyDataStore: DataStore<Preferences> by preferencesDataStore(name = "privacy_data")

@Singleton
class PrivacyManager @Inject constructor(
    private val context: Context
) {
    private val privacyAgreedKey = booleanPreferencesKey("privacy_agreed")

    // 使用专门的 DataStore 文件
    private val dataStore: DataStore<Preferences> = context.privacyDataStore

    /**
     * 获取隐私协议同意状态的 Flow
     */
    val isPrivacyAgreed: Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[privacyAgreedKey] ?: false
    }

    /**
     * 获取当前隐私协议同意状态
     * @return true 如果用户已同意隐私协议
     */
    suspend fun getPrivacyAgreed(): Boolean {
        // first() takes only the current snapshot and stops collecting, so later changes are not
        // seen.
        return dataStore.data.map { preferences ->
            preferences[privacyAgreedKey] ?: false
        }.first()
    }

    /**
     * 保存隐私协议同意状态
     * @param agreed 是否同意
     */
    suspend fun setPrivacyAgreed(agreed: Boolean) {
        // Once the edit is written, collectors of isPrivacyAgreed receive the new value.
        dataStore.edit { preferences ->
            preferences[privacyAgreedKey] = agreed
        }
    }

    /**
     * 判断是否为首次安装
     * @return true 如果用户尚未同意隐私协议
     */
    suspend fun isFirstInstall(): Boolean {
        // 未同意隐私协议（包括没有记录时的默认 false）视为首次安装
        return !getPrivacyAgreed()
    }
}
