/*
 * Gathers Android manifest permission names into ready-made constants, picking modern or legacy
 * names by the running SDK level once, when the object is first initialized. Groups are arrays
 * that can be requested together, while single permissions are plain strings that callers must
 * wrap before building a request array.
 */
package com.evdelin.gxwall.core.permission

import android.os.Build

/**
 * Pre-defined Permission group
 */
object Permissions {

    /**
     * Network permission group
     */
    val NETWORK = arrayOf(
        android.Manifest.permission.INTERNET,
        android.Manifest.permission.ACCESS_NETWORK_STATE,
        android.Manifest.permission.ACCESS_WIFI_STATE
    )

    /**
     * Storage permission group
     */
    val STORAGE = if (Build.VERSION.SDK_INT >= 33) {
        // On SDK 33 and above, broad storage reading is split into separate permissions for
        // images, video and audio.
        arrayOf(
            android.Manifest.permission.READ_MEDIA_IMAGES,
            android.Manifest.permission.READ_MEDIA_VIDEO,
            android.Manifest.permission.READ_MEDIA_AUDIO
        )
    } else {
        // Below SDK 33, the older external-storage read and write pair is used instead.
        arrayOf(
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * Camera permission group
     */
    val CAMERA = android.Manifest.permission.CAMERA

    /**
     * Location permission group
     */
    val LOCATION = arrayOf(
        android.Manifest.permission.ACCESS_FINE_LOCATION,
        android.Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * Microphone permission group
     */
    val RECORD_AUDIO = android.Manifest.permission.RECORD_AUDIO

    /**
     * Notification permission group (Android 13+)
     */
    val POST_NOTIFICATIONS = if (Build.VERSION.SDK_INT >= 33) {
        // This is null below SDK 33, so the field is String? and callers must drop the null before
        // requesting it.
        android.Manifest.permission.POST_NOTIFICATIONS
    } else null

    /**
     * Bluetooth permission group
     */
    val BLUETOOTH = if (Build.VERSION.SDK_INT >= 31) {
        // From SDK 31, Bluetooth scanning, connecting and advertising each need their own runtime
        // permission.
        arrayOf(
            android.Manifest.permission.BLUETOOTH_SCAN,
            android.Manifest.permission.BLUETOOTH_CONNECT,
            android.Manifest.permission.BLUETOOTH_ADVERTISE
        )
    } else {
        // Before SDK 31, the legacy BLUETOOTH and BLUETOOTH_ADMIN pair is used.
        arrayOf(
            android.Manifest.permission.BLUETOOTH,
            android.Manifest.permission.BLUETOOTH_ADMIN
        )
    }

    /**
     * Contacts permission group
     */
    val CONTACTS = android.Manifest.permission.READ_CONTACTS

    /**
     * Phone permission group
     */
    val PHONE = arrayOf(
        android.Manifest.permission.READ_PHONE_STATE,
        android.Manifest.permission.CALL_PHONE
    )

    /**
     * Calendar permission group
     */
    val CALENDAR = arrayOf(
        android.Manifest.permission.READ_CALENDAR,
        android.Manifest.permission.WRITE_CALENDAR
    )

    /**
     * Sensors permission group
     */
    val SENSORS = android.Manifest.permission.BODY_SENSORS
}
