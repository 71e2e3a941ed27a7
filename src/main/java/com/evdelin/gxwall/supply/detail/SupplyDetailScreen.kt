/*
 * Renders the detail page for one supply listing as a Compose screen backed by
 * SupplyDetailViewModel. SupplyDetailScreen asks the view model to load the listing by id. It
 * collects the detail, the comment page and the share flag as state, then passes the detail to
 * section composables that accept a null detail while it loads. The view model's selectSpecIndex
 * is read by the price line, the specification picker and the buy action, so all three work from
 * the same selected specification. User actions go back out as view model calls or navigator
 * routes, and the bottom bar's comment, collect, contact and buy actions first send a signed-out
 * user to login.
 */
package com.evdelin.gxwall.supply.detail

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text as MaterialText
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ExperimentalMaterial3Api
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.ramcosta.composedestinations.generated.destinations.LoginScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ReportScreenDestination
import com.ramcosta.composedestinations.generated.destinations.SearchScreenDestination
import com.ramcosta.composedestinations.generated.destinations.SupplyCreateOrderScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.api.CommentItem
import com.evdelin.gxwall.core.api.SpecificationVO
import com.evdelin.gxwall.core.api.SupplyDetailVO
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
import com.evdelin.gxwall.ui.theme.lineColor
import com.evdelin.gxwall.ui.theme.primary
import com.evdelin.gxwall.ui.theme.priceColor
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textPrimary
import com.evdelin.gxwall.ui.theme.textSecondary
import com.evdelin.gxwall.ui.util.formatLastSeenTime

/**
 * Entry composable for the page. supplyId keys the initial load and is passed with every action
 * sent to the view model or the order route. The comment sheet and the share dialog are composed
 * after BaseScreen, driven by showBottomSheet and the share flag.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SupplyDetailScreen(
    supplyId: Long,
    navigator: DestinationsNavigator,
    model: SupplyDetailViewModel = hiltViewModel(),
) {
    // Each collectAsState call subscribes to a view model stream and recomposes whatever reads the
    // value when it emits. data and comment are nullable, and the code below checks or null-guards
    // them before use.
    val data by model.data.collectAsState()
    val comment by model.comment.collectAsState()
    val share by model.share.collectAsState()

    // confirmValueChange vetoes any move to PartiallyExpanded, so together with
    // skipPartiallyExpanded the sheet settles only fully expanded or hidden, even while being
    // dragged.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true, // 跳过中间状态，直接完全展开
        confirmValueChange = { newValue ->
            // 禁止部分展开，确保要么展开要么隐藏
            newValue != SheetValue.PartiallyExpanded
        },
    )

    // Local flag, not part of the view model, that decides whether the comment sheet is composed.
    // The comment area and the bottom bar set it, and the sheet's trailing callback clears it. It
    // uses remember rather than saveable state, so it starts as false again whenever this screen
    // re-enters composition.
    var showBottomSheet by remember { mutableStateOf(false) }
    // 页面加载
    LaunchedEffect(supplyId) {
        // The effect restarts only when supplyId changes, so recompositions do not call loadDetail
        // again. A new id cancels this effect's coroutine and loads the new id.
        model.loadDetail(supplyId)
    }

    BaseScreen {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding(),
        ) {
            // Share only calls getLink. The ShareDialog below is shown solely by the share flag.
            // Report passes the constant 1 together with supplyId to the report route.
            DetailTopBar(
                onBackClick = { navigator.popBackStack() },
                onShareClick = { model.getLink(supplyId) },
                onReportClick = { navigator.navigate(ReportScreenDestination(1, supplyId)) },
                onSearchClick = { navigator.navigate(SearchScreenDestination(0)) },
            )
            // weight(1f) gives the scrolling column the height left over by the top bar, the
            // divider and the bottom bar. Only the middle content scrolls, and both bars stay in
            // place.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
            ) {
                UserArea(data, model)
                PriceArea(data, model)
                InfoArea(data, model)
                MediaList(data)
                // comment is a delegated property, so Kotlin cannot smart-cast it after the null
                // check, and the !! repeats that check. The comment area is left out entirely
                // until a comment page has arrived.
                if (comment != null) {
                    // Opening the sheet from the comment area does not go through the login check
                    // that the bottom bar's comment button applies.
                    CommentArea(comment!!, model) {
                       showBottomSheet = true
                    }
                }

            }
            Divider(modifier = Modifier.height(1.dp), color = background)
            // The whole bottom bar, buying and collecting included, stays hidden while comment is
            // null, even if the detail has already loaded.
            if (comment != null) {
                BottomBar(
                    data,
                    comment!!,
                    onCommentClick = {
                        if (UserState.isUserLoggedIn()) {
                            showBottomSheet = true
                        } else {
                            navigator.navigate(LoginScreenDestination)
                        }
                    },
                    onCollectClick = {
                        if (UserState.isUserLoggedIn()) {
                            model.collectAction(supplyId)
                        } else {
                            navigator.navigate(LoginScreenDestination)
                        }
                    },
                    onContactClick = {
                        if (UserState.isUserLoggedIn()) {
                            model.talkToSeller(supplyId)
                        } else {
                            navigator.navigate(LoginScreenDestination)
                        }
                    },
                    onBuyClick = {
                        if (UserState.isUserLoggedIn()) {
                            // If the detail has not loaded, nothing happens. getOrNull returns
                            // null for an index outside specificationList, and the elvis then
                            // returns from let without navigating. For example, with two
                            // specifications, index 1 puts the second spec's id into the order
                            // route, while index 2 does nothing.
                            data?.let {
                                // 获取当前选中的规格ID
                                val currentSpecId = it.specificationList.getOrNull(model.selectSpecIndex)?.specificationId ?: return@let
                                // The route string is written to the log under the tag network
                                // before navigating to the same destination.
                                Log.e("network",SupplyCreateOrderScreenDestination(supplyId, currentSpecId).route)
                                navigator.navigate(SupplyCreateOrderScreenDestination(supplyId, currentSpecId))
                            }
                        } else {
                            navigator.navigate(LoginScreenDestination)
                        }
                    },
                )
            }

        }
    }

    // The sheet needs both the flag and a loaded comment page. If comment turns null while the
    // sheet is open, the sheet leaves composition even though showBottomSheet stays true.
    if (showBottomSheet && comment != null) {
        // key ties the sheet's remembered content to showBottomSheet and sheetState, so a change
        // to either value disposes the sheet content and creates it afresh.
        key(showBottomSheet, sheetState) {
            // 底部弹窗显示的内容
            CommentBottomSheet(
                total = comment?.total?:0,
                comments = comment?.list ?: emptyList(),
                sheetState = sheetState,
                onSendComment = { content, parentId, replyPosterId ->
                    // 处理提交逻辑
                    model.commentPublish(content, supplyId, parentId, replyPosterId)
                },
            ) {
               // The trailing lambda only clears the flag, which removes the sheet from
               // composition on the next pass.
               showBottomSheet = false
            }
        }
    }

    // The dialog is controlled entirely by the view model's share flag. Both callbacks call
    // closeShare, and the second closes the dialog before passing its argument to shareAction.
    if (share) { // 显示分享弹窗
        ShareDialog(
            { model.closeShare() },
            { it ->
                // 关闭弹窗的逻辑，然后，处理分享操作
                model.closeShare()
                model.shareAction(it)
            },
        )
    }
}


/**
 * Price and sales line. The price comes from the specification at model.selectSpecIndex, read
 * through getOrNull, so the amount follows the selected specification and an index outside the
 * list does not throw.
 */
@Composable
private fun PriceArea(
    vo: SupplyDetailVO?,
    model: SupplyDetailViewModel,
) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "\uffe5${vo?.specificationList?.getOrNull(model.selectSpecIndex)?.sellPrice}",
            color = priceColor,
            fontSize = 24.sp,
            fontWeight = FontWeight.SemiBold,
        )
        // A 1 by 12 dp vertical line in lineColor separates the price from the purchase count.
        Divider(
            modifier =
                Modifier
                    .padding(horizontal = 8.dp)
                    .width(1.dp)
                    .height(12.dp)
                    .background(lineColor),
        )
        Text(
            text = "已有${vo?.sellCount}人购买",
            color = textSecondary,
            fontSize = 12.sp,
        )
    }
}

/**
 * Seller header. The avatar is loaded asynchronously with a crossfade and clipped to a 48 dp
 * circle, with the nickname and a last-seen line beside it; the column's weight makes the text
 * take the remaining width.
 */
@Composable
private fun UserArea(vo: SupplyDetailVO?,model: SupplyDetailViewModel) {

    Row(
        modifier =
            Modifier.padding(
                start = 16.dp,
                end = 16.dp,
                top = 20.dp,
                bottom = 10.dp,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val context = LocalContext.current
        val imageRequest = ImageRequest.Builder(context)
            .data(vo?.seller?.avatar)
            .crossfade(true)
            .build()
        AsyncImage(
            model = imageRequest,
            contentDescription = null,
            modifier = Modifier.size(48.dp).clip(CircleShape)
        )
        Column(
            modifier =
                Modifier
                    .padding(start = 12.dp)
                    .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = vo?.seller?.nickName ?: "",
                style =
                    TextStyle(
                        color = textPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                    ),
            )
            Text(
                text = formatLastSeenTime(vo?.seller?.loginTime ?: "") + "  " +  (vo?.seller?.loginPosition ?: ""),
                modifier = Modifier.padding(top = 10.dp),
                style =
                    TextStyle(
                        color = textHint,
                        fontSize = 12.sp,
                    ),
            )
        }
    }
}

/**
 * Stacks the title, the description, the delivery method and the specification picker in a padded
 * column. Each text field falls back to empty text when the detail is null.
 */
@Composable
fun InfoArea(vo: SupplyDetailVO?, viewModel: SupplyDetailViewModel) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = vo?.title?:"",
            color = textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Text(
            text = vo?.exposition?:"",
            modifier = Modifier.padding(vertical = 10.dp),
            color = textPrimary,
            fontSize = 14.sp,
        )

        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_fhfs),
                contentDescription = null,
                modifier = Modifier.width(80.dp).height(22.dp).padding(end = 12.dp),
            )
            // Delivery codes 1, 2 and 3 each map to a fixed label. A null or any other code leaves
            // the label next to the icon empty.
            Text(
                text =
                    when (vo?.deliveryMethod) {
                        1 -> "快递包邮"
                        2 -> "无需邮寄"
                        3 -> "卖家自提"
                        else -> ""
                    },
                color = Color(0xFF004099),
                fontSize = 14.sp,
            )
        }
        Divider(color = lineColor, modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp))
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_spge),
                contentDescription = null,
                modifier = Modifier.width(80.dp).height(22.dp).padding(end = 12.dp, top = 5.dp),
            )

            // 规格选择组件
            vo?.specificationList?.let { specs ->
                if (specs.isNotEmpty()) {
                    // The picker is composed only for a non-empty list.
                    // specs[viewModel.selectSpecIndex] indexes directly, so selectSpecIndex must
                    // lie within the list here. Taps come back as list indices and go straight to
                    // selectSpec.
                    SpecificationSelection(
                        specifications = specs,
                        selectedSpecId = specs[viewModel.selectSpecIndex].specificationId,
                        onSpecSelected = {
                            viewModel.selectSpec(it)
                        }
                    )
                }
            }
        }
    }
}

/**
 * 规格选择组件
 * 显示可选规格列表，支持单选模式
 * 
 * @param specifications 规格列表
 * @param selectedSpecId 当前选中的规格ID
 * @param onSpecSelected 规格选中回调，参数为规格在列表中的索引
 */
@Composable
fun SpecificationSelection(
    specifications: List<SpecificationVO>,
    selectedSpecId: Long,
    onSpecSelected: (Int) -> Unit,
) {
    // Three fixed columns fill row by row, so seven specifications give rows of 3, 3 and 1. The
    // 120 dp height cap also gives the lazy grid the bounded height it needs inside the page's
    // verticalScroll column, and rows beyond the cap scroll within the grid.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.heightIn(max = 120.dp), // 限制最大高度，支持滚动
        contentPadding = PaddingValues(0.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Keys are positions, so items are matched by index rather than by specification across
        // list changes. The cell content comes from SpecificationGridItem, which receives the
        // whole list, the selected id and the callback, and is then invoked with this item scope
        // and the index.
        itemsIndexed(
            items = specifications, 
            key = { index, _ -> index} // 使用索引作为key
        ) { index, _ ->
            SpecificationGridItem(specifications, selectedSpecId, onSpecSelected).invoke(this, index)
        }
    }
}

/**
 * 单个规格选项组件
 * 
 * @param text 规格名称
 * @param selected 是否选中
 * @param onClick 点击回调
 */
@Composable
fun SpecificationItem(
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // A fixed 62 by 30 dp option. A 20 dp corner radius on a 30 dp height gives fully rounded
    // ends. Selection only swaps the background and text colours. clickable shows the default
    // ripple, unlike the noRippleClickable areas in the bottom bar.
    Box(
        modifier = Modifier
            .size(width = 62.dp, height = 30.dp)
            .background(
                color = if (selected) primary else background,
                shape = RoundedCornerShape(20.dp)
            )
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = if (selected) Color.White else Color.Black,
            fontSize = 12.sp
        )
    }
}

@Composable
fun MediaList(vo: SupplyDetailVO?) {
    // A null detail passes an empty list rather than skipping MediaLinear.
    MediaLinear(mediaList = vo?.mediaList ?:emptyList(), modifier = Modifier.fillMaxWidth())
}

/**
 * Bottom action bar with the comment and collect counters on the left, then two buttons that both
 * use weight(1f) and split the remaining width equally. The comment counter shows result.total
 * from the comment page, not the number of loaded items.
 */
@Composable
private fun BottomBar(
    vo: SupplyDetailVO?,
    result: PageResult<CommentItem>,
    onCommentClick: () -> Unit,
    onCollectClick: () -> Unit,
    onContactClick: () -> Unit,
    onBuyClick: () -> Unit,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(62.dp)
                .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.noRippleClickable(onClick = onCommentClick).padding(horizontal = 11.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_chat_num),
                contentDescription = "评论",
                modifier = Modifier.padding(vertical = 4.dp).size(24.dp),
            )
            Text(
                text = result.total.toString(),
                color = textPrimary,
                fontSize = 10.sp,
            )
        }
        Column(
            modifier = Modifier.noRippleClickable(onClick = onCollectClick).padding(horizontal = 11.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Only currentCollect equal to 1 shows the collected icon; 0, null or any other value
            // shows the uncollected one.
            Image(
                painter = painterResource(if(vo?.currentCollect == 1) R.drawable.ic_collect else R.drawable.ic_un_collect),
                contentDescription = "收藏",
                modifier = Modifier.padding(vertical = 4.dp).size(24.dp),
            )
            MaterialText(
                text = "${vo?.collectCount}",
                color = textPrimary,
                fontSize = 10.sp,
            )
        }
        ColorButton(
            text = "联系卖家",
            onClick = onContactClick,
            modifier = Modifier.padding(start = 8.dp).weight(1f).height(40.dp),
            contentPadding = PaddingValues(0.dp),
            containerColor = Color(0xFFE5F1FF),
            textStyle = TextStyle(fontSize = 14.sp),
            icon = R.drawable.ic_chat_num,
            contentColor = textPrimary,
            iconSize = 13.dp,
        )

        ColorButton(
            text = "立即购买",
            onClick = onBuyClick,
            modifier = Modifier.padding(start = 8.dp).weight(1f).height(40.dp),
            contentPadding = PaddingValues(0.dp),
            icon = R.drawable.ic_shopping_car,
            iconSize = 13.dp,
            textStyle = TextStyle(fontSize = 14.sp)
        )
    }
}
@Composable
private fun CommentArea(result: PageResult<CommentItem>, model: SupplyDetailViewModel, onCommentClick: () -> Unit) {
    // The avatar here comes from UserState.userInfo, not from the listing's seller. collectAsState
    // recomposes this area whenever that user value changes.
    val userInfo by UserState.userInfo.collectAsState()

    Column(
        modifier =
            Modifier.fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        MaterialText(
            text = result.total.toString() + "条留言",
            modifier = Modifier.padding(bottom = 16.dp),
            style =
                TextStyle(
                    color = textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                ),
            )
        // Tapping the prompt row calls onCommentClick, which the screen wires to open the comment
        // sheet.
        Row(
            modifier =
                Modifier.padding(bottom = 10.dp)
                    .noRippleClickable(onClick = onCommentClick),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            val context = LocalContext.current
            val imageRequest = ImageRequest.Builder(context)
                .data(userInfo?.avatar)
                .crossfade(true)
                .build()
            AsyncImage(
                model = imageRequest,
                contentDescription = null,
                modifier =
                Modifier
                    .padding(end = 8.dp)
                    .size(28.dp).clip(CircleShape)
            )
            MaterialText(
                text = "感兴趣？问问更多细节～",
                modifier =
                    Modifier.weight(1f)
                        .height(28.dp)
                        .background(color = background, shape = RoundedCornerShape(6.dp))
                        .padding(start = 12.dp, top = 6.dp),
                style =
                    TextStyle(
                        color = textHint,
                        fontSize = 14.sp,
                    ),
            )
        }

        // 评论列表，最多显示前3条
        CommentList(
            isFull = false,
            comments = result.list.let {
                // Previews at most three comments. subList(0, 3) is a view of the first three
                // items, so a page of five loaded comments shows three here, in a list capped at
                // 250 dp.
                if (it.size > 3) it.subList(0, 3) else it
            },
            modifier =
                Modifier.padding(top = 10.dp)
                    .heightIn(max = 250.dp),
        )

        // The view-all row appears only when more than three comments are loaded. It compares
        // result.list.size, not result.total, and opens the same sheet through onCommentClick.
        if (result.list.size > 3) {
            Row(
                modifier =
                Modifier.height(30.dp)
                    .fillMaxWidth()
                    .noRippleClickable(
                        onClick = onCommentClick,
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                MaterialText(
                    text = "查看全部留言",
                    style =
                        TextStyle(
                            color = textSecondary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                        ),
                )
                Image(painter = painterResource(R.drawable.ic_arrow_right_gray), contentDescription = null)
            }
        }
    }
}
