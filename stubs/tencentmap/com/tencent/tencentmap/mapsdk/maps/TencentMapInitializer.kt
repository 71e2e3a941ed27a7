// Stand-in for the Tencent map SDK's TencentMapInitializer: the stand-in map has no engine to agree the
// privacy terms for or to start.
package com.tencent.tencentmap.mapsdk.maps

import android.content.Context

object TencentMapInitializer {
    fun setAgreePrivacy(context: Context, agree: Boolean) {}

    fun start(context: Context) {}
}
