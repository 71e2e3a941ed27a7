/*
 * Shows one order's hand-in records so the person who took the order can upload work and the other
 * party can download and accept or reject it. AcceptanceScreen loads the requirement detail and
 * the acceptance list from AcceptanceViewModel, then draws a ScreenCard for each record and, for
 * the taker, an UploadCard at the end. The accept or reject choice travels from ActionArea through
 * ScreenCard's onActionClick back up to the screen, where accepting opens NumberInputDialog and
 * both outcomes end in againAgree. Downloads go through DownloadViewModel, with a storage
 * permission request first on older Android versions.
 */
package com.evdelin.gxwall.profile.myrequirement.acceptance

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.api.AcceptanceVO
import com.evdelin.gxwall.core.permission.PermissionUtil
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.core.ui.UserState
import com.evdelin.gxwall.profile.myrequirement.ActionButton
import com.evdelin.gxwall.ui.components.ColorButton
import com.evdelin.gxwall.ui.components.MediaGrid
import com.evdelin.gxwall.ui.components.MediaItem
import com.evdelin.gxwall.ui.dialog.NumberInputDialog
import com.evdelin.gxwall.ui.navigation.RootNavGraph
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.blueTipBackground
import com.evdelin.gxwall.ui.theme.primary
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textHint2
import com.evdelin.gxwall.ui.theme.textPrimary
import github.leavesczy.matisse.MediaResource
import unnamed.NineGridImagePicker

/**
 * Body of the amount dialog, showing the order's total amount next to the currency unit.
 */
@Composable
private fun PriceTip(money: String) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth()
            .height(28.dp)
            .background(background, RoundedCornerShape(10.dp))
    )
    {
        Text(
            text = "此单总金额：", style = TextStyle(
                color = textHint, fontSize = 12.sp
            )
        )
        // An empty money string, as when the requirement detail has not loaded yet, leaves only
        // the unit on screen.
        Text(
            text = "$money" + "元", style = TextStyle(
                color = textHint, fontSize = 12.sp
            )
        )
    }
}


/**
 * Blue hint bar with an info icon; the icon's 11dp top padding lines it up with the text's 8dp top
 * padding inside a top-aligned row.
 */
@Composable
fun TipArea(text: String) {
    Row(
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .fillMaxWidth()
            .background(blueTipBackground)
    ) {
        Image(
            painter = painterResource(R.drawable.ic_tip_blue),
            contentDescription = null,
            modifier = Modifier.padding(start = 12.dp, end = 4.dp, top = 11.dp)
        )
        Text(
            modifier = Modifier.padding(top = 8.dp, end = 12.dp, bottom = 8.dp),
            text = text,
            style = TextStyle(color = primary, fontSize = 12.sp)
        )
    }
}

/**
 * Screen entry point: orderTakeId selects the acceptance list, requirementId the requirement
 * detail, takePeopleId decides whether the viewer is the taker, and status 2 stops the upload card
 * from appearing.
 */
@RootNavGraph
@Destination<RootGraph>
@Composable
fun AcceptanceScreen(
    orderTakeId: Long,
    takePeopleId: Long,
    requirementId: Long,
    status: Int,
    navigator: DestinationsNavigator,
    viewModel: AcceptanceViewModel = hiltViewModel(),
    downloadViewModel: DownloadViewModel = hiltViewModel()
) {
    // Holds the acceptanceId whose amount dialog is open, and -1 while no dialog is shown.
    val showDialogId = remember { mutableLongStateOf(-1L) }
    // Reset to empty whenever the dialog opens, so each acceptance starts with a blank amount.
    val money = remember { mutableStateOf("") }
    // Only the effect below sets this, and only to true.
    val showUpload = remember { mutableStateOf(false) }
    val list = viewModel.list.collectAsState()
    val requirements = viewModel.requirements.collectAsState()
    // Runs on first composition and again whenever either id changes, evaluating the user check
    // and reloading both the detail and the list.
    LaunchedEffect(orderTakeId, requirementId) {
        if (UserState.userInfo.value?.memberId == takePeopleId && status != 2) {
            showUpload.value = true
        }
        viewModel.detail(requirementId)
        viewModel.acceptanceList(orderTakeId)
    }
    // Recomputed on every recomposition; a missing userInfo makes the comparison false, so the
    // viewer gets the download wording.
    val isTakePeople = UserState.userInfo.value?.memberId == takePeopleId
    val markText = if (isTakePeople) "上传" else "下载"
    val title = if (isTakePeople) "交单" else "验收"
    BaseScreenWithTopBar(
        onBack = {
            navigator.popBackStack()
        }, title
    ) {
        // With the taker, markText makes the hint and refresh label speak of uploading; for anyone
        // else, of downloading.
        TipArea("可以在手机端${markText}验收文件，也可以复制链接到PC端浏览器${markText}")
        LazyColumn(
            modifier = Modifier.weight(1f)
        ) {
            // Keying by acceptanceId keeps each card's remembered state attached to its record
            // across list refreshes. ScreenCard gets showUpload rather than isTakePeople, so its
            // buttons depend on both the user match and the order status.
            items(list.value, key = { it.acceptanceId }) { acceptance ->
                ScreenCard(showUpload.value, acceptance, viewModel, downloadViewModel) { agree ->
                    if (agree) {
                        // Accepting asks for the amount first
                        money.value = ""
                        showDialogId.longValue = acceptance.acceptanceId
                    } else {
                        // A rejection sends amount 0 with code 2; acceptance sends the
                        // entered amount with code 1. These match the item status values that
                        // ActionArea checks.
                        viewModel.againAgree(orderTakeId, acceptance.acceptanceId, "0", 2)
                    }
                }
            }
            // Tapping this row reloads the list from the server for the same orderTakeId.
            item {
                Text(
                    text = "刷新${markText}列表",
                    style = TextStyle(color = primary, fontSize = 12.sp),
                    modifier = Modifier
                        .padding(12.dp)
                        .clickable { viewModel.acceptanceList(orderTakeId) }
                )
            }
            // Placed after the refresh row, so the upload form always sits at the bottom of the
            // list.
            if (showUpload.value) {
                item {
                    // The description and media are not passed here; UploadCard stores them in the
                    // view model through updateText and updateImageList before submit reads them.
                    UploadCard(viewModel) { viewModel.acceptanceSubmit(orderTakeId) }
                }
            }
        }
        // Any id other than -1 means an accept button was tapped and the dialog stays up until
        // confirm or dismiss.
        if (showDialogId.longValue != -1L) {
            NumberInputDialog(
                title = "输入金额",
                defaultValue = money.value,
                content = { PriceTip("${requirements.value?.moneyReward ?: ""}") },
                onDismiss = { showDialogId.longValue = -1L },
                onConfirm = {
                    if (it.isNotEmpty()) {
                        // The id is read before the reset on the next line, so the amount goes to
                        // the record whose dialog was open.
                        viewModel.againAgree(orderTakeId, showDialogId.longValue, it, 1)
                        showDialogId.longValue = -1L
                    }
                }
            )
        }
    }
}

/**
 * isTakePeople here carries the screen's showUpload value; it hides the accept and reject buttons
 * and nothing else.
 */
@Composable
private fun ScreenCard(
    isTakePeople: Boolean, acceptance: AcceptanceVO, viewModel: AcceptanceViewModel,
    downloadViewModel: DownloadViewModel, onActionClick: (Boolean) -> Unit
) {
    val context = LocalContext.current
    // Worked out once per card: API 29 and above counts as allowed without asking, and below that
    // the write permission counts as granted when checkPermissions returns nothing. The value is
    // not refreshed after a grant, so later taps go through the launcher again.
    val hasPermission = remember {
        Build.VERSION.SDK_INT >= 29 ||
                PermissionUtil.checkPermissions(
                    context,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ).isEmpty()
    }
    // An empty result, as from a cancelled request, or any denied entry skips the download.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        if (result.isNotEmpty() && result.values.all { it }) downloadViewModel.downloadFile(context, acceptance.zipDownloadUrl)
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp, top = 10.dp)
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(acceptance.submitPoster?.avatar ?: "")
                    .transformations(CircleCropTransformation())
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.padding(end = 8.dp).size(28.dp)
            )
            Text(
                text = acceptance.submitPoster?.nickName ?: "",
                style = TextStyle(
                    color = textPrimary, fontSize = 12.sp, fontWeight = FontWeight.SemiBold
                )
            )
        }
        Text(
            text = acceptance.exposition, modifier = Modifier.padding(top = 12.dp, bottom = 6.dp),
            style = TextStyle(color = textHint, fontSize = 12.sp)
        )
        // Each order media becomes a MediaItem whose flag is true for mediaType 2, with its
        // thumbnail attached; the height cap keeps long grids from pushing the buttons far down.
        MediaGrid(
            mediaList = acceptance.orderMediaList.map {
                MediaItem(it.mediaUrl, it.mediaType == 2).apply {
                    thumb = it.mediaThumb
                }
            },
            modifier = Modifier
                .padding(vertical = 8.dp)
                .fillMaxWidth()
                .heightIn(max = 360.dp)
        )
        // Sits between the media and the buttons, and needs the view model for the token and the
        // clipboard copy.
        CopyArea(acceptance, viewModel)
        ActionArea(isTakePeople, acceptance, {
            if (hasPermission) {
                downloadViewModel.downloadFile(context, acceptance.zipDownloadUrl)
            } else {
                // The download runs once the request is granted.
                permissionLauncher.launch(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            }
        }, onActionClick)
    }
}


@Composable
private fun CopyArea(acceptance: AcceptanceVO, viewModel: AcceptanceViewModel) {
    Row(verticalAlignment = Alignment.Top) {
        Column(
            modifier = Modifier
                .padding(end = 12.dp)
                .weight(1f)
        ) {
            Text(
                text = "PC端下载链接:", style = TextStyle(color = textPrimary, fontSize = 12.sp)
            )
            // The link shown is pcDownloadUrl with the view model's token appended, the same
            // string the copy button puts on the clipboard.
            Text(
                text = acceptance.pcDownloadUrl + viewModel.token,
                style = TextStyle(color = textPrimary, fontSize = 12.sp)
            )
            Text(
                text = "提交时间：${acceptance.submitTime}",
                style = TextStyle(color = textHint, fontSize = 12.sp)
            )
        }
        // The white background with vertical padding gives the copy label a larger tap area beside
        // the link column.
        Text(
            text = "复制", style = TextStyle(color = primary, fontSize = 13.sp),
            modifier = Modifier
                .background(Color.White)
                .padding(vertical = 8.dp)
                .clickable {
                    viewModel.copy(acceptance.pcDownloadUrl + viewModel.token)
                }
        )
    }
}

/**
 * Download is always present. Status 0 seen by someone other than the taker adds accept and
 * reject, status 1 adds an inert accepted label and status 2 an inert rejected label; for example,
 * status 0 seen by the taker shows download alone.
 */
@Composable
private fun ActionArea(
    isTakePeople: Boolean, acceptance: AcceptanceVO, onDownloadClick: () -> Unit,
    onActionClick: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        ActionButton("下载", onDownloadClick)
        // Each spacer is added only together with its button, so gaps appear only between buttons
        // that exist.
        if (acceptance.status == 0 && !isTakePeople) {
            Spacer(Modifier.width(8.dp))
            ActionButton("验收", {
                onActionClick(true)
            })
        } else if (acceptance.status == 1) {
            Spacer(Modifier.width(8.dp))
            ActionButton("已验收", {})
        }
        // Mirrors the check above, so reject sits after accept at the end of the row.
        if (acceptance.status == 0 && !isTakePeople) {
            Spacer(Modifier.width(8.dp))
            ActionButton("拒收", {
                onActionClick(false)
            })
        } else if (acceptance.status == 2) {
            Spacer(Modifier.width(8.dp))
            ActionButton("验收驳回", {})
        }
    }
}

/**
 * Upload form whose description and media are written into AcceptanceViewModel as they change, and
 * whose submit button hands control back to the screen.
 */
@Composable
private fun UploadCard(viewModel: AcceptanceViewModel, onSubmit: () -> Unit) {
    // Local copy that drives the picker. The view model gets its copy only through
    // onImagesSelected.
    val images = remember { mutableStateOf(listOf<MediaResource>()) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp, bottom = 38.dp)
            .background(Color.White, RoundedCornerShape(10.dp))
            .padding(12.dp)
    ) {
        Text(
            text = "交接描述", style = TextStyle(color = textPrimary, fontSize = 12.sp)
        )
        // Reads and writes the description through the view model, so the text survives while the
        // list scrolls this card away.
        BasicTextField(
            value = viewModel.desc,
            onValueChange = { viewModel.updateText(it) },
            textStyle = TextStyle(color = textPrimary, fontSize = 12.sp),
            modifier = Modifier.height(120.dp).padding(vertical = 12.dp),
            decorationBox = { innerTextField ->
                if (viewModel.desc.length == 0) {
                    Text(
                        text = "请输入交接文字说明", color = textHint2, fontSize = 12.sp
                    )
                }
                innerTextField()
            }
        )
        Divider(modifier = Modifier.padding(12.dp), color = background)
        Text(
            text = "图片上传", style = TextStyle(color = textPrimary, fontSize = 12.sp)
        )
        Text(
            text = "请上传图片或视频，最多9张", color = textHint2, fontSize = 12.sp,
            modifier = Modifier.padding(vertical = 8.dp)
        )
        // Each selection replaces both the local list and the view model's list with the same new
        // list.
        NineGridImagePicker(
            modifier = Modifier.fillMaxWidth(),
            images = images.value,
            onImagesSelected = { images.value = it; viewModel.updateImageList(it) }
        )
        // onSubmit runs first so the view model has finished its own handling before its list is
        // copied back into the picker.
        ColorButton(
            text = "提交", onClick = {
                onSubmit()
                // The picker then shows the view model's list, which keeps the media after a
                // refusal and is cleared once the acceptance is submitted.
                images.value = viewModel.imageList
            }, modifier = Modifier
                .padding(top = 8.dp)
                .width(56.dp)
                .height(28.dp)
                .align(Alignment.End),
            textStyle = TextStyle(color = Color.White, fontSize = 12.sp),
            shape = RoundedCornerShape(18.dp),
            contentPadding = PaddingValues(0.dp)
        )
    }

}
