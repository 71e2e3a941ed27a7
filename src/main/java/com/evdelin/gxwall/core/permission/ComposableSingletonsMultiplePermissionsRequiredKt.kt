/*
 * Holds nine stored composable lambdas, each showing one fixed Text label, in three runs of two
 * RowScope labels followed by one title without a receiver, so each run can fill two row-scoped
 * slots and one title slot.
 */
package com.evdelin.gxwall.core.permission

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Stored in an object, each lambda is created once and shared by every caller.
 */
object ComposableSingletonsMultiplePermissionsRequiredKt {
    internal val lambda_1: @Composable RowScope.() -> Unit = { Text("确定") }

    internal val lambda_2: @Composable RowScope.() -> Unit = { Text("取消") }

    internal val lambda_3: @Composable () -> Unit = { Text("需要权限") }

    internal val lambda_4: @Composable RowScope.() -> Unit = { Text("去设置") }

    internal val lambda_5: @Composable RowScope.() -> Unit = { Text("取消") }

    internal val lambda_6: @Composable () -> Unit = { Text("权限被拒绝") }

    internal val lambda_7: @Composable RowScope.() -> Unit = { Text("了解") }

    internal val lambda_8: @Composable RowScope.() -> Unit = { Text("取消") }

    internal val lambda_9: @Composable () -> Unit = { Text("权限说明") }
}
