package com.evdelin.gxwall.core.permission

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import kotlinx.coroutines.launch

/**
 * 权限请求组合式函数。
 *
 * 该函数用于在组合式界面中请求多个运行时权限，并根据请求结果执行相应的回调操作。
 * 支持自定义显示解释对话框，并处理“永久拒绝”状态下的设置跳转逻辑。
 *
 * @param permissions 需要请求的权限列表
 * @param showExplanation 是否在权限被永久拒绝时仍然显示解释对话框（默认为 true）
 * @param rationaleMessage 用户拒绝权限后展示的说明信息
 * @param settingsMessage 用户永久拒绝权限并需要手动开启权限的提示信息
 * @param onPermissionsDenied 用户拒绝权限时执行的回调函数
 * @param onPermissionsGranted 用户成功授予权限时执行的回调函数
 * @param content 权限授予后展示的内容组合函数
 *
 */
@Composable
fun MultiplePermissionsRequired(
    permissions: List<String>,
    showExplanation: Boolean = true, // 控制在永久拒绝时是否显示解释对话框
    rationaleMessage: String = "需要相关权限才能使用此功能",
    settingsMessage: String = "权限被永久拒绝，请在设置中开启",
    onPermissionsDenied: () -> Unit = {},
    onPermissionsGranted: () -> Unit = {},
    content: @Composable () -> Unit
) {
    val context = LocalContext.current
    // The hosting context must be a ComponentActivity, because the rationale check below needs an
    // activity. Any other context makes this cast throw.
    val activity = context as ComponentActivity
    val scope = rememberCoroutineScope()

    // 记录通过权限请求结果获得的授予状态
    var permissionGranted by remember { mutableStateOf(false) }

    // Set once a request has returned a result with entries in this composition.
    var permissionRequested by remember { mutableStateOf(false) }

    // Counts denied request results. The rationale dialog is keyed on it, so a request that leaves
    // the permissions denied shows the dialog again instead of leaving it hidden.
    var deniedCount by remember { mutableStateOf(0) }

    // 请求权限的回调
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissionsMap ->
        val allGranted = permissionsMap.isNotEmpty() && permissionsMap.values.all { it }
        // all() over an empty map is true, so a result that carries no entries is not handled as
        // a grant.
        if (permissionsMap.isNotEmpty()) permissionRequested = true
        if (allGranted) {
            // 用户授予了所有权限，立即更新状态
            scope.launch {
                onPermissionsGranted()
                // The callback runs before the flag is set. The flag is what keeps the content
                // shown after this grant.
                permissionGranted = true
            }
        } else {
            // 部分或全部权限被拒绝
            deniedCount++
            scope.launch {
                onPermissionsDenied()
            }
        }
    }

    // 检查每个权限的状态
    val permissionStates = permissions.map { permission ->
        val isGranted = ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED
        // This returns false both for a permission that has never been requested and for one the
        // user has refused for good. So on a first request a not-granted permission is counted as
        // permanently denied.
        val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
            activity, permission
        )
        // The triple holds the permission, whether it is granted now, and whether a rationale
        // should be shown. The checks below read the second and third values.
        Triple(permission, isGranted, shouldShowRationale)
    }

    // 所有权限都被授予
    val allPermissionsGranted = permissionStates.all { it.second }

    // 任何一个权限需要显示解释
    val shouldShowRationale = permissionStates.any { it.third }

    // 任何一个权限被永久拒绝
    val permanentlyDenied = permissionStates.any { !it.second && !it.third }

    // 监听权限状态变化且允许回调执行
    LaunchedEffect(allPermissionsGranted) {
        // The key makes this run on first composition when everything is already granted, and
        // again whenever the recheck flips to true. After a grant through the launcher, the flag
        // is already set, so the launcher's call to onPermissionsGranted is not repeated here.
        if (allPermissionsGranted && !permissionGranted) {
            onPermissionsGranted()
        }
    }

    // An empty permission list counts as all granted, so the content is shown at once. Once the
    // launcher has reported a grant, the remembered flag keeps the content shown even if a later
    // check disagrees.
    if (allPermissionsGranted || permissionGranted) {
        // 所有权限已授予，显示内容
        content()
    } else if (shouldShowRationale) {
        // 任何一个权限需要显示解释
        if (!showExplanation) {
            // 不显示解释，直接显示内容
            content()
        }
        // When showExplanation is false, this dialog is drawn on top of the content rather than
        // instead of it.
        key(deniedCount) {
            RationaleDialog(
                message = rationaleMessage,
                onConfirm = {
                    launcher.launch(permissions.toTypedArray())
                },
                onDismiss = {
                    onPermissionsDenied()
                }
            )
        }

    } else if (permanentlyDenied && !permissionRequested) {
        // 任何一个权限被永久拒绝
        if (!showExplanation) {
            // 不显示解释对话框，显示说明对话框和内容
            RationaleDialog(
                message = rationaleMessage,
                onConfirm = {
                    launcher.launch(permissions.toTypedArray())
                },
                onDismiss = {
                    onPermissionsDenied()
                }
            )
            // Here the content is composed after the dialog, so both appear together.
            content()
        } else {
            // 显示解释对话框
            PermissionExplanationDialog(
                message = "此功能需要相关权限才能正常使用，请在需要时手动授权",
                onConfirm = {
                    launcher.launch(permissions.toTypedArray())
                },
                onDismiss = {
                    onPermissionsDenied()
                }
            )
        }
    } else {
        if (!showExplanation) {
            // 不显示解释，直接显示内容
            content()
        }
        // 引导用户前往设置页面开启权限
        SettingsDialog(
            message = settingsMessage,
            onConfirm = {
                // 跳转到应用设置页面
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // A "package:" URI with this app's name opens this app's own details page in
                    // system settings.
                    data = Uri.fromParts("package", (context as ComponentActivity).packageName, null)
                }
                context.startActivity(intent)
            },
            onDismiss = {
                onPermissionsDenied()
            }
        )

    }

}

/**
 * 权限说明对话框
 *
 * 当权限被拒绝时，显示一个带有说明信息的对话框，提示用户为何需要该权限。
 *
 * @param message 权限说明信息
 * @param onConfirm 用户确认再次请求权限时的回调
 * @param onDismiss 用户取消操作时的回调
 *
 * @see androidx.compose.material3.AlertDialog
 */
@Composable
private fun RationaleDialog(
    message: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The visibility flag is remembered per call site. After either button or a dismiss, the
    // dialog stays hidden until it leaves and re-enters composition, which a caller's key does
    // after a denied request.
    var showDialog by remember { mutableStateOf(true) }

    if (showDialog) {
        AlertDialog(
            onDismissRequest = {
                showDialog = false
                onDismiss()
            },
            confirmButton = {
                TextButton(onClick = {
                    showDialog = false
                    onConfirm()
                }) {
                    Text("允许")
                }
            },
            dismissButton = {
                TextButton(onClick = {
                    showDialog = false
                    onDismiss()
                }) {
                    Text("拒绝")
                }
            },
            title = {
                Text(text = "权限请求")
            },
            text = {
                Text(text = message)
            }
        )
    }
}

/**
 * 权限永久拒绝对话框
 *
 * 当用户永久拒绝某项权限后，显示本对话框引导用户前往系统设置手动开启权限。
 *
 * @param message 提示信息
 * @param onConfirm 用户确认跳转到设置页的回调
 * @param onDismiss 用户取消操作时的回调
 *
 * @see androidx.compose.material3.AlertDialog
 */
@Composable
private fun SettingsDialog(
    message: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // Once closed, this stays hidden while the caller keeps it in composition, as with
    // RationaleDialog.
    var showDialog by remember { mutableStateOf(true) }

    if (showDialog) {
        AlertDialog(
            onDismissRequest = {
                showDialog = false
                onDismiss()
            },
            confirmButton = {
                TextButton(onClick = {
                    showDialog = false
                    onConfirm()
                }) {
                    Text("去设置")
                }
            },
            dismissButton = {
                TextButton(onClick = {
                    showDialog = false
                    onDismiss()
                }) {
                    Text("取消")
                }
            },
            title = {
                Text(text = "权限被拒绝")
            },
            text = {
                Text(text = message)
            }
        )
    }
}

/**
 * 权限解释对话框
 *
 * 在权限被拒绝或需要说明用途时，显示用于引导用户理解权限用途的对话框。
 *
 * @param message 权限用途说明
 * @param onConfirm 用户确认继续请求权限时的回调
 * @param onDismiss 用户取消操作时的回调
 *
 * @see androidx.compose.material3.AlertDialog
 */
@Composable
private fun PermissionExplanationDialog(
    message: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // Once closed, this stays hidden while the caller keeps it in composition, as with
    // RationaleDialog.
    var showDialog by remember { mutableStateOf(true) }

    if (showDialog) {
        AlertDialog(
            onDismissRequest = {
                showDialog = false
                onDismiss()
            },
            confirmButton = {
                TextButton(onClick = {
                    showDialog = false
                    onConfirm()
                }) {
                    Text("授权")
                }
            },
            dismissButton = {
                TextButton(onClick = {
                    showDialog = false
                    onDismiss()
                }) {
                    Text("取消")
                }
            },
            title = {
                Text(text = "权限说明")
            },
            text = {
                Text(text = message)
            }
        )
    }
}

// 权限请求的请求码
private const val REQUEST_CODE = 100
