/*
 * Carries a location outcome as one of three parcelable cases: a located result, an error message,
 * or missing permission.
 */
package com.evdelin.gxwall.core.location

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 定位结果
 */
sealed class LocationState : Parcelable {
    @Parcelize
    data class Success(val data: LocationData) : LocationState()

    @Parcelize
    data class Error(val message: String) : LocationState()

    /** 无定位权限 */
    @Parcelize
    data object NoPermission : LocationState()
}
