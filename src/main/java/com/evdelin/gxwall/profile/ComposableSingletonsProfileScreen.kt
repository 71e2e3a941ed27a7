/*
 * Defines a shared composable lambda that draws the settings icon, with a content description for
 * accessibility, for reuse by the profile screen.
 */
package com.evdelin.gxwall.profile

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.evdelin.gxwall.R

internal object ComposableSingletonsProfileScreen {

    internal var lambda1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_settings),
            contentDescription = "设置",
        )
    }
}
