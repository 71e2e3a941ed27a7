/*
 * Holds one shared composable that draws the clear icon from the app's drawables, with an
 * unspecified tint so the drawable keeps its own colours.
 */
package com.evdelin.gxwall.profile.swap

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.evdelin.gxwall.R

internal object `ComposableSingletons$SwapScreenKt` {
  internal val `lambda-1`: @Composable() () -> Unit = @Composable {
    Icon(
      painter = painterResource(id = R.drawable.ic_clear),
      contentDescription = "清除",
      tint = Color.Unspecified
    )
  }
}
