/*
 * Builds the form for posting or editing a supply listing: title, description, images, location,
 * shipping and price mode, then one or more spec cards. Every field is read from and written back
 * to AddSupplyScreenViewModel, so the composables here only render its values and forward edits
 * through its update methods. Location comes from the shared LocState flow, unless the user picked
 * an address on the search screen, whose result is handed back through locationResult.
 * Screen-local integers track which bottom sheet or dialog is open, and the top bar's save and
 * publish actions both call submit and then pop the screen.
 */
package com.evdelin.gxwall.publish.supply

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.generated.destinations.SearchAddressScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.EmptyResultRecipient
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.location.LocationState
import com.evdelin.gxwall.core.permission.Permissions
import com.evdelin.gxwall.core.ui.BaseScreen
import com.evdelin.gxwall.core.ui.LocState
import com.evdelin.gxwall.core.ui.PublishTopBar
import com.evdelin.gxwall.core.ui.TopBarOptions
import com.evdelin.gxwall.ui.components.RightTextField
import com.evdelin.gxwall.ui.dialog.BottomSheetDialog
import com.evdelin.gxwall.ui.dialog.ConfirmDialog
import com.evdelin.gxwall.ui.dialog.NumberInputDialog
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.dividerColor
import com.evdelin.gxwall.ui.theme.priceColor
import com.evdelin.gxwall.ui.theme.primary
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textHint2
import com.evdelin.gxwall.ui.theme.textPrimary
import unnamed.NineGridImagePicker

/**
 * Entry composable for the form. supplyId is the listing to edit, and 0 means a new listing.
 */
@Composable
fun AddSupplyScreen(
    supplyId: Long,
    navigator: DestinationsNavigator,
    viewModel: AddSupplyScreenViewModel = hiltViewModel(),
    locationResult: ResultRecipient<SearchAddressScreenDestination, LocationState> = EmptyResultRecipient(),
) {
    // Receives the address picked on SearchAddressScreen. A cancel changes nothing, while a value
    // goes to updateLocation; the label further down relies on that to fill customLocationName.
    locationResult.onNavResult {
        when (it) {
            is NavResult.Canceled -> {
            }
            is NavResult.Value -> {
                viewModel.updateLocation(it.value)
            }
        }
    }


    // Shared location flow; null means no fix has arrived yet, and the label below shows the
    // locating text for it.
    val locationState by LocState.locationState.collectAsState()
    var showModal by remember { mutableStateOf(false) }
    // Holds the id of the spec card whose price is being entered, or 0 when the amount dialog is
    // closed; a card whose id is 0 could therefore never open it.
    var ShowDialogId by remember { mutableIntStateOf(0) }
    // Holds the id of the spec card awaiting delete confirmation, with 0 as the closed value, as
    // for the price dialog.
    var deleteDialogId by remember { mutableIntStateOf(0) }
    var showOption by remember { mutableIntStateOf(0) } // 0 发货运输 1 价格模式
    // The selected string from this list is passed as-is to updateShipping, and from priceText to
    // updatePrice, so the view model receives display text rather than an index.
    val itemTexts = listOf("快递包邮", "无需邮寄", "卖家自提")
    val priceText = listOf("售价", "到手价")

    // Spec cards as a flow from the view model; every add, edit or delete is seen here as a new
    // list.
    val cardData by viewModel.cards.collectAsState()


    val scrollState = rememberScrollState()

    // Runs once per opening of the form: the saved flag outlives a trip to the address search,
    // which composes the form again. A non-zero id loads an existing supply for editing. Zero
    // starts a new post with one empty spec card.
    var opened by rememberSaveable { mutableStateOf(false) }
    // Keyed on supplyId, so a different id would start the effect again, but the saved flag still
    // limits the load or first card to one run.
    LaunchedEffect(supplyId) {
        if (opened) return@LaunchedEffect
        opened = true
        if (supplyId != 0L) {
            viewModel.updateDetails(supplyId)
        } else {
            viewModel.addCard()
        }
    }

    // Location permission is requested here, and location updates start only once it is granted.
    // A denial marks the shared state as NoPermission.
    BaseScreen(
        backgroundColor = background,
        extraPermissions = Permissions.LOCATION.toList(),
        onDenied = { LocState.updateLocationState(LocationState.NoPermission) },
        onGranted = { LocState.startLocation() }) {

        // Save calls submit with 0 and true and publish with 1, both with the same location and
        // id; each passes popBackStack as the callback that closes the screen when submit calls
        // it.
        PublishTopBar(
            TopBarOptions(
                title = "发供应贴",
                Color.Transparent
            ),
            onBack = { navigator.popBackStack() },
            save = { viewModel.submit(locationState,0,supplyId,true){ navigator.popBackStack() } },
            onPublish = { viewModel.submit(locationState, 1, supplyId) {navigator.popBackStack()} }
        )


        // The whole form scrolls as one column, and the scroll state is shared with the effect
        // below that jumps to the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(start = 12.dp, end = 12.dp)
        ) {
            //标题 正文
            val modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)


            // The same composable draws both text inputs: true gives the single-line title, false
            // the description, which gets a fixed 120 dp height.
            CommonInput(viewModel,true, modifier)
            CommonInput(viewModel,false, modifier.height(120.dp))

            //图片上传
            PictureUpload(viewModel)

            //定位
            val title = when (locationState) {
                is LocationState.Success -> {
                    // Despite the name, this holds the place name from the location result, and a
                    // non-empty custom name from the address search takes priority over it.
                    val adCode = (locationState as LocationState.Success).data.name
                    if(viewModel.customLocationName.isEmpty()) adCode else viewModel.customLocationName
                }
                is LocationState.Error -> {
                    "定位失败"
                }
                // NoPermission is the value set by the screen's onDenied callback.
                LocationState.NoPermission -> {
                    "无定位权限"
                }
                // Null is the state before any location result exists.
                null -> {
                    "定位中..."
                }
            }
            // Tapping the row opens the address search, seeded with the same name the label shows
            // for a successful fix, or an empty string in every other state.
            SelectLocation(title, {
                val location = if (locationState is LocationState.Success) {
                    val adCode = (locationState as LocationState.Success).data.name
                    if(viewModel.customLocationName.isEmpty()) adCode else viewModel.customLocationName
                } else {
                    ""
                }
                // The destination's result comes back through locationResult at the top of this
                // screen.
                navigator.navigate(SearchAddressScreenDestination(location))
            })

            //发货方式 价格模式
            ShippingPrice(viewModel) { i ->
                showOption = i
                // showOption is set before showModal, so when the sheet opens it already lists the
                // options for the row that was tapped.
                showModal = true
            }

            //动态插入组件
            cardData.forEach { item ->
                DynamicComponent(item, viewModel, onDelete = {
                    deleteDialogId = item.id
                }, priceClick = { id, amount ->
                    ShowDialogId = id
                })
            }

            //新增按钮
            Image(
                painter = painterResource(id = R.drawable.ic_add_goods),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 24.dp)
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .clickable { viewModel.addCard() }
            )

            //规格数量变化时滚动到底部
            LaunchedEffect(cardData.size) { scrollState.animateScrollTo(scrollState.maxValue) }


            //底弹
            BottomSheetDialog(
                show = showModal,
                onDismiss = {
                    // 这里必须置 false，否则再次点击不会重新组合
                    showModal = false
                },
                options = if (showOption == 0) itemTexts else priceText,
                onOptionSelected = { item: String ->
                   if(showOption == 0) viewModel.updateShipping(item) else viewModel.updatePrice(item)
                },
            )


            // The dialog always opens with 0 as its value, not the card's current price.
            if (ShowDialogId != 0) {
                NumberInputDialog(
                    title = "输入金额",
                    defaultValue = "0",
                    onDismiss = { ShowDialogId = 0 },
                    onConfirm = { result ->
                        val data = cardData.find { it.id ==  ShowDialogId }
                        if(data != null){
                            // Field code 4 writes the price; the card rows use 2 for name and 3
                            // for stock. The card is looked up first, so an id that is no longer
                            // in the list is skipped, and the dialog closes either way.
                            viewModel.updateCardInput(data.id,4,result)
                        }
                        ShowDialogId = 0
                    }
                )
            }


            // Confirm deletes by the stored id and resets it; dismissing or cancelling only resets
            // it, leaving the cards unchanged.
            if (deleteDialogId != 0) {
                ConfirmDialog(
                    title = "删除",
                    message = "是否要删除此供应规格?",
                    confirmText = "删除",
                    onDismissRequest = { deleteDialogId = 0 },
                    onConfirm = {
                        viewModel.deleteCard(deleteDialogId)
                        deleteDialogId = 0
                    },
                    onCancel = { deleteDialogId = 0 }
                )
            }


        }


    }
}

/**
 * isSingle picks the title or the description for the value, the label, the placeholder and the
 * single-line mode, and it is passed to updateText so the edit reaches the matching field.
 */
@Composable
fun CommonInput(viewModel: AddSupplyScreenViewModel,isSingle: Boolean, modifier: Modifier) {
    val text = if (isSingle) viewModel.title else viewModel.desc
    // Only the description gets its own scroll, so text longer than its fixed 120 dp height
    // scrolls inside the field rather than growing it.
    val inputModifier = if(!isSingle) modifier.verticalScroll(rememberScrollState()) else modifier
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .background(Color.White, RoundedCornerShape(10.dp))
    ) {
        Text(
            text = if (isSingle) "标题" else "商品描述",
            color = textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 8.dp)
        )
        // The value is read straight from the view model on each recomposition, and every change
        // goes through updateText, so what the field shows is whatever the view model keeps.
        BasicTextField(
            value = text,
            onValueChange = { viewModel.updateText(it,isSingle) },
            modifier = inputModifier,
            readOnly = false,
            singleLine = isSingle,
            textStyle = TextStyle(
                color = textPrimary,
                fontSize = 14.sp
            ),
            decorationBox = { innerTextField ->
                if (text.isEmpty()) {
                    // The placeholder is drawn only while the text is empty, and innerTextField is
                    // still called after it so the cursor and input show on top of it.
                    Text(
                        text = if (isSingle) "请输入产品或服务的标题" else "请输入您的产品或服务及特点",
                        color = textHint2,
                        fontSize = 14.sp
                    )
                }
                innerTextField()
            }
        )
    }
}

@Composable
fun PictureUpload(viewModel: AddSupplyScreenViewModel) {


    // The list is taken from the view model once, on first composition, and kept across
    // recompositions; picks go to updateImageList rather than into this state.
    val sizeList by remember { mutableStateOf(viewModel.getImageList()) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .background(Color.White, RoundedCornerShape(10.dp))
    ) {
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
            modifier = Modifier.padding(start = 16.dp)
        )

        // The grid shows the remembered list and reports each new selection to the view model.
        NineGridImagePicker(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            images = sizeList,
            onImagesSelected = { it -> viewModel.updateImageList(it) }
        )
    }

}

/**
 * Location row; the whole row is clickable whatever isOpen is, and isOpen only decides whether the
 * trailing switch hint and arrow are drawn.
 */
@Composable
fun SelectLocation(
    location: String,
    clickArea: () -> Unit,
    isOpen: Boolean = true // 添加一个控制是否显示切换位置的参数
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .height(54.dp)
            .background(Color.White, RoundedCornerShape(10.dp))
            .clickable(onClick = clickArea),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 16 dp padding is applied inside the 16 dp size, which leaves the icon itself no
        // room.
        Image(
            painter = painterResource(id = R.drawable.ic_location_grey),
            contentDescription = "定位",
            modifier = Modifier
                .width(16.dp)
                .height(16.dp)
                .padding(start = 16.dp, end = 4.dp)
        )

        Text(
            text = location,
            style = TextStyle(
                color = textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )
        )

        // 根据 isOpen 决定是否显示 "切换位置" 部分
        if (isOpen) {
            Text(
                text = "切换位置",
                modifier = Modifier.padding(start = 8.dp),
                style = TextStyle(
                    color = primary,
                    fontSize = 12.sp
                )
            )

            Image(
                painter = painterResource(id = R.drawable.ic_arrow_right_blue),
                contentDescription = "定位",
                modifier = Modifier.size(14.dp)
            )
        }
    }
}


/**
 * Two 54 dp rows plus the 1 dp divider make up the fixed 109 dp height. The callback passes 0 for
 * shipping or 1 for price mode, matching showOption in the screen.
 */
@Composable
fun ShippingPrice(viewModel: AddSupplyScreenViewModel, select: (Int) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .height(109.dp)
            .background(Color.White, RoundedCornerShape(10.dp))
    ) {
        // Shows the current shipping value on the right, as stored by updateShipping.
        ShippingPriceItem(0, viewModel.shipping) {
            select(0)
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .padding(horizontal = 16.dp)
                .background(dividerColor)
        )

        // Shows the current price mode, as stored by updatePrice.
        ShippingPriceItem(1, viewModel.price) {
            select(1)
        }
    }
}

/**
 * i only chooses the left label, 0 for shipping and anything else for price mode; title is the
 * value shown on the right, and a tap anywhere on the row calls select.
 */
@Composable
fun ShippingPriceItem(i: Int, title: String, select: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(54.dp)
            .clickable { select() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = if (i == 0) "发货方式" else "价格模式",
            modifier = Modifier.padding(start = 16.dp),
            style = TextStyle(
                color = textPrimary,
                fontSize = 14.sp
            )
        )

        // The weighted spacer pushes the value and arrow to the right edge.
        Spacer(modifier = Modifier.weight(1f))

        Text(
            text = title,
            modifier = Modifier.padding(start = 8.dp),
            style = TextStyle(
                color = textPrimary,
                fontSize = 12.sp
            )
        )

        Image(
            painter = painterResource(id = R.drawable.ic_arrow_right_gray),
            contentDescription = "1",
            modifier = Modifier
                .padding(end = 12.dp)
                .size(14.dp)
        )


    }
}

/**
 * One spec card. Edits to name and stock go straight to updateCardInput, while delete and price
 * taps are only reported to the caller, which opens the matching dialog.
 */
@Composable
fun DynamicComponent(
    card: CardData,
    viewModel: AddSupplyScreenViewModel,
    onDelete: () -> Unit,
    priceClick: (Int, String) -> Unit
) {
    Box(
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(10.dp))
            .padding(start = 16.dp, end = 16.dp)
    ) {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(54.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The card with id 1 is titled without a number and marked as required; any other
                // card adds its id to the title.
                Text(
                    text = if (card.id == 1) "商品规格" else "商品规格${card.id}",
                    style = TextStyle(
                        color = textPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                )

                // Only id 1 gets the required marker and no delete icon, so that card cannot be
                // removed from this screen.
                if (card.id == 1) {
                    Spacer(
                        modifier = Modifier
                            .padding(horizontal = 4.dp)
                            .width(1.dp)
                            .height(10.dp)
                            .background(Color(0xFFD8D8D8))
                    )

                    Text(
                        text = "必填",
                        style = TextStyle(
                            color = textHint,
                            fontSize = 14.sp
                        )
                    )
                } else {
                    Spacer(modifier = Modifier.weight(1f))

                    Image(
                        painter = painterResource(id = R.drawable.ic_delete),
                        contentDescription = null,
                        modifier = Modifier
                            .size(16.dp)
                            .clickable { onDelete() }
                    )
                }
            }

            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(dividerColor))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(54.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "规格名称",
                    style = TextStyle(
                        color = textPrimary,
                        fontSize = 14.sp
                    )
                )
                // Field code 2 stores the spec name for this card's id.
                RightTextField(card.name,  { viewModel.updateCardInput(card.id,2,it) }, placeholder = "请填写规格名称", modifier = Modifier.padding(start = 8.dp).weight(1f))
            }

            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(dividerColor))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(54.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "库存",
                    style = TextStyle(
                        color = textPrimary,
                        fontSize = 14.sp
                    )
                )
                // Field code 3 stores the stock; the number keyboard only affects input, so the
                // value still arrives as a string.
                RightTextField(card.num,  { viewModel.updateCardInput(card.id,3,it) }, placeholder = "请填写库存数量", modifier = Modifier.padding(start = 8.dp).weight(1f), keyboardType = KeyboardType.Number)
            }

            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(dividerColor))

            // The whole price row opens the amount dialog, with no ripple, by reporting the card's
            // id and current price.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(54.dp)
                    .noRippleClickable { priceClick(card.id, card.price) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "价格",
                    style = TextStyle(
                        color = textPrimary,
                        fontSize = 14.sp
                    )
                )

                Spacer(modifier = Modifier.weight(1f))

                // An empty price shows the hint; any other value is shown after a yuan sign in the
                // price color, exactly as stored.
                if (card.price.isEmpty()) {

                        Text(
                            text = "请填写价格",
                            style = TextStyle(
                                color = textHint,
                                fontSize = 14.sp
                            )
                        )
                } else {

                        Text(
                            text = "￥${card.price}",
                            style = TextStyle(
                                color = priceColor,
                                fontSize = 14.sp
                            )
                        )
                }

            }

        }
    }
}
