/*
 * Shows a web page filling the screen below a top bar whose back action pops the navigation stack.
 */
package com.evdelin.gxwall.web

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar

/**
 * 网页页面：标题栏下用 WebView 打开 url（协议、隐私政策等）
 */
@Composable
fun WebScreen(navigator: DestinationsNavigator, url: String, title: String) {
    BaseScreenWithTopBar(onBack = { navigator.popBackStack() }, title = title) {
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    // Pages may run scripts. Setting a plain WebViewClient makes link taps load
                    // inside this WebView instead of being handed to an outside browser.
                    settings.javaScriptEnabled = true
                    webViewClient = WebViewClient()
                    // Loading happens in the factory, which runs once when the view is created, so
                    // a different url on recomposition does not reload the page.
                    loadUrl(url)
                }
            },
            modifier = Modifier.fillMaxSize()
        )
    }
}
