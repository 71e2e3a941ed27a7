/*
 * Builds the Compose login screen: a title row, then a white-bordered sheet that fills the
 * remaining height and hosts the content returned by LoginContainerContent. LoginScreen remembers
 * the selected login type (PHONE at first) and the policy agreement flag, and passes those state
 * holders, the view model, the navigator and the success callback down into that content. The
 * other composables are stateless pieces that content can use: a tab strip, a form card whose top
 * corners follow the selected type, phone and account forms, and a third-party login block. All
 * field values and actions come from the caller through parameters and callbacks.
 */
package com.evdelin.gxwall.auth

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.ui.BaseScreen
import com.evdelin.gxwall.ui.components.InputPasswordField
import com.evdelin.gxwall.ui.components.InputTextField
import com.evdelin.gxwall.ui.components.InputVerificationCodeField
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.shape.CurvedShape
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.primary
import com.evdelin.gxwall.ui.theme.textPrimary

/**
 * 登录页面
 *
 * 包含账号登录、手机验证码登录和第三方登录等功能。
 */
@Composable
fun LoginScreen(
    viewModel: LoginViewModel = hiltViewModel(),
    navigator: DestinationsNavigator? = null,
    onLoginSuccess: () -> Unit = {}
) {
    // 登录方式
    val selectedType = remember { mutableStateOf(LoginType.PHONE) }
    // 政策同意状态
    val isChecked = remember { mutableStateOf(false) }

    // 向viewModel注入导航器
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once when the screen enters composition, so the navigator is
        // handed over a single time. A different navigator passed on a later recomposition is not
        // re-injected. When navigator is null, initNavigator is never called.
        if (navigator != null) viewModel.initNavigator(navigator)
    }

    BaseScreen(
        backgroundColor = background
    ) {
        // The whole column scrolls, so the form can still be reached when its content is taller
        // than the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Spacer(modifier = Modifier.height(40.dp))

            /* 登录标题 */
            LoginTitle()

            Spacer(modifier = Modifier.height(32.dp))

            /* 登录表单容器：登录方式选择、表单、登录按钮、协议和第三方登录 */
            LoginContainer {
                // LoginContainerContent returns a ColumnScope lambda, and invoking it with this
                // runs it in the inner column's scope. Its children can therefore use
                // ColumnScope-only helpers such as LoginFormContainer and its weight modifier.
                LoginContainerContent(selectedType, viewModel, navigator, isChecked, onLoginSuccess).invoke(this)
            }
        }
    }
}

/**
 * 登录标题容器
 */
@Composable
private fun LoginTitle() {
    // The greeting and the brand name sit side by side at the same size. Only the second Text is
    // tinted primary.
    Row(
        modifier = Modifier.padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "欢迎登录",
            fontSize = 28.sp,
            fontWeight = FontWeight.SemiBold
        )
        Text(
            text = "供需墙",
            color = primary,
            fontSize = 28.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

/**
 * 登录表单容器
 */
@Composable
private fun ColumnScope.LoginContainer(
    content: @Composable ColumnScope.() -> Unit
) {
    // weight(1f) makes the sheet take whatever height the title and spacers leave over. The outer
    // white column has 1dp padding on start, top and end but none at the bottom. The inner column
    // is painted with the page background and the same 20dp top corners, so the white shows only
    // as a thin outline along the top and sides.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f)
            .background(Color.White, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .padding(
                start = 1.dp,
                top = 1.dp,
                end = 1.dp
            )
    ) {


        // 登录表单
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(background, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
        ) {
            // Content runs in the inner column's scope, so its own weight calls divide the inner
            // column's height.
            content()
        }
    }
}

/**
 * 登录方式选择
 */
@Composable
fun LoginTypeContainer(
    selectedType: LoginType,
    content: @Composable RowScope.() -> Unit
) {
    // Later children of a Box are drawn on top. The white curved background is therefore laid
    // first, and the tab row goes over it. PHONE anchors the curve with CurvedShape.Position.Left.
    // Every other type, ACCOUNT included, uses Position.Right.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
    ) {
        // 文本背景 - 底层
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Color.White,
                    if (selectedType == LoginType.PHONE) CurvedShape(CurvedShape.Position.Left)
                    else CurvedShape(CurvedShape.Position.Right)
                )
        )

        // 文本内容 - 顶层
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top
        ) { content() }
    }
}

/**
 * 登录表单容器
 */
@Composable
fun ColumnScope.LoginFormContainer(
    selectedType: LoginType,
    content: @Composable ColumnScope.() -> Unit
) {
    // Corner radii are picked per type. PHONE gives a square top-start and a 20dp top-end. ACCOUNT
    // gives the reverse. Any other type would leave both corners square. The square side for PHONE
    // lines up with the left-anchored curve used by LoginTypeContainer. The 20dp by 32dp padding
    // insets every form placed inside.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f)
            .background(
                Color.White,
                RoundedCornerShape(
                    topStart = if (selectedType == LoginType.ACCOUNT) 20.dp else 0.dp,
                    topEnd = if (selectedType == LoginType.PHONE) 20.dp else 0.dp
                )
            )
            .padding(horizontal = 20.dp, vertical = 32.dp)
    ) {
        // Content keeps the ColumnScope receiver, so forms inside can use align and weight.
        content()
    }
}

/**
 * 手机登录表单
 */
@Composable
fun PhoneLoginForm(
    phone: String,
    onPhoneChange: (String) -> Unit,
    verificationCode: String,
    onVerificationCodeChange: (String) -> Unit,
    codeLength: Int,
    onSendVerificationCode: () -> Unit
) {
    // The form holds no state of its own. It shows exactly the phone and code strings passed in
    // and reports edits through the callbacks.
    Column {
        // 手机号标签
        Text(
            text = "手机号",
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )

        Spacer(modifier = Modifier.height(8.dp))

        // 手机号输入框
        InputTextField(
            value = phone,
            onValueChange = {
                if (it.length <= 11) {
                    // Any edit whose result is longer than 11 characters is dropped whole, not
                    // truncated. Pasting a 12-character string therefore leaves the previous value
                    // unchanged. KeyboardType.Phone only picks the keyboard, so characters that
                    // are not digits are not filtered here.
                    onPhoneChange(it)
                }
            },
            placeholder = "请输入手机号",
            keyboardType = KeyboardType.Phone,
            backgroundColor = background
        )

        Spacer(modifier = Modifier.height(16.dp))

        // 验证码标签
        Text(
            text = "验证码",
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )

        Spacer(modifier = Modifier.height(8.dp))

        // 验证码输入框
        InputVerificationCodeField(
            value = verificationCode,
            onValueChange = {
                if (it.length <= 6) {
                    // Codes are capped at 6 characters in the same way. Longer edits are ignored,
                    // so the 7th keystroke does nothing. codeLength is forwarded as the field's
                    // countdown parameter, and tapping send only calls onSendVerificationCode.
                    onVerificationCodeChange(it)
                }
            },
            placeholder = "请输入验证码",
            onSendVerificationCode = onSendVerificationCode,
            countdown = codeLength,
            backgroundColor = background,
            keyboardType = KeyboardType.Number
        )
    }
}

/**
 * 账号登录表单
 */
@Composable
fun AccountLoginForm(
    account: String,
    onAccountChange: (String) -> Unit,
    password: String,
    onPasswordChange: (String) -> Unit,
    onForgotPassword: () -> Unit
) {
    // The extra 12dp horizontal padding stacks on the 20dp from LoginFormContainer. The account
    // fields therefore sit 32dp in from the card edge. Unlike the phone form, this form sets no
    // length limit on account or password.
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = 12.dp)
    ) {
        // 账号标签
        Text(
            text = "账号",
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )

        Spacer(modifier = Modifier.height(8.dp))

        // 账号输入框
        InputTextField(
            value = account,
            onValueChange = onAccountChange,
            placeholder = "请输入账号",
            backgroundColor = background
        )

        Spacer(modifier = Modifier.height(12.dp))

        // 密码标签
        Text(
            text = "密码",
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )

        Spacer(modifier = Modifier.height(8.dp))

        // 密码输入框
        InputPasswordField(
            value = password,
            onValueChange = onPasswordChange,
            placeholder = "请输入密码",
            backgroundColor = background
        )

        Spacer(modifier = Modifier.height(12.dp))

        // 忘记密码
        Text(
            text = "忘记密码?",
            color = primary,
            fontSize = 14.sp,
            modifier = Modifier
                .align(Alignment.End)
                .noRippleClickable(onClick = onForgotPassword)
        )
    }
}

/**
 * 第三方登录组件
 *
 * @param onWechatLogin 微信登录回调
 * @param onGuestLogin 游客模式回调
 */
@Composable
fun ThirdPartyLogin(
    onWechatLogin: () -> Unit,
    onGuestLogin: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 分割线和文本
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // 左侧分割线
            HorizontalDivider(
                modifier = Modifier.weight(1f),
                thickness = 1.dp,
                color = Color(0xFFEEEEEE)
            )

            // 文本
            Text(
                text = "第三方登录",
                modifier = Modifier.padding(horizontal = 12.dp),
                color = Color(0xFF999999),
                fontSize = 14.sp
            )

            // 右侧分割线
            HorizontalDivider(
                modifier = Modifier.weight(1f),
                thickness = 1.dp,
                color = Color(0xFFEEEEEE)
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        // 微信登录按钮
        Box(
            modifier = Modifier
                .width(72.dp)
                .height(48.dp)
                .background(Color(0xFFF5F7FA), CircleShape)
                .clickable(onClick = onWechatLogin),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_wechat),
                contentDescription = "微信登录",
                modifier = Modifier.size(24.dp)
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        // 游客模式
        Text(
            text = "游客模式",
            color = primary,
            fontSize = 14.sp,
            modifier = Modifier.noRippleClickable { onGuestLogin() }
        )

        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * 登录方式选项
 */
@Composable
fun RowScope.LoginTypeTab(
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // weight(1f) gives each tab an equal share of the row. fillMaxHeight stretches the tap target
    // over the full 52dp strip height set by LoginTypeContainer.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .weight(1f)
            .noRippleClickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = text,
            color = if (selected) textPrimary else Color(0xFF7A8088),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )
        // Only the selected tab adds the 4dp spacer and the 3dp primary bar. Because the column
        // centres its content vertically, the selected label sits (4 + 3) / 2 = 3.5dp higher than
        // an unselected one.
        if (selected) {
            Spacer(modifier = Modifier.height(4.dp))
            Box(
                modifier = Modifier
                    .width(20.dp)
                    .height(3.dp)
                    .background(primary)
            )
        }
    }
}
