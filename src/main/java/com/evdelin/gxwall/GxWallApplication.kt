/*
 * Application class whose Hilt-generated base sets up the dependency graph; at process start it
 * registers one push listener that logs clicked notifications.
 */
package com.evdelin.gxwall

import android.app.Application
import android.util.Log
import com.tencent.qcloud.tim.push.TIMPushListener
import com.tencent.qcloud.tim.push.TIMPushManager
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class GxWallApplication : Hilt_GxWallApplication() {
    override fun onCreate() {
        super.onCreate()
        // Registered after super.onCreate, so the Hilt base class has finished its own setup
        // first.
        TIMPushManager.getInstance().addPushListener(object : TIMPushListener() {
            override fun onNotificationClicked(ext: String?) {
                Log.e("bbbb", "onNotificationClicked: $ext")
            }
        })
    }

    companion object {
        /**
         * Process-wide flag that starts false and lasts as long as the process.
         */
        var hasAppStarted = false
    }

}
