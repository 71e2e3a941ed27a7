/*
 * Packs a full set of input-field settings into a function value that, when invoked with a
 * Composer and an Int, hands them all to `inputFieldContent4$lambda$4`.
 */
package com.evdelin.gxwall.ui.components

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

class InputFieldKtExternalSyntheticLambda4(
    val value: String,
    val onValueChange: (String) -> Unit,
    val placeholder: String,
    val modifier: Modifier,
    val dimension: Float,
    val minLines: Int,
    val maxLines: Int,
    val color: Long,
    val shape: Shape,
    val textStyle: TextStyle,
    val labelStyle: TextStyle,
    val keyboardOptions: KeyboardOptions,
    val i: Int,
    val j: Int,
    val k: Int
) : Function2<Composer, Int, Any?> {
    /**
     * Keeps no state between calls, so each invocation forwards the same captured settings and
     * only composer and changed differ.
     */
    override fun invoke(composer: Composer, changed: Int): Any? {
        // Arguments go in constructor order with composer and changed last, and the result is
        // returned as is; several fields share a type (minLines and maxLines, textStyle and
        // labelStyle), so reordering them would compile but swap values.
        return `inputFieldContent4$lambda$4`(
            this.value,
            this.onValueChange,
            this.placeholder,
            this.modifier,
            this.dimension,
            this.minLines,
            this.maxLines,
            this.color,
            this.shape,
            this.textStyle,
            this.labelStyle,
            this.keyboardOptions,
            this.i,
            this.j,
            this.k,
            composer,
            changed)
    }
}
