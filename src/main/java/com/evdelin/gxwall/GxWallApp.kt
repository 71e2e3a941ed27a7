/*
 * Builds the app's root UI and the main screen that sits behind it. GxWallApp gets its
 * dependencies from the Hilt application entry point and hands them once to the global UserState,
 * LocState and MessageState objects. It then hosts the generated navigation graph, with a global
 * UI handler layered above it. MainScreen shows three stages in order: a splash with a countdown,
 * then the privacy dialog while agreement is missing, then a four-page pager tied to the bottom
 * bar. Early returns keep each later stage from composing until the earlier one is gone.
 * SplashContent draws the current splash image, the skip button and page dots, and rotates the
 * images on a timer.
 */
package com.evdelin.gxwall

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import coil.compose.AsyncImage
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.generated.NavGraphs
import com.ramcosta.composedestinations.generated.destinations.SearchAddressScreenDestination
import com.ramcosta.composedestinations.generated.destinations.WebScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.EmptyResultRecipient
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import com.evdelin.gxwall.core.di.NetworkModule
import com.evdelin.gxwall.core.location.LocationState
import com.evdelin.gxwall.core.ui.BottomBar
import com.evdelin.gxwall.core.ui.BottomBarItem
import com.evdelin.gxwall.core.ui.GlobalUiComponentsHandler
import com.evdelin.gxwall.core.ui.LocState
import com.evdelin.gxwall.core.ui.MessageState
import com.evdelin.gxwall.core.ui.UserState
import com.evdelin.gxwall.demand.DemandScreen
import com.evdelin.gxwall.demand.ShareViewModel
import com.evdelin.gxwall.message.MessageScreen
import com.evdelin.gxwall.profile.ProfileScreen
import com.evdelin.gxwall.supply.SupplyScreen
import com.evdelin.gxwall.ui.dialog.PrivacyDialog
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@Composable
fun GxWallApp() {
    val navController = rememberNavController()
    
    // 获取GxWallEntryPoint中定义的依赖
    val context = LocalContext.current
    // With no keys, remember does the entry-point lookup once while GxWallApp stays in
    // composition. Each dependency below is remembered the same way, so recomposition does not
    // fetch it again.
    val entryPoint = remember {
        EntryPointAccessors.fromApplication(
            context.applicationContext,
            GxWallEntryPoint::class.java
        )
    }
    
    // 从EntryPoint获取依赖
    val memberRepository = remember { entryPoint.memberRepository() }
    val gson = remember { entryPoint.gson() }
    val locationManager = remember { entryPoint.locationManager() }
    val messageRepository = remember { entryPoint.messageRepository() }
    
    // 在Composable初始化时为UserState、LocState和MessageState注入依赖
    LaunchedEffect(Unit) {
        // A LaunchedEffect keyed on Unit runs once, after GxWallApp's first composition.
        // Destinations composed in that first frame do not wait for these three initialize calls.
        UserState.initialize(context, gson, memberRepository)
        LocState.initialize(locationManager)
        MessageState.initialize(messageRepository)
    }
    
    LaunchedEffect(Unit) {
    }
    
    // The handler is declared after the nav host, so the Box draws it above whichever destination
    // is showing.
    Box(modifier = Modifier.fillMaxSize()) {
        // 使用生成的NavGraph
        DestinationsNavHost(
            navGraph = NavGraphs.root,
            navController = navController
        )
        
        // 使用 Compose 组件处理全局 UI 事件
        GlobalUiComponentsHandler()
    }
}

/**
 * The shared ShareViewModel passed in here drives the splash and is also handed to the supply and
 * demand pages. The recipient defaults to an empty one when no address-search result is wired in.
 */
@Composable
fun MainScreen(
    navigator: DestinationsNavigator,
    model: ShareViewModel = hiltViewModel(),
    recipient: ResultRecipient<SearchAddressScreenDestination, LocationState?> = EmptyResultRecipient(),
) {
    recipient.onNavResult { result ->
        when (result) {
            is NavResult.Canceled -> {
            }
            is NavResult.Value -> {
                // A location picked on the search screen replaces the global location state. A
                // cancelled search, or no location sent back, leaves it unchanged.
                result.value?.let { LocState.updateLocationState(it) }
            }
        }
    }
    // 控制首页弹窗
    val shouldShowSplash by model.shouldShowSplash.collectAsState()
    var showPrivacyDialog by remember { mutableStateOf(false) }
    // Holds three states: null while unknown, false when not agreed, true when agreed. Only false
    // opens the dialog, so the unknown state never shows it by mistake.
    var isPrivacyAgreed by remember { mutableStateOf<Boolean?>(null) }
    
    // 获取隐私管理器实例
    val context = LocalContext.current
    val entryPoint = remember {
        EntryPointAccessors.fromApplication(
            context.applicationContext,
            GxWallEntryPoint::class.java
        )
    }
    val privacyManager = remember { entryPoint.privacyManager() }
    val privacyScope = rememberCoroutineScope()
    
    // first() suspends until the stored flag emits, so the splash decision and the data load below
    // wait until the agreement has been read.
    LaunchedEffect(Unit) {
        // isPrivacyAgreed stays null until the stored agreement flag is read.
        isPrivacyAgreed = privacyManager.isPrivacyAgreed.first()
        // 重置首页弹窗状态，确保启动时一定显示
        if(!GxWallApplication.hasAppStarted) model.resetSplashState()else {
            model.markSplashShown() // 如果不是首次启动，直接隐藏首页
        }
        // 初始化首页数据
        model.initializeSplashData()
    }
    
    // Reset to 5 each time shouldShowSplash turns true, so the label starts from "5s".
    var countdown by remember { mutableIntStateOf(5) } // 倒计时5秒
    var isCountingDown by remember { mutableStateOf(true) } // 倒计时进行状态
    
    // 控制倒计时
    LaunchedEffect(shouldShowSplash) {
        // Trace without a skip: five passes of 1000 ms bring countdown from 5 to 0, the loop ends
        // with isCountingDown still true, and the splash is marked shown. A skip sets
        // isCountingDown to false, so the loop stops at its next check and the second
        // markSplashShown is not made. The coroutine is also cancelled when shouldShowSplash
        // changes.
        if (shouldShowSplash) {
            countdown = 5
            isCountingDown = true
            
            // 开始倒计时
            while (countdown > 0 && isCountingDown) {
                delay(1000) // 1秒
                countdown--
            }
            
            // 只有倒计时完成（没有被手动跳过）时才标记首页已显示
            if (isCountingDown) {
                model.markSplashShown()
            }
        }
    }
    
    // 首页关闭且尚未同意隐私协议时，显示隐私协议弹窗
    LaunchedEffect(shouldShowSplash, isPrivacyAgreed) {
        // Runs each time shouldShowSplash or the agreement changes. The dialog opens only once the
        // splash is closed and the stored agreement has been read as false.
        if (!shouldShowSplash && isPrivacyAgreed == false) {
            // 首页已关闭，显示隐私协议弹窗
            showPrivacyDialog = true
        }
    }
    
    // 如果需要显示首页，显示首页弹窗并直接返回，不显示其他内容
    if (shouldShowSplash) {
        // Both the splash and its countdown get their values from this MainScreen. The skip
        // callback clears isCountingDown before marking the splash shown, which is what keeps the
        // timer loop from marking it again.
        SplashContent(
            countdown = countdown,
            model = model,
            onSkipClick = {
                // 跳过按钮点击时立即停止倒计时
                isCountingDown = false
                model.markSplashShown()
            }
        )
        // Returning here means nothing below is remembered yet, so the pager state is created
        // fresh, on page 0, when the main content first appears. The effects declared above this
        // point still run while the splash is visible.
        return
    }
    
    // 显示隐私协议弹窗
    if (showPrivacyDialog) {
        // Agreeing sets isPrivacyAgreed to true at once, so the effect above cannot reopen the
        // dialog while the stored flag is still being written.
        PrivacyDialog(
            onAgree = {
                showPrivacyDialog = false
                isPrivacyAgreed = true
                
                // 标记隐私协议已同意
                privacyScope.launch {
                    // Stores the agreement without holding up the click handler.
                    agreePrivacy(privacyManager)
                }
            },
            onDisagree = {
                // 退出应用
                android.os.Process.killProcess(android.os.Process.myPid())
            },
            onService = {
                // 跳转到用户协议页面
                navigator.navigate(
                    WebScreenDestination(
                        url = NetworkModule.baseUrl() + "other/articleView?articleCode=serviceAgreement", title = "用户协议"
                   )
                )
            },
            onPrivacy = {
                // 跳转到隐私政策页面
                navigator.navigate(
                    WebScreenDestination(
                        url = NetworkModule.baseUrl() + "other/articleView?articleCode=privacyAgreement", title = "隐私政策"
                    )
                )
            }
        )
        // While the dialog is open the pager and bottom bar are not composed.
        return
    }
    
    // 创建Pager状态
    val pagerState = rememberPagerState(pageCount = { 4 })
    
    // 根据Pager当前页面确定选中的底部栏项目
    val selectedItem by remember {
        // derivedStateOf makes selectedItem change only when the mapped tab changes. The
        // index-to-tab mapping here must match the page order in the pager below.
        derivedStateOf {
            when (pagerState.currentPage) {
                0 -> BottomBarItem.Supply
                1 -> BottomBarItem.Demand
                2 -> BottomBarItem.Message
                3 -> BottomBarItem.Profile
                else -> BottomBarItem.Supply
            }
        }
    }
    // This scope is tied to MainScreen's composition. Tab-change coroutines launched from it are
    // cancelled if MainScreen leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    
    // 监听登录状态
    val isLoggedIn by UserState.isLoggedIn.collectAsState()
    // 定义不同tab的角标数量（弹性设计）
    val badgeCounts = remember {
        mapOf(
            BottomBarItem.Message to 2 // 消息显示2条角标
        )
    }

    // 获取未读消息数量
    val unreadCounts by MessageState.unreadCount.collectAsState()

    // 创建角标映射（弹性设计）
    val dynamicBadgeCounts = mapOf(
        BottomBarItem.Message to unreadCounts.totalCount // 使用实际的未读消息数量
    )
    
    // The pager's weight of 1f gives it all the height left over after the bottom bar is measured.
    Column {
        // HorizontalPager组件
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(0.dp),
            pageSpacing = 0.dp,
        ) { page ->
            when (page) {
                0 -> {
                    // model is passed by position as the second argument. It is the same
                    // ShareViewModel instance that drives the splash.
                    SupplyScreen(
                        navigator = navigator,
                        model
                    )
                }
                1 -> {
                    // Page 1 receives the same shared model under the shareModel name.
                    DemandScreen(
                        navigator = navigator,
                        shareModel = model
                    )
                }
                2 -> {
                    // Page 2 must stay the Message page to match the mapping in selectedItem and
                    // the logout check below.
                    MessageScreen(
                        navigator = navigator,  // 消息页面
                    )
                }
                3 -> {
                    // Page 3 is the Profile page. Like page 2, it is one of the pages the logout
                    // check leaves.
                    ProfileScreen(
                        navigator = navigator,  // 个人页面
                    )
                }
            }
        }
        
        // 底部导航栏
        BottomBar(
            onTabSelected = { item ->
                coroutineScope.launch {
                    // Both the pager state and the navigator are handed over, so the selected tab
                    // is carried out inside a coroutine rather than in the click handler itself.
                    navigateToBottomBarItem(item, pagerState, navigator)
                }
            },
            selectedItem = selectedItem,
            badges = dynamicBadgeCounts  // 使用动态角标数量
        )
    }
    
    // 监听登录状态
    LaunchedEffect(isLoggedIn) {
        // 未登录且当前在消息或个人页面时，跳转到首页
        if (!isLoggedIn && (pagerState.currentPage == 2 || pagerState.currentPage == 3)) {
            // This effect is keyed on isLoggedIn, so it runs on first composition and whenever
            // login changes. On logout from page 2 or 3, scrollToPage jumps to page 0 without
            // animating.
            pagerState.scrollToPage(0)
        }
    }
}

/**
 * Receives the countdown value from MainScreen and does no counting of its own. The skip action is
 * likewise handed in as a callback.
 */
@Composable
private fun SplashContent(
    countdown: Int,
    model: ShareViewModel,
    onSkipClick: () -> Unit
) {
    // 获取当前索引和首页数据
    val currentIndex by model.currentSplashIndex.collectAsState()
    val splashDataList by model.splashData.collectAsState()
    // A plain call rather than a collected State, so its value is only refreshed when
    // SplashContent recomposes.
    val currentSplashData = model.getCurrentSplashData()
    
    // 自动轮播
    LaunchedEffect(splashDataList) {
        // 只在有多项数据时才自动轮播
        if (splashDataList.size > 1) {
            // This loop is cancelled when splashDataList changes, because the list is the effect's
            // key, or when the splash leaves composition. Example: with three items,
            // nextSplashPage is called every 3000 ms until the splash closes.
            while (true) {
                delay(3000) // 每3秒自动切换
                model.nextSplashPage()
            }
        }
    }
    
    // Children stack in order, so the button and dots are drawn over the image. If there is no
    // current item or it has no mediaUrl, no image is drawn. The drawable is shown only when
    // loading the URL fails.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // 显示当前索引的图片
        currentSplashData?.mediaUrl?.let { mediaUrl ->
            AsyncImage(
                model = mediaUrl,
                contentDescription = "启动页面背景",
                modifier = Modifier.fillMaxSize(),
                error = painterResource(id = R.drawable.img_welcome_login),
                contentScale = ContentScale.Crop,
            )
        }
        
        // 跳转按钮 - 右上角
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 60.dp, end = 20.dp)
        ) {
            // 自定义背景的按钮
            val buttonColors = ButtonDefaults.buttonColors(
                containerColor = androidx.compose.ui.graphics.Color.Black.copy(alpha = 0.5f) // 半透明黑色背景
            )
            
            // The 48 dp circle uses zero content padding, so a label such as "5s" fits inside it.
            Button(
                onClick = onSkipClick,
                modifier = Modifier.size(48.dp),
                shape = CircleShape,
                colors = buttonColors,
                contentPadding = PaddingValues(0.dp)
            ) {
                Text(
                    text = "${countdown}s",
                    color = androidx.compose.ui.graphics.Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
        // 小圆点指示器 - 在有多项数据时显示
        if (splashDataList.size > 1) {
            // The dot row is composed only when there is more than one splash item, matching the
            // auto-rotation condition above.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 100.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Draws one 8 dp dot per item. The dot at currentIndex is solid white and every
                // other dot is white at half alpha.
                repeat(splashDataList.size) { index ->
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .background(
                                color = if (index == currentIndex)
                                    androidx.compose.ui.graphics.Color.White
                                else
                                    androidx.compose.ui.graphics.Color.White.copy(alpha = 0.5f),
                                shape = CircleShape
                            )
                    )
                }
            }
        }
    }
}
