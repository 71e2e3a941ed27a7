/*
 * Draws a rounded search bar that works either as a tappable shortcut or as the editable field
 * itself, chosen by mode. The text is hoisted: the caller owns value and receives each edit
 * through onValueChange. onSearch gets the value of the latest composition when the keyboard's
 * search key is pressed. Both modes share one text style, and the placeholder is drawn in the hint
 * colour whenever value is empty.
 */
package com.evdelin.gxwall.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdelin.gxwall.R
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.textHint2
import com.evdelin.gxwall.ui.theme.textPrimary

/**
 * Search capsule: a 1dp ring of containerColor around a fill of contentColor, a search icon, then
 * the text. DISPLAY shows value (or the placeholder) and calls onClick when tapped; INPUT edits
 * value, calls onClick when the field takes focus, and the keyboard's search key calls
 * onSearch(value). noEndPadding drops the end inset.
 */
@Composable
fun SearchInputField(
    modifier: Modifier = Modifier,
    mode: SearchMode = SearchMode.DISPLAY,
    value: String = "",
    onValueChange: (String) -> Unit = {},
    onClick: () -> Unit = {},
    onSearch: (String) -> Unit = {},
    noEndPadding: Boolean = false,
    placeholder: String = "搜索",
    containerColor: Color = Color.Transparent,
    contentColor: Color = Color.White
) {
    // The modifier order builds the ring: outer background, 1dp padding, then inner background, so
    // containerColor shows only in that 1dp gap. The click handler sits inside the ring and before
    // the text insets, so the whole inner capsule is tappable in DISPLAY.
    Row(
        modifier = modifier
            .height(36.dp)
            .background(containerColor, CircleShape)
            .padding(1.dp)
            .background(contentColor, CircleShape)
            .noRippleClickable(enabled = mode == SearchMode.DISPLAY, onClick = onClick)
            .padding(start = 12.dp, end = if (noEndPadding) 0.dp else 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painterResource(R.drawable.ic_search_gray), contentDescription = null, modifier = Modifier.padding(end = 6.dp).size(16.dp))
        val textStyle = TextStyle(color = textPrimary, fontSize = 14.sp)
        // In INPUT the row itself is not clickable, so onClick comes from the focus callback
        // instead, once each time the field gains focus.
        if (mode == SearchMode.INPUT) {
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.onFocusChanged { if (it.isFocused) onClick() },
                textStyle = textStyle,
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { onSearch(value) }),
                decorationBox = { innerTextField ->
                    Box {
                        // The placeholder is drawn in the same Box beneath the inner field, so it
                        // stays visible until the first character is typed.
                        if (value.isEmpty()) Text(placeholder, style = textStyle.copy(color = textHint2))
                        innerTextField()
                    }
                }
            )
        } else {
            // DISPLAY shows a single line and falls back to the placeholder, in the hint colour,
            // when value is empty.
            Text(value.ifEmpty { placeholder }, style = if (value.isEmpty()) textStyle.copy(color = textHint2) else textStyle, maxLines = 1)
        }
    }
}
