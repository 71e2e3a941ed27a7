/*
 * Draws a stateless checkbox as a fixed 16×20 dp image that swaps between two drawables according
 * to checked. Taps go to onCheckedChange without a new value, so the caller must flip its own
 * state and pass it back in. The preview renders only the checked variant.
 */
package com.evdelin.gxwall.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.evdelin.gxwall.R
import com.evdelin.gxwall.ui.modifier.noRippleClickable

@Composable
fun CustomCheckbox(
    checked: Boolean,
    onCheckedChange: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    val drawable = when {
        checked -> R.drawable.ic_checkbox_checked
        else ->  R.drawable.ic_checkbox_unchecked
    }

    val imageModeifier = modifier
        .width(16.dp)
        .height(20.dp)

    // contentDescription is null, so accessibility services get no label for this checkbox.
    Image(
        painter = painterResource(drawable),
        contentDescription = null,
        modifier = imageModeifier.noRippleClickable(enabled) { onCheckedChange() }
    )
}

@Preview(showBackground = true)
@Composable
private fun CustomCheckboxPreview() {
    CustomCheckbox(checked = true, onCheckedChange = {
    })
}
