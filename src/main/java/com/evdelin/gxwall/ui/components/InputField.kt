/*
 * Provides Compose text inputs built on BasicTextField in which the caller owns the text: each
 * field shows the given value and reports every edit through onValueChange without storing the
 * text itself. Every decorationBox draws the placeholder Text only while value is empty and then
 * calls innerTextField, so the typed text and the hint share the same slot. The variants differ in
 * alignment, in an optional 48dp background box, and in a trailing control such as an eye toggle
 * or a countdown button. Only the password field keeps its own state, a remembered visibility
 * flag. The preview functions at the end render three variants with fixed inputs.
 */
package com.evdelin.gxwall.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdelin.gxwall.R
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.primary
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textHint2
import com.evdelin.gxwall.ui.theme.textPrimary

/**
 * 输入框，文本右对齐
 */
@Composable
fun RightTextField(
    value: String,                                      //值
    onValueChange: (String) -> Unit,                    //值变化回调
    placeholder: String,                                //占位文
    modifier: Modifier = Modifier,                      //修饰符
    keyboardType: KeyboardType = KeyboardType.Text,          //键盘类型
    textStyle: TextStyle = TextStyle(fontSize = 16.sp),                    //文本样式
    placeholderStyle: TextStyle = TextStyle(
        color = textHint2,
        fontSize = 16.sp
    ),                    //占位文字样式
    singleLine: Boolean = true,
) {
    // The caller's textStyle is copied with TextAlign.End, so any alignment the caller sets is
    // replaced and typed text always sits at the right edge, matching the placeholder, which is
    // also forced to End.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        readOnly = false,
        textStyle = textStyle.copy(textAlign = TextAlign.End),
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        singleLine = singleLine,
        decorationBox = { innerTextField ->
            if (value.isEmpty()) {
                // Shown only for an empty value: with "" the hint appears, and after the first
                // typed character onValueChange updates value and the next recomposition drops it.
                Text(placeholder, style = placeholderStyle.copy(textAlign = TextAlign.End))
            }
            innerTextField()
        }
    )
}

/**
 * 输入框，左对齐
 */
@Composable
fun LeftTextField(
    value: String,                                      //值
    onValueChange: (String) -> Unit,                    //值变化回调
    placeholder: String,                                //占位文
    modifier: Modifier = Modifier,                      //修饰符
    keyboardType: KeyboardType = KeyboardType.Text,          //键盘类型
    textStyle: TextStyle = TextStyle(fontSize = 14.sp),                    //文本样式
    placeholderStyle: TextStyle = TextStyle(
        color = textHint2,
        fontSize = 14.sp
    ),                    //占位文字样式
    singleLine: Boolean = true,
) {
    // Same structure as RightTextField, but textStyle and placeholderStyle are passed through
    // unchanged, so alignment follows whatever the caller's styles specify, and the default size
    // is 14sp.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        readOnly = false,
        textStyle = textStyle,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        singleLine = singleLine,
        decorationBox = { innerTextField ->
            if (value.isEmpty()) {
                Text(placeholder, style = placeholderStyle)
            }
            innerTextField()
        }
    )
}

/**
 * 文字输入框
 */
@Composable
fun InputTextField(
    value: String,                                      //值
    onValueChange: (String) -> Unit,                    //值变化回调
    placeholder: String,                                //占位文
    modifier: Modifier = Modifier,                      //修饰符
    keyboardType: KeyboardType = KeyboardType.Text,          //键盘类型
    backgroundColor: Color = Color.White,               //背景颜色
    backgroundShape: Shape = RoundedCornerShape(8.dp),  //背景形状
    textStyle: TextStyle = TextStyle(fontSize = 16.sp),                    //文本样式
    placeholderStyle: TextStyle = TextStyle(
        color = textHint,
        fontSize = 16.sp
    ),                    //占位文字样式
    singleLine: Boolean = true,
    horizontalPadding: Int = 16,
    verticalPadding: Int = 16,
    width: Int = -1,
    enabled: Boolean = true,//是否可用
) {
    // width 为 -1 时填满宽度
    val sizedModifier = if (width == -1) {
        // -1 is the only value that means fill the available width.
        modifier.fillMaxWidth()
    } else {
        // Any other value is treated as a width in dp, for example width = 200 gives 200.dp.
        modifier.width(width.dp)
    }
    //键盘options
    val options = KeyboardOptions(keyboardType = keyboardType)
    // sizedModifier, including the caller's modifier, is applied both to the BasicTextField and to
    // the decoration Box below, so anything in the caller's chain takes effect at both levels. The
    // keyboardType only picks the keyboard and does not filter the characters that reach
    // onValueChange.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = sizedModifier,
        enabled = enabled,
        readOnly = false,
        textStyle = textStyle,
        keyboardOptions = options,
        singleLine = singleLine,
        decorationBox = { innerTextField ->
            Box(
                modifier = sizedModifier
                    .background(backgroundColor, backgroundShape)
                    .height(48.dp)
                    .padding(horizontal = horizontalPadding.dp)
            ) {
                // The Row repeats the fixed 48dp height so that CenterVertically centres the text
                // within the full background height rather than within the text's own height.
                Row(
                    modifier = Modifier.height(48.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives this slot all the row width left over, so long text is laid
                    // out inside the padded background instead of pushing past it.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .align(Alignment.CenterVertically)
                    ) {
                        // The placeholder is composed before innerTextField inside the same Box,
                        // so the field is drawn over it. It is shown only while value is empty.
                        if (value.isEmpty()) {
                            Text(placeholder, style = placeholderStyle)
                        }
                        innerTextField()
                    }
                }
            }
        }
    )
}

/**
 * 密码输入框
 */
@Composable
fun InputPasswordField(
    value: String,                                      //值
    onValueChange: (String) -> Unit,                    //值变化回调
    placeholder: String,                                //占位文
    modifier: Modifier = Modifier,                      //修饰符
    iconSize: Dp = 12.dp,                                           //图片大小
    iconVisible: Int = R.drawable.ic_eye_open,          //可见图标
    iconInvisible: Int = R.drawable.ic_eye_close,       //不可见图标
    backgroundColor: Color = Color.White,               //背景颜色
    backgroundShape: Shape = RoundedCornerShape(8.dp),  //背景形状
    textStyle: TextStyle = TextStyle(fontSize = 16.sp),                   //文本样式
    placeholderStyle: TextStyle = TextStyle(
        color = textHint,
        fontSize = 16.sp
    ),                    //占位文字样式
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
) {
    //密码是否可见状态
    var isPasswordVisible by remember { mutableStateOf(false) }
    // isPasswordVisible starts false, so the text is masked on first display.
    // PasswordVisualTransformation changes only what is drawn, and onValueChange still receives
    // the real characters. The caller's modifier is applied to the decoration Box rather than to
    // the BasicTextField, which always fills the width. The field is always single-line.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        readOnly = false,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        singleLine = true,
        visualTransformation = if (isPasswordVisible) VisualTransformation.None else PasswordVisualTransformation(),
        decorationBox = { innerTextField ->
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .background(backgroundColor, backgroundShape)
                    .height(48.dp)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            ) {
                // fillMaxSize fills the 48dp box minus its 12dp vertical padding, which leaves
                // 24dp for the text and the icon.
                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weighted text slot takes the width the trailing icon does not use, so
                    // the icon keeps its 12dp start padding and size and stays at the right edge.
                    Box(
                        modifier = Modifier.weight(1f),
                    ) {
                        if (value.isEmpty()) {
                            Text(placeholder, style = placeholderStyle)
                        }
                        // innerTextField is drawn after the placeholder so it sits on top of it.
                        innerTextField()
                    }
                    // The open-eye drawable shows while the text is visible. A tap flips the
                    // remembered flag, and the resulting recomposition switches both the visual
                    // transformation above and this icon. There is no click ripple and no content
                    // description.
                    Image(
                        painter = painterResource(if (isPasswordVisible) iconVisible else iconInvisible),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .size(iconSize)
                            .noRippleClickable(onClick = {
                                isPasswordVisible = !isPasswordVisible
                            }),
                    )
                }
            }
        }
    )
}

/**
 * 验证码输入框
 */
@Composable
fun InputVerificationCodeField(
    value: String,                                      //值
    onValueChange: (String) -> Unit,                    //值变化回调
    placeholder: String,                                //占位文
    modifier: Modifier = Modifier,                      //修饰符
    countdown: Int = 0,                                               //倒计时秒数
    countdownUnit: String = "s",                                      //倒计时单位
    countdownDesc: String = "后重新获取",                                 //倒计时描述
    btnInitialText: String = "获取验证码",  //初始按钮文字
    onSendVerificationCode: (() -> Unit)? = null,               //发送验证码回调
    textStyle: TextStyle = TextStyle(fontSize = 16.sp),                   //文本样式
    placeholderStyle: TextStyle = TextStyle(                  //占位文字样式
        color = textHint,
        fontSize = 16.sp
    ),
    btnEnableStyle: TextStyle = TextStyle(color = primary, fontSize = 14.sp),           //可用按钮样式
    btnDisableStyle: TextStyle = TextStyle(color = textHint, fontSize = 14.sp),          //不可用按钮样式
    backgroundColor: Color = Color.White,               //背景颜色
    backgroundShape: Shape = RoundedCornerShape(8.dp),  //背景形状
    keyboardType: KeyboardType = KeyboardType.Text
) {
    // The caller's modifier plus fillMaxWidth go on the BasicTextField here, while the decoration
    // Box uses a fresh Modifier, unlike InputPasswordField. The countdown value comes from the
    // caller. This composable does not decrement it, so the caller must pass the new value each
    // second to move the label on.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .fillMaxWidth(),
        readOnly = false,
        textStyle = textStyle,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        singleLine = true,
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(backgroundColor, backgroundShape)
                    .height(48.dp)
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                // The same 48dp layout as the password field, with the trailing icon replaced by a
                // text button.
                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weighted text slot leaves the button its natural width at the right
                    // edge.
                    Box(modifier = Modifier.weight(1f)) {
                        if (value.isEmpty()) {
                            Text(placeholder, style = placeholderStyle)
                        }
                        innerTextField()
                    }
                    // With countdown = 30 and the defaults the label reads 30, then "s", then the
                    // description, in btnDisableStyle, and clicks are off. At countdown = 0 it
                    // shows btnInitialText in btnEnableStyle and tapping calls
                    // onSendVerificationCode. A null callback becomes an empty lambda, so the tap
                    // then does nothing.
                    Text(
                        text = if (countdown > 0) "$countdown$countdownUnit$countdownDesc" else btnInitialText,
                        modifier = Modifier.noRippleClickable(
                            enabled = countdown == 0,
                            onClick = onSendVerificationCode ?: {},
                        ),
                        style = if (countdown > 0) btnDisableStyle else btnEnableStyle
                    )
                }
            }
        }
    )
}

/**
 * 带光标标签在右输入框
 */
@Composable
fun RightCursorTextField(
    value: String,                                      //值
    onValueChange: (String) -> Unit,                    //值变化回调
    modifier: Modifier = Modifier,                      //修饰符
    leftText:String?=null,//左侧文字
    placeholder: String,                                //占位文
    textStyle: TextStyle = TextStyle(fontSize = 14.sp),                    //文本样式
    leftTextStyle: TextStyle = TextStyle(color = textPrimary, fontSize = 14.sp),         //左侧文字样式
    placeholderStyle: TextStyle = TextStyle(
        color = textHint,
        fontSize = 14.sp
    ),                    //占位文字样式
    singleLine: Boolean = true,
    cursorColor:Color= primary,
) {
    // fillMaxWidth comes first and the caller's modifier is appended with then(), so the caller
    // can add to the sizing but is applied after it. Text is right-aligned so the cursor starts at
    // the end. No keyboardOptions are passed, so the default keyboard is used.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth().then(modifier),
        readOnly = false,
        textStyle = textStyle.copy(textAlign = TextAlign.Right),
        singleLine = singleLine,
        cursorBrush = SolidColor(cursorColor),
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier.padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With leftText null both the label and its 10dp end gap are omitted, and the
                // weighted Box below takes the whole row width.
                if (leftText != null) {
                    Text(leftText, modifier = Modifier.padding(end = 10.dp), style = leftTextStyle)
                }
                //占位文字底层显示，所有空间
                Box(
                    modifier = Modifier
                        .weight(1f),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    // The placeholder fills the weighted Box width and is right-aligned, so the
                    // hint ends at the same right edge where typed text and the cursor begin.
                    if (value.isEmpty()) {
                        Text(
                            placeholder,
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Right,
                            style = placeholderStyle
                        )
                    }
                    // The inner field is drawn last so it sits above the placeholder.
                    innerTextField()
                }
            }

        }
    )
}

//！！！预览！！！

@Preview
@Composable
fun InputTextFieldPreview() {
    // A non-empty value is passed, so this preview shows the typed-text state with no placeholder,
    // at the default full width.
    InputTextField(
        value = "aaa",
        onValueChange = {},
        placeholder = "请输入文字",
    )
}


/**
 * Shows the empty, masked state with the placeholder and closed-eye icon. The 120dp height comes
 * ahead of the box's fixed 48dp height in the modifier chain, which shows how the caller's size
 * constraints interact with it.
 */
@Preview
@Composable
fun InputPasswordFieldPreview() {
    InputPasswordField(
        value = "",
        onValueChange = {},
        placeholder = "请输入密码",
        modifier = Modifier.height(120.dp),
        backgroundColor = Color.Cyan
    )
}

@Preview
@Composable
fun InputVerificationCodeFieldPreview() {
    // countdown = 30 renders the disabled countdown label, so this preview shows the waiting state
    // and not the initial button text.
    InputVerificationCodeField(
        value = "",
        onValueChange = {},
        placeholder = "请输入验证码",
        countdown = 30,
    )
}
