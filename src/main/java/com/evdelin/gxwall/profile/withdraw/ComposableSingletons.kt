/*
 * Provides one shared composable showing a fixed withdrawal-fee notice in white text, padded by
 * 16dp on every side.
 */
package com.evdelin.gxwall.profile.withdraw

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object `ComposableSingletons$WithdrawScreenKt` {
    /**
     * Stored as a val in an object, so this single lambda instance is created once and reused by
     * every caller.
     */
    internal val `lambda-1`: @Composable() () -> Unit = @Composable {
        Text(
            text = "提现金额减免手续费提现金额1%", modifier = Modifier.padding(16.dp),
            color = Color.White
        )
    }
}
