package com.evdelin.gxwall.core.permission

import android.content.Context
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

object PermissionUtil {

    private const val TAG = "PermissionUtil_Debug" // 调试日志标签，便于在logcat中过滤

    /**
     * 创建一个多权限请求启动器
     *
     * @param activity 用于注册ActivityResultLauncher的Activity
     * @param onGranted 当所有权限都被授予时执行的回调
     * @param onDenied 当有任何权限被拒绝时执行的回调
     */
    fun createPermissionLauncher(
        activity: ComponentActivity,
        onGranted: () -> Unit,
        onDenied: () -> Unit = {}
    ): ActivityResultLauncher<Array<String>> {

        // This must run before the activity reaches STARTED, or registration throws
        // IllegalStateException, so call it during activity setup, not on a click.
        return activity.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            // 输出每个权限的状态
            permissions.forEach { (permission, isGranted) ->
                Log.e(TAG, "权限请求结果 - $permission: ${if (isGranted) "已授予" else "已拒绝"}")
            }

            // all() on an empty map is true, so a result with no entries, such as a cancelled
            // request, is checked separately and calls onDenied.
            val allGranted = permissions.isNotEmpty() && permissions.values.all { it }
            Log.e(TAG, "权限请求完成: ${if (allGranted) "全部授予" else "部分拒绝"}")

            if (allGranted) {
                onGranted()
            } else {
                onDenied()
            }
        }
    }

    /**
     * 检查权限是否已授予
     *
     * @param context 上下文
     * @param permissions 要检查的权限数组
     * @return 未授予的权限列表
     */
    fun checkPermissions(
        context: Context,
        permissions: Array<String>
    ): List<String> {
        // The context must be a ComponentActivity. An application or service context throws
        // ClassCastException here.
        val activity = context as ComponentActivity

        return permissions.filter {
            val granted = ContextCompat.checkSelfPermission(
                activity,
                it
            ) == android.content.pm.PackageManager.PERMISSION_GRANTED

            Log.e(TAG, "检查权限 $it: ${if (granted) "已授予" else "未授予"}")
            // Only denied permissions are kept, so an empty list means every requested permission
            // is granted.
            return@filter !granted // 返回未授予的权限
        }
    }
}
