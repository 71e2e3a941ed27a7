/*
 * Builds the detail page for one requirement from three view-model flows. `data` feeds the poster,
 * task and media sections and the bottom bar. `comment` decides whether the comment preview,
 * bottom bar and comment sheet appear at all. `share` shows the share dialog. User actions either
 * navigate through the `DestinationsNavigator` or call view-model methods, whose results come back
 * through those same flows. The only state kept in the composable itself is the local flag that
 * opens the comment sheet.
 */
package com.evdelin.gxwall.demand.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.ramcosta.composedestinations.generated.destinations.ReportScreenDestination
import com.ramcosta.composedestinations.generated.destinations.SearchScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.api.CommentItem
import com.evdelin.gxwall.core.api.RequirementDetailVO
import com.evdelin.gxwall.core.data.model.PageResult
import com.evdelin.gxwall.core.ui.BaseScreen
import com.evdelin.gxwall.core.ui.UserState
import com.evdelin.gxwall.ui.components.ColorButton
import com.evdelin.gxwall.ui.components.CommentList
import com.evdelin.gxwall.ui.components.DetailTopBar
import com.evdelin.gxwall.ui.components.MediaLinear
import com.evdelin.gxwall.ui.dialog.CommentBottomSheet
import com.evdelin.gxwall.ui.dialog.ShareDialog
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.priceColor
import com.evdelin.gxwall.ui.theme.secondary
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textPrimary
import com.evdelin.gxwall.ui.theme.textSecondary
import com.evdelin.gxwall.ui.util.formatLastSeenTime

/**
 * Entry composable for the page, keyed by `requirementId`, which is also passed to every
 * view-model action. The view model comes from Hilt unless a caller supplies one. `loadDetail` is
 * called from the effect; the composable never fetches data itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DemandDetailScreen(
    requirementId: Long,
    navigator: DestinationsNavigator,
    model: DemandDetailViewModel = hiltViewModel()
) {
    // Null until the detail arrives, so every child below reads it with safe calls and has to
    // render sensibly with null.
    val data by model.data.collectAsState()
    // While this is null, neither the comment preview nor the bottom bar nor the sheet is
    // composed, so the page shows only the top bar and detail sections.
    val comment by model.comment.collectAsState()
    val share by model.share.collectAsState()

    // Plain `remember`, so an open sheet is closed again after the activity is recreated.
    var showBottomSheet by remember { mutableStateOf(false) }
    // Rejecting `PartiallyExpanded` together with `skipPartiallyExpanded` limits the sheet to
    // fully expanded or hidden.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { state -> state != SheetValue.PartiallyExpanded }
    )

    // 页面加载时执行
    LaunchedEffect(requirementId) {
        // The effect restarts only when `requirementId` changes, so recomposition does not reload
        // the detail, but reusing the screen with another id does.
        model.loadDetail(requirementId)
    }
    BaseScreen {
        Column(modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()) {

            // Share only requests a link from the view model; the dialog appears later, when
            // `share` turns true. The numeric arguments to the two destinations are passed through
            // unchanged.
            DetailTopBar(
                onBackClick = {
                    navigator.popBackStack()
                },
                onShareClick = {
                            model.getLink(requirementId)
                             },
                onReportClick = {
                    navigator.navigate(ReportScreenDestination(2, requirementId))
                              },
                onSearchClick = {
                    navigator.navigate(SearchScreenDestination(1))
                }
            )

            // `weight(1f)` gives the scrolling body all height left over after the top bar,
            // divider and bottom bar, which keeps the bottom bar pinned.
            Column(modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())) {
                UserArea(data, model)
                TaskArea(data, model)
                MediaList(data, model)
                // Tapping anywhere in the comment preview opens the same bottom sheet as the
                // bottom-bar comment icon.
                comment?.let { CommentArea(it, model) { showBottomSheet = true } }
            }

            Divider(
                modifier = Modifier.height(1.dp), color = background)

            // Lambdas bind by position to chat, collect, action, and (trailing) contact;
            // reordering them here silently swaps the button actions.
            comment?.let { BottomBar(data, it, {
                // 评论
                showBottomSheet = true
            }, {
                // 收藏
                model.collectAction(requirementId)
            }, {
                // 动作
                model.submitOrderTake(requirementId)
            }){
                // 联系
                model.contactMember()
            } }

        }
    }

    // The sheet is composed only while the flag is true and comments are loaded. Closing it sets
    // the flag back to false, which removes this block from composition.
    if (showBottomSheet) {
        comment?.let {
            // Unlike the inline preview, the sheet receives the full loaded list. A sent comment
            // is forwarded with this page's `requirementId` plus the reply id and the extra list
            // supplied by the sheet.
            key(showBottomSheet, sheetState) {
                CommentBottomSheet(
                    total = it.total,
                    comments = it.list,
                    sheetState = sheetState,
                    onSendComment = { content, rid, clList ->
                        // 发表评论
                        model.commentPublish(content, requirementId, rid, clList)
                    }) {
                    // 关闭窗口
                    showBottomSheet = false
                }
            }
        }
    }

    // Both dismissing and choosing a target clear the flag through `closeShare`.
    if (share) {
        // 分享
        ShareDialog(onDismiss = {
            model.closeShare()
        }) {
            // `closeShare` runs first, so the dialog leaves on the next recomposition while the
            // chosen item is handed to `shareAction`.
            model.closeShare()
            model.shareAction(it)
        }
    }

}


// 用户信息
@Composable
fun UserArea(vo: RequirementDetailVO?, viewModel: DemandDetailViewModel) {
    // Poster header: avatar, nickname and a last-seen line, plus a payment badge on the right.
    Row(
        modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null avatar URL is still passed to Coil as the request data.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(vo?.poster?.avatar)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape), // 圆形裁剪
        )
        Column(modifier = Modifier
            .padding(start = 12.dp)
            .weight(1f)) {

            Text(text = "${vo?.poster?.nickName ?: ""}", style = TextStyle(color = textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold))
            // Joins the formatted login time, two spaces, then the login position. A missing login
            // time is sent to `formatLastSeenTime` as an empty string, and a missing position adds
            // nothing.
            Text(text = "${ formatLastSeenTime(vo?.poster?.loginTime ?: "") + "  " + (vo?.poster?.loginPosition ?: "") }", modifier = Modifier.padding(top = 10.dp), style = TextStyle(color = textHint, fontSize = 12.sp))

        }

        // 是否有付款
        if (vo?.moneyStatus == 1) Image(painterResource(R.drawable.ic_money_has_pay), contentDescription = null)

    }
}

// 任务信息
@Composable
fun TaskArea(vo: RequirementDetailVO?, viewModel: DemandDetailViewModel) {
    // Price row showing the gross reward, a short vertical divider and the net amount after the
    // platform fee.
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        Text(text = "￥", modifier = Modifier.padding(end = 2.dp), style = TextStyle(color = priceColor, fontSize = 18.sp, fontWeight = FontWeight.SemiBold))
        // The reward is shown through `toString`, with no currency formatting or rounding.
        Text(text = vo?.moneyReward.toString(), style = TextStyle(color = priceColor, fontSize = 18.sp, fontWeight = FontWeight.SemiBold))
        Divider(modifier = Modifier
            .padding(horizontal = 8.dp)
            .width(1.dp)
            .height(12.dp), color = background)
        Text(text = "扣除平台交易费，到手￥${vo?.moneyNet.toString()}", style = TextStyle(color = textSecondary, fontSize = 12.sp))
    }

    Text(text = vo?.title ?: "", modifier = Modifier.padding(horizontal = 16.dp), style = TextStyle(color = textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold))
    Text(text = vo?.exposition ?: "", modifier = Modifier
        .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 4.dp), style = TextStyle(color = textPrimary, fontSize = 14.sp))

    // The head count is rendered as its `toString` followed by the unit character.
    TaskInfo("需求人数:", vo?.requirementPeople.toString() + "人")
    // Type codes 1, 2 and 3 map to online, offline and single-person tasks; any other value, null
    // included, shows the multi-person label, e.g. 4 → "多人任务".
    TaskInfo("任务类型:", when(vo?.requirementType) {
        1 -> "线上任务"
        2 -> "线下任务"
        3 -> "单人任务"
        else -> "多人任务"
    })
    // Only 0 means one-time acceptance; any other value, including null, shows multiple
    // acceptance.
    TaskInfo("验收方式:", if (vo?.acceptanceMethod == 0) "一次验收" else "多次验收")
    // Only 0 means no employer confirmation is needed before release; anything else, including
    // null, shows that confirmation is required.
    TaskInfo("放单确认:", if (vo?.releaseCheck == 0) "不需要雇主确认放单" else "需要雇主确认放单")
    // A null or empty end date shows the "long-term valid" label instead of a date.
    TaskInfo("有效期至:", vo?.onlinePeriodEndDate.let { if (it!=null && it.isNotEmpty()) it else "长期有效" })

}

/**
 * One label/value line; top alignment keeps the label level with the first line when a long value
 * wraps.
 */
@Composable
fun TaskInfo(start: String, end: String) {
    Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {
        Text(text = start, modifier = Modifier.padding(end = 6.dp), style = TextStyle(color = textPrimary, fontSize = 14.sp))
        Text(text = end, style = TextStyle(color = Color(0xFF004099), fontSize = 14.sp))
    }
}

@Composable
fun MediaList(vo: RequirementDetailVO?, viewModel: DemandDetailViewModel) {
    // A missing detail or media list renders `MediaLinear` with an empty list rather than skipping
    // it.
    MediaLinear(mediaList = vo?.mediaList ?: emptyList(), Modifier.fillMaxWidth())
}

// 底部发表评论
@Composable
fun BottomBar(vo: RequirementDetailVO?, comment: PageResult<CommentItem>, chatClick: () -> Unit, collectClick: () -> Unit, actionClick: () -> Unit, contactClick: () -> Unit) {
    // Fixed-height bar: comment count and collect toggle on the left, then the contact and take
    // buttons sharing the remaining width equally.
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(62.dp)
        .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        Column (modifier = Modifier
            .noRippleClickable { chatClick() }
            .padding(horizontal = 11.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(
                painter = painterResource(id = R.drawable.ic_chat_num),
                contentDescription = "评论",
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .size(24.dp)
            )
            // 评论数量
            Text(text = comment.total.toString(), color = textPrimary, fontSize = 10.sp)
        }
        Column (modifier = Modifier
            .noRippleClickable { collectClick() }
            .padding(horizontal = 11.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // 收藏数量
            Image(painterResource(id = if (vo?.currentCollect == 1) R.drawable.ic_collect else R.drawable.ic_un_collect), contentDescription = "收藏", modifier = Modifier
                .padding(vertical = 4.dp)
                .size(24.dp))
            // The count is never updated locally; it changes only when the view model publishes a
            // new detail.
            Text(text = vo?.collectCount.toString(), color = textPrimary, fontSize = 10.sp)
        }
        // Both buttons are omitted until the detail has loaded.
        vo?.let {
            // Contacting the employer is enabled only for status 1 or 2, e.g. status 3 leaves the
            // button visible but disabled.
            val clickTake = it.status in 1..2
            // 联系雇主
            ColorButton("联系雇主", onClick = contactClick, modifier = Modifier
                .padding(start = 4.dp)
                .weight(1f)
                .height(45.dp), containerColor = secondary, enabled = clickTake, textStyle = TextStyle(color = textPrimary, fontSize = 14.sp))

            // 是否显示接单按钮
            if (it.showTakeButton == 1) {
                // Enablement follows the same 1..2 range as contact. Status 2 therefore shows
                // "进行中" on an enabled button, while status 3 shows "已完成" disabled.
                val clickAction = it.status in 1..2
                val label = {
                    when (it.status) {
                        1 -> "我想接单"
                        2 -> "进行中"
                        3 -> "已完成"
                        else -> "已下架"
                    }
                }
                // The label lambda is invoked immediately, so the text is recomputed on every
                // recomposition of this bar.
                ColorButton(label(), onClick = actionClick, modifier = Modifier
                    .padding(start = 4.dp)
                    .weight(1f)
                    .height(45.dp), enabled = clickAction, textStyle = TextStyle(fontSize = 14.sp))
            }
        }
    }
}

// 评论区
@Composable
fun CommentArea(comment: PageResult<CommentItem>, viewModel: DemandDetailViewModel, commentClick: () -> Unit) {
    // Reads the current user's avatar from the shared `UserState` flow for the "ask a question"
    // prompt, independent of the requirement's poster.
    val userInfo by UserState.userInfo.collectAsState()
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 8.dp)) {
        // 条留言
        Text(text = "${comment.total.toString()}条留言", modifier = Modifier.padding(bottom = 16.dp), style = TextStyle(color = textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold))

        // 发表评论
        Row(modifier = Modifier
            .padding(bottom = 10.dp)
            .noRippleClickable { commentClick() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            // 头像
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(userInfo?.avatar)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(28.dp)
                    .clip(CircleShape), // 圆形裁剪
            )
            // This text only looks like an input field; taps are handled by the enclosing row,
            // which opens the sheet.
            Text(text = "感兴趣？问问更多细节～",
                modifier = Modifier
                    .weight(1f)
                    .height(28.dp)
                    .background(color = background, shape = RoundedCornerShape(6.dp))
                    .padding(start = 12.dp, top = 6.dp), style = TextStyle(color = textHint, fontSize = 14.sp))

        }

        // 留言
        CommentList(false, comments = if (comment.list.size > 3) comment.list.subList(0, 3) else comment.list, modifier = Modifier
            .padding(top = 10.dp)
            .heightIn(max = 250.dp))

        // Shown only when more than three comments are loaded; it opens the same sheet that holds
        // the full list.
        if (comment.list.size > 3) {
            // 查看全部留言
            Row(modifier = Modifier
                .height(30.dp)
                .fillMaxWidth()
                .noRippleClickable { commentClick() },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top) {
                Text(text = "查看全部留言", style = TextStyle(color = textSecondary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold))
                Image(painterResource(R.drawable.ic_arrow_right_gray), contentDescription = null)
            }
        }

    }
}
