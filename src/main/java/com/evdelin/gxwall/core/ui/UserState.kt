package com.evdelin.gxwall.core.ui

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * This top-level delegate keeps one DataStore per process for the "user" file.
 */
internal val Context.userDataStore: DataStore<Preferences> by preferencesDataStore(name = "user")
