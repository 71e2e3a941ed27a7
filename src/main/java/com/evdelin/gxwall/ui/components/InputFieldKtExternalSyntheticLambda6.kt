/*
 * Captures the settings of an input field with left text, a button and a send-code callback, and
 * forwards them with a Composer and an Int to `inputFieldContent6$lambda$6` when invoked.
 */
package com.evdelin.gxwall.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

class InputFieldKtExternalSyntheticLambda6(
    val value: String,
    val onValueChange: (String) -> Unit,
    val placeholder: String,
    val modifier: Modifier,
    val textInputType: Int,
    val leftText: String,
    val btnText: String,
    val lineText: String,
    val onSendCode: () -> Unit,
    val textStyle: TextStyle,
    val labelStyle: TextStyle,
    val btnTextStyle: TextStyle,
    val backgroundStyle: TextStyle,
    val btnTextColor: Long,
    val shape: Shape,
    val j: Int,
    val k: Int,
    val l: Int,
    val i: Int
) : Function2<Composer, Int, Any?> {
    /**
     * onSendCode is only passed along here and is never called by this class.
     */
    override fun invoke(composer: Composer, changed: Int): Any? {
        // The values go out in declared order, so j, k, l and i keep that sequence rather than
        // alphabetical order, followed by composer and changed; four TextStyle fields sit side by
        // side, so the type checker would not catch a swap.
        return `inputFieldContent6$lambda$6`(
            this.value,
            this.onValueChange,
            this.placeholder,
            this.modifier,
            this.textInputType,
            this.leftText,
            this.btnText,
            this.lineText,
            this.onSendCode,
            this.textStyle,
            this.labelStyle,
            this.btnTextStyle,
            this.backgroundStyle,
            this.btnTextColor,
            this.shape,
            this.j,
            this.k,
            this.l,
            this.i,
            composer,
            changed)
    }
}
