/*
 * Renders a redemption-code section inside a column: a title row, a rounded input row bound to the
 * caller's code state, and a full-width confirm button. Every keystroke writes into that shared
 * MutableState, which recomposes the section, so the clear icon and the button's enabled flag
 * follow the current text. Pressing the button passes the current text to the view model's swap.
 * The caller owns the state and must keep it across recompositions.
 */
package com.evdelin.gxwall.profile.swap

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evdelin.gxwall.ui.components.ColorButton
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textPrimary

/**
 * Declared on ColumnScope so its three children stack in the caller's column rather than in a
 * wrapper of their own.
 */
@Composable
fun ColumnScope.SwapCodeCard(
    code: MutableState<String>,
    viewModel: SwapViewModel,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically

    ) {
        // Weight 1f lets the title take all leftover width, which pushes the hint text to the
        // row's end.
        Text(text = "兑换码", modifier= Modifier.weight(1f), color = textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        Text(text = "请输入卡券兑换码", color = textHint, fontSize = 14.sp,)
    }
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(38.dp)
            .background(color = background, shape = RoundedCornerShape(10.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Single-line field with no built-in decoration; the Box only centres the text vertically
        // in the 38dp row, and weight 1f leaves room for the clear icon.
        BasicTextField(
            value = code.value,
            onValueChange = { code.value = it },
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp),
            singleLine = true,
            textStyle = TextStyle(color = textPrimary, fontSize = 14.sp),
            decorationBox = { innerTextField ->
                Box(contentAlignment = Alignment.CenterStart) {
                    innerTextField()
                }
            }
        )
        // The clear button appears only while there is text. Tapping it empties the value, which
        // removes the button on the next recomposition and disables the confirm button.
        if (code.value.isNotEmpty()) {
            IconButton(
                onClick = {code.value = "" },
                modifier = Modifier
                    .padding(start = 8.dp)
            ) {
                `ComposableSingletons$SwapScreenKt`.`lambda-1`()
            }
        }
    }
    // True for any non-empty text, including whitespace only: "" gives false and a disabled
    // button, while " " gives true.
    var enable = code.value.isNullOrEmpty() == false
    ColorButton(
        text = "确认兑换",
        onClick = { viewModel.swap(code.value) },
        modifier = Modifier
            .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 20.dp)
            .fillMaxWidth()
            .height(40.dp),
        enabled = enable,
        shape = CircleShape,
    )
}
