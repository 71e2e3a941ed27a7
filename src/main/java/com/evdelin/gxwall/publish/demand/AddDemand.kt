/*
 * Builds the Compose form for creating or viewing a demand post. It keeps every field in
 * AddDemandScreenViewModel, reading values like title, verify or time and writing them back
 * through indexed calls such as updateText(value, index). The screen copies its status argument
 * into viewModel.status, and most widgets allow edits only while that status is 0. Location comes
 * from the shared LocState flow, or from a LocationState returned by the address search screen.
 * CommonStart lays out each labelled form row and can show a tip popup whose arrow is placed from
 * the measured icon position.
 */
package com.evdelin.gxwall.publish.demand

import android.content.Context
import android.util.Log
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.generated.destinations.SearchAddressScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.EmptyResultBackNavigator
import com.ramcosta.composedestinations.result.EmptyResultRecipient
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultBackNavigator
import com.ramcosta.composedestinations.result.ResultRecipient
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.location.LocationState
import com.evdelin.gxwall.core.permission.Permissions
import com.evdelin.gxwall.core.ui.BaseScreen
import com.evdelin.gxwall.core.ui.LocState
import com.evdelin.gxwall.core.ui.PublishTopBar
import com.evdelin.gxwall.core.ui.TopBarOptions
import com.evdelin.gxwall.publish.supply.SelectLocation
import com.evdelin.gxwall.ui.components.InputTextField
import com.evdelin.gxwall.ui.components.RatingBar
import com.evdelin.gxwall.ui.dialog.NumberInputDialog
import com.evdelin.gxwall.ui.dialog.TimeInputDialog
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.lineColor
import com.evdelin.gxwall.ui.theme.priceColor
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textHint2
import com.evdelin.gxwall.ui.theme.textPrimary
import unnamed.NineGridImagePicker

/**
 * Entry screen for a demand post. A requirementId of 0 skips loading details. Only status 0 lets
 * the widgets accept edits. The recipient receives the LocationState chosen on the address search
 * screen.
 */
@com.ramcosta.composedestinations.annotation.Destination<com.ramcosta.composedestinations.annotation.RootGraph>
@Composable
fun AddDemandScreen(
    requirementId: Long,
    status: Int = 0,
    navigator: DestinationsNavigator,
    resultBackNavigator : ResultBackNavigator<String> = EmptyResultBackNavigator(),
    viewModel: AddDemandScreenViewModel = hiltViewModel(),
    recipient: ResultRecipient<SearchAddressScreenDestination, LocationState> = EmptyResultRecipient()
) {

    val bgColor = background

    // A value returned from SearchAddressScreen goes to viewModel.updateLocation, and a cancelled
    // search changes nothing.
    recipient.onNavResult {
        when (it) {
            NavResult.Canceled -> {

            }

            is NavResult.Value -> {
                viewModel.updateLocation(it.value)
            }
        }
    }

    // The location state is shared through LocState, and a null value means no result has arrived
    // yet.
    var location = LocState.locationState.collectAsState()
    val scrollState = rememberScrollState()
    // Controls the price NumberInputDialog. Only priceClick sets it, and only while status is 0.
    var showDialog by remember {
        mutableStateOf(false)
    }


    // Keyed on requirementId and status, so it runs again if either changes. Details load only for
    // a non-zero id. The status is always copied into the view model afterwards, because the
    // widgets read viewModel.status rather than this parameter.
    LaunchedEffect(requirementId, status) {
        Log.e("Network", "kana === $requirementId")
        if (requirementId != 0L) {
            viewModel.updateDetails(requirementId, resultBackNavigator)
        }
        viewModel.status = status
    }


    // BaseScreen also asks for the location permissions. If they are granted it starts LocState
    // updates. If they are denied it stores NoPermission, which the location row shows as a
    // no-permission label.
    BaseScreen(
        backgroundColor = bgColor,
        extraPermissions = Permissions.LOCATION.toList(),
        onGranted = { LocState.startLocation() },
        onDenied = { LocState.updateLocationState(LocationState.NoPermission) }
    ) {
        // Both actions submit the same location and then go to the requirement list. Only save
        // passes true as the extra argument.
        PublishTopBar(
            options = TopBarOptions("发需求贴", Color.Transparent),
            onBack = { navigator.popBackStack() },
            save = {
                viewModel.submit(location.value, true) { _, _ ->
                    viewModel.toMyRequirement(navigator)
                }
            },
            onPublish = {
                viewModel.submit(location.value) { _, _ ->
                    viewModel.toMyRequirement(navigator)
                }
            }
        )
        // The Box stacks the bottom button surface over the scrolling column. The 100dp bottom
        // padding in FormArea lets the last rows scroll clear of it.
        Box {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(start = 12.dp, end = 12.dp)
            ) {

                // Shared padding for the three text inputs. The two multi-line inputs also get a
                // fixed 120dp height.
                val modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)

                // The index picks which view model field each input shows, edits and labels (0
                // title, 1 description, 2 the endDesc field).
                CommonInput(viewModel, 0, modifier); //标题
                CommonInput(viewModel, 1, modifier.height(120.dp)) //描述
                CommonInput(viewModel, 2, modifier.height(120.dp))
                PictureUpload(viewModel) //图片视频上传

                // Location editing follows the same status-0 rule as the other widgets, passed to
                // SelectLocation as isOpen.
                val enabled = status == 0;
                // Label for the location row. With Success, a non-empty customLocationName wins
                // over the located place name. For example, a custom name "Gate 2" is shown
                // instead of the place's name. Each of the other states shows a fixed message.
                val nameString = when (val state = location.value) {
                    is LocationState.Success -> if (viewModel.customLocationName.isEmpty()) state.data.name else viewModel.customLocationName
                    null -> "定位中..."
                    LocationState.NoPermission -> "无定位权限"
                    is LocationState.Error -> "定位失败"
                }
                // The click computes the same name as the label above, or an empty string if the
                // location is not Success. It passes that name to the search screen, and the
                // screen's result comes back through recipient.
                SelectLocation(nameString, clickArea = {
                    var name = "";
                    location.value?.let {
                        if (it is LocationState.Success) {
                            it.data.apply {
                                name =
                                    if (viewModel.customLocationName.isEmpty()) this.name else viewModel.customLocationName
                            }

                        }
                    }

                    navigator.navigate(SearchAddressScreenDestination(name))
                }, isOpen = enabled)

                // The price row opens the amount dialog only when the screen's status is 0.
                FormArea(viewModel, priceClick = {
                    if (status == 0) {
                        showDialog = true
                    }
                })


            }

            // Pinned to the bottom of the Box. navigationBarsPadding keeps the button above the
            // system navigation bar.
            Surface(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .background(Color.White)
                    .shadow(4.dp)
                    .navigationBarsPadding()
            ) {
                // NextStepButtonContent returns a composable that is invoked right away. It
                // receives the location State object, not its current value.
                NextStepButtonContent(viewModel, location, requirementId, navigator)()
            }

            // The dialog starts from viewModel.price.
            if (showDialog) {
                NumberInputDialog(
                    title = "输入金额",
                    defaultValue = viewModel.price,
                    onDismiss = { showDialog = false }
                ) {
                    // The dialog closes only if the entered text is non-empty and checkInputValue
                    // returns true. Otherwise it stays open with the input.
                    if (it.isNotEmpty()) {
                        if (viewModel.checkInputValue(it)) {
                            showDialog = false
                        }
                    }
                }
            }
        }
    }

}

/**
 * One white card with a heading and a text field. The index selects the heading, the hint, the
 * value read and the index passed back to updateText.
 */
@Composable
fun CommonInput(viewModel: AddDemandScreenViewModel, index: Int, modifier: Modifier) {
    val editTitle = viewModel.getEditTitle(index);

    // Fields with index above 0 are multi-line with a fixed height, so they get their own vertical
    // scroll. Index 0 stays single-line.
    val inputModifier = if (index > 0) {
        modifier.verticalScroll(rememberScrollState())
    } else modifier
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(top = 8.dp)
        .background(Color.White, shape = RoundedCornerShape(10.dp))) {
        Text(
            text = editTitle,
            color = textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 8.dp)
        )

        // Any index other than 0 or 1 falls through to endDesc.
        val endDesc: String = when (index) {
            0 -> viewModel.title;
            1 -> viewModel.desc;
            else -> viewModel.endDesc
        };

        // The field is controlled by the view model. The text shown is whatever the matching view
        // model field holds after updateText(it, index) runs.
        BasicTextField(
            value = endDesc,
            onValueChange = { viewModel.updateText(it, index) },
            modifier = inputModifier,
            readOnly = false,
            textStyle = TextStyle(color = textPrimary, fontSize = 14.sp),
            singleLine = index == 0,
            decorationBox = { innerTextField ->
                // 占位符
                if (endDesc.isEmpty()) {

                    // The hint is drawn only while the value is empty, and it is placed before
                    // innerTextField so the cursor draws on top of it.
                    Text(
                        text = viewModel.getEditHint(index),
                        color = textHint2,
                        fontSize = 14.sp,
                    )

                }
                innerTextField()
            }
        )

    }
}

/**
 * Card for up to 9 images or videos, editable only while viewModel.status is 0.
 */
@Composable
fun PictureUpload(viewModel: AddDemandScreenViewModel) {

    // Seeded from viewModel.imageList when the card first enters composition.
    var imageList by remember {
        mutableStateOf(viewModel.imageList)
    }
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(top = 8.dp)
        .background(Color.White, shape = RoundedCornerShape(10.dp))) {
        Text(
            text = "图片上传",
            color = textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 4.dp)
        )

        Text(
            text = "请上传图片或视频，最多9张",
            color = textHint2,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(start = 16.dp,)
        )

        // Passes the size limit of 9, the list and the editable flag. Every change from the picker
        // goes to viewModel.updateImageList.
        NineGridImagePicker(
            Modifier
                .padding(16.dp)
                .fillMaxWidth(), 9, imageList, viewModel.status == 0
        ) {
            viewModel.updateImageList(it)
        }

    }
}

/**
 * White card of labelled rows, each built with CommonStart and separated by LineWidget. The 100dp
 * bottom padding leaves room under the overlaid bottom button.
 */
@Composable
fun FormArea(viewModel: AddDemandScreenViewModel, priceClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 100.dp)
            .background(Color.White, shape = RoundedCornerShape(10.dp))
            .padding(horizontal = 16.dp)
    ) {


        // The demand level row shows the star rating.
        CommonStart("需求级别", "根据需求强烈程度选择需求级别") {
            GradeWidget(viewModel)
        }


        LineWidget();

        // The category row opens an action sheet of type options only when status is 0.
        CommonStart("需求类别", onClick = {
            if (viewModel.status == 0) {
                viewModel.showActionSheet(null, viewModel.getTypeOptions())
            }
        }) {
            TypeWidget(viewModel, 0)
        }

        // A type containing "多人" (several people) switches the row under the category to a
        // task-count input. Any other type shows a plain divider there.
        val isSingle = !viewModel.type.contains("多人");

        if (!isSingle) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .height(38.dp)
                    .border(
                        1.dp, lineColor, RoundedCornerShape(10.dp)
                    )
                    .padding(8.dp)
            ) {


                // The count input is read-only unless status is 0.
                val enabled = viewModel.status == 0;
                // At most 3 digits caps the count at 999. Empty text is ignored, so clearing the
                // field leaves the stored count unchanged.
                InputTextField(
                    value = viewModel.taskCount.toString(),
                    keyboardType = KeyboardType.Number,
                    onValueChange = {
                        if (it.isNotEmpty() && it.length <= 3) it.toIntOrNull()?.let { n -> viewModel.updateTaskCount(n) }
                    },
                    placeholder = "请填写任务人数",
                    textStyle = TextStyle(fontSize = 14.sp),
                    placeholderStyle = TextStyle(color = textHint2, fontSize = 14.sp),
                    enabled = enabled
                )
            }
        } else {
            // This keeps one separator under the category row in both branches.
            LineWidget();
        }

        // The acceptance method row. The tip contrasts one-time acceptance with staged, multi-part
        // acceptance and payment.
        CommonStart(
            "验收方式",
            tip = " 一次验收: 传统型一次确认收货;\n 多次验收: 传统型一次确认收货，付款可分多次分阶段验收，适合时间周期长的任务，每次按验收部分付款"
        ) {
            // The two choices are drawn by VerifyWidget.
            VerifyWidget(viewModel)
        }
        // Separator between the acceptance row and the order confirmation row.
        LineWidget();

        // The order confirmation row holds a yes/no choice from OrderWidget.
        CommonStart("放单确认") {
            OrderWidget(viewModel)
        }
        LineWidget();

        // The reward price row. Its click goes to priceClick, and the caller applies the status
        // check.
        CommonStart(
            "悬赏单价",
            tip = "赏金将在任务完成后支付给完成任务的人，如中途撤单，并且无人接单，赏金将退还",
            onClick = priceClick
        ) {
            if (viewModel.price.isEmpty()) {
                Text(
                    text = "请填写价格",
                    style = TextStyle(color = textHint, fontSize = 14.sp)
                )
            } else {
                Text(
                    text = "￥${viewModel.price.toDouble()}",
                    style = TextStyle(color = priceColor, fontSize = 14.sp)
                )
            }
        }
        LineWidget();
        CommonStart(
            "平台交易费"
        ) {
            // The platform fee row is display only, with no onClick, and shows taskMoney as
            // stored.
            Text(
                text = "￥${viewModel.taskMoney}",
                style = TextStyle(color = textPrimary, fontSize = 14.sp)
            )
        }
        LineWidget();
        // The fee payer row opens the payer options action sheet only when status is 0.
        CommonStart("交易费支付方", "交易费可以自己包，如果不包交易费，接单人完成任务后，从赏金里面扣除交易费", onClick = {
            if (viewModel.status == 0) {
                viewModel.showActionSheet(null, viewModel.getPayUserOptions())
            }
        }) {
            TypeWidget(viewModel, 1)
        }
        LineWidget();

        // Visibility of the validity period dialog, local to this composable.
        var showTimeDialog by remember {
            mutableStateOf(false)
        }

        // The current time unit lives only in FormArea and starts as the long-term value "长期有效".
        // The dialog changes it through the callback that is handed to viewModel.replaceTimeUnit.
        var timeUnit by remember { mutableStateOf("长期有效") }
        CommonStart(
            "有效期",
            "到期后自动下架需求，1星需求，最长可设置有效期为7天，2星以上可设置长期有效",
            onClick = {
                if (viewModel.status == 0) {
                    showTimeDialog = true
                }
            }
        ) {

            // Index 3 falls through to the else branch of TypeWidget, so the row shows
            // viewModel.time.
            TypeWidget(viewModel, 3);

        }


        // On confirm, the long-term unit is stored as its own text. Any other unit is stored with
        // the entered number in front, so "5" with unit "天" becomes "5天". Both cases are written
        // with index 7.
        if (showTimeDialog) {
            TimeInputDialog(
                timeUnit = timeUnit,
                replaceTimeUnit = { viewModel.replaceTimeUnit { timeUnit = it } },
                onDismiss = { showTimeDialog = false },
                onConfirm = {
                    showTimeDialog = false
                    if (timeUnit == "长期有效") {
                        viewModel.updateText(timeUnit, 7)
                    } else {
                        viewModel.updateText(it + timeUnit, 7)
                    }
                })
        }


    }
}

/**
 * Full-width 1dp separator in the line colour, used between form rows.
 */
@Composable
fun LineWidget() {
    Divider(
        color = lineColor, modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
    )
}

/**
 * Star rating whose number of stars is the size of the channel list. For example, 3 entries give 3
 * stars. The rating is editable only while status is 0.
 */
@Composable
fun GradeWidget(viewModel: AddDemandScreenViewModel) {
    // Collected as state, so the star count updates whenever channel emits a new list.
    var channel = viewModel.channel.collectAsState()

    Row(verticalAlignment = Alignment.CenterVertically) {
        RatingBar(
            rating = viewModel.star,
            count = channel.value.size,
            starSize = 12.dp,
            enabled = viewModel.status == 0,
        ) {
            // Any fractional rating is truncated to an Int before it is stored.
            viewModel.updateStar(it.toInt())
        }
    }

}

/**
 * Two radio-style choices. Each is checked when viewModel.verify equals its label, and a click
 * writes that label with index 4, but only while status is 0.
 */
@Composable
fun VerifyWidget(viewModel: AddDemandScreenViewModel) {

    Row(verticalAlignment = Alignment.Top) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(end = 24.dp).noRippleClickable(onClick = {
                if (viewModel.status == 0) {
                    viewModel.updateText("一次验收", 4)
                }
            })
        ) {
            Image(
                painter = painterResource(
                    if (viewModel.verify == "一次验收") R.drawable.ic_checkbox_checked
                    else R.drawable.ic_checkbox_unchecked
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .padding(end = 6.dp)
            )
            Text(
                text = "一次验收",
                style = TextStyle(color = textPrimary, fontSize = 14.sp)
            )
        }

        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.noRippleClickable(onClick = {
                if (viewModel.status == 0) {
                    viewModel.updateText("多次验收", 4)
                }
            })
        ) {
            Image(
                painter = painterResource(
                    if (viewModel.verify == "多次验收") R.drawable.ic_checkbox_checked
                    else R.drawable.ic_checkbox_unchecked
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .padding(end = 6.dp)
            )
            Text(
                text = "多次验收",
                style = TextStyle(color = textPrimary, fontSize = 14.sp)
            )
        }

    }
}

/**
 * Yes/no choice using the same pattern as VerifyWidget. It compares against viewModel.order and
 * writes with index 5, only while status is 0.
 */
@Composable
fun OrderWidget(viewModel: AddDemandScreenViewModel) {

    Row(verticalAlignment = Alignment.Top) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(end = 24.dp).noRippleClickable(onClick = {
                if (viewModel.status == 0) {
                    viewModel.updateText("是", 5)
                }
            })
        ) {
            Image(
                painter = painterResource(
                    if (viewModel.order == "是") R.drawable.ic_checkbox_checked
                    else R.drawable.ic_checkbox_unchecked
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .padding(end = 6.dp)
            )
            Text(
                text = "是",
                style = TextStyle(color = textPrimary, fontSize = 14.sp)
            )
        }

        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.noRippleClickable(onClick = {
                if (viewModel.status == 0) {
                    viewModel.updateText("否", 5)
                }
            })
        ) {
            Image(
                painter = painterResource(
                    if (viewModel.order == "否") R.drawable.ic_checkbox_checked
                    else R.drawable.ic_checkbox_unchecked
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .padding(end = 6.dp)
            )
            Text(
                text = "否",
                style = TextStyle(color = textPrimary, fontSize = 14.sp)
            )
        }

    }
}

/**
 * Shows a value with a right arrow. Index 0 shows type, 1 shows payUser, and any other index shows
 * time.
 */
@Composable
fun TypeWidget(viewModel: AddDemandScreenViewModel, index: Int) {

    val text = when (index) {
        0 -> viewModel.type
        1 -> viewModel.payUser;
        else -> viewModel.time
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = text,
            style = TextStyle(color = textPrimary, fontSize = 12.sp),
            modifier = Modifier.padding(start = 8.dp)
        )
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_right_gray),
            contentDescription = "1",
            modifier = Modifier.size(14.dp)
        )
    }

}

/**
 * A 54dp row with the title at the start and content pushed to the end. The whole row calls
 * onClick if one is given. A non-empty tip adds a question icon that opens a popup with an arrow.
 */
@Composable
fun CommonStart(
    title: String,
    tip: String? = "",
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    // Set by tapping the question icon and cleared by the popup's dismiss request.
    var showPopup by remember { mutableStateOf(false) }

    // Pixel position of the question icon within the row, updated after each layout and used to
    // place the popup arrow.
    var iconPosition by remember {
        mutableStateOf(Offset.Zero)
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(54.dp)
            .noRippleClickable(onClick = {
                onClick?.invoke()
            }),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            style = TextStyle(color = textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        )
        // Both the default empty tip and a null tip hide the icon, so rows without a tip cannot
        // open the popup.
        if (!tip.isNullOrEmpty()) {
            Image(
                painter = painterResource(id = R.drawable.ic_question),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(16.dp)
                    .clickable { showPopup = true }
                    .onGloballyPositioned {
                        // positionInParent gives pixels, which are converted to dp when the arrow
                        // is drawn.
                        iconPosition = it.positionInParent()
                    })
        }

        // The weighted spacer takes all free width, pushing content to the right edge.
        Spacer(Modifier.weight(1f))

        content()

        if (showPopup) {
            // This fixed offset is in pixels, so its size in dp changes with screen density.
            val offset = IntOffset(-200, -120)
            Popup(
                alignment = Alignment.BottomCenter,
                offset = offset,
                onDismissRequest = { showPopup = false },
                properties = PopupProperties(
                    focusable = true
                )
            ) {
                Column(modifier = Modifier.wrapContentSize()) {
                    Surface(
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .wrapContentSize(),
                        shape = RoundedCornerShape(4.dp),
                        color = textPrimary
                    ) {
                        // Returns a composable that is invoked immediately. orEmpty turns a null
                        // tip into an empty string.
                        CommonStartTipContent(tip.orEmpty())()
                    }
                    val localContext = LocalContext.current
                    // 箭头
                    Canvas(
                        modifier = Modifier
                            .size(10.dp, 6.dp)
                            .offset(
                                x = localContext.run {
                                    // The icon's x in pixels becomes dp and gains 32dp. An icon at
                                    // 150px on a density of 3.0 puts the arrow at 82dp.
                                    pxToDp(
                                        this,
                                        iconPosition.x
                                    ).dp
                                } + 32.dp, y = 0.dp
                            )
                    ) {
                        // A downward-pointing triangle that runs from top-left to bottom-middle to
                        // top-right, so it points from the tip box toward the row.
                        val path = Path().apply {
                            moveTo(0f, 0f)
                            lineTo(size.width / 2, size.height)
                            lineTo(size.width, 0f)
                            close()
                        }
                        drawPath(path, Color.Black)
                    }
                }
            }
        }


    }

}

/**
 * Converts pixels to dp by dividing by the display density. For example, 90px at density 2.0 gives
 * 45.
 */
fun pxToDp(context: Context, px: Float): Float {
    return px / context.resources.displayMetrics.density
}
