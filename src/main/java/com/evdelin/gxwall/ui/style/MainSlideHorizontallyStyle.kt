package com.evdelin.gxwall.ui.style

import com.ramcosta.composedestinations.generated.destinations.LoginScreenDestination
import com.ramcosta.composedestinations.generated.destinations.PublishScreenDestination

// 进出发布页和登录页时不使用动画
object MainSlideHorizontallyStyle : SlideHorizontallyStyle(arrayOf(
    PublishScreenDestination.route,
    LoginScreenDestination.route
))
