/*
 * Captures the settings of an input field that can be enabled or disabled and has an optional
 * button, then forwards them with a Composer and an Int to `inputFieldContent5$lambda$5` when
 * invoked.
 */
package com.evdelin.gxwall.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

/**
 * Every field is a read-only val set once at construction, so every call of the same instance
 * passes identical settings.
 */
class InputFieldKtExternalSyntheticLambda5(
    val value: String,
    val onValueChange: (String) -> Unit,
    val placeholder: String,
    val modifier: Modifier,
    val textInputType: Int,
    val color: Long,
    val shape: Shape,
    val textStyle: TextStyle,
    val labelStyle: TextStyle,
    val hasBtn: Boolean,
    val backgroundColorWhenDisabled: Int,
    val outlineColor: Int,
    val outlineColorWhenDisabled: Int,
    val enabled: Boolean,
    val minLines: Int,
    val maxLines: Int,
    val labelTextColor: Int
) : Function2<Composer, Int, Any?> {
    override fun invoke(composer: Composer, changed: Int): Any? {
        // The order must match the callee's parameters exactly: outlineColor,
        // outlineColorWhenDisabled, backgroundColorWhenDisabled and labelTextColor are all Int,
        // and textStyle and labelStyle are both TextStyle, so a swap would not be caught by the
        // type checker.
        return `inputFieldContent5$lambda$5`(
            this.value,
            this.onValueChange,
            this.placeholder,
            this.modifier,
            this.textInputType,
            this.color,
            this.shape,
            this.textStyle,
            this.labelStyle,
            this.hasBtn,
            this.backgroundColorWhenDisabled,
            this.outlineColor,
            this.outlineColorWhenDisabled,
            this.enabled,
            this.minLines,
            this.maxLines,
            this.labelTextColor,
            composer,
            changed)
    }
}
