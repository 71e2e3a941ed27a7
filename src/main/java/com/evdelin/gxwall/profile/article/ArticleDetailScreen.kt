/*
 * Shows one article as HTML under a top bar that carries the passed title. The same file defines
 * the WebView helper that the about page also uses. The article is fetched by its code through
 * ArticleDetailViewModel and collected as state, and the body renders an empty string until it
 * arrives.
 */
package com.evdelin.gxwall.profile.article

import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar

/**
 * 文章详情：标题栏显示 articleTitle，正文为 articleView 返回的 HTML
 */
@Destination<RootGraph>
@Composable
fun ArticleDetailScreen(
    navigator: DestinationsNavigator,
    articleCode: String,
    articleTitle: String = "",
    model: ArticleDetailViewModel = hiltViewModel()
) {
    val article by model.article.collectAsState()
    // Keyed on articleCode, so opening the screen with another code refetches, while
    // recompositions do not.
    LaunchedEffect(articleCode) {
        model.fetchArticle(articleCode)
    }
    BaseScreenWithTopBar(onBack = { navigator.navigateUp() }, title = articleTitle, backgroundColor = Color.White) {
        HtmlContent(article ?: "", Modifier.fillMaxSize())
    }
}

/**
 * Shows an HTML fragment in a WebView; each new html reloads it.
 */
@Composable
internal fun HtmlContent(html: String, modifier: Modifier = Modifier) {
    // The WebView is created once by factory, and update then reloads it with the new HTML.
    // Because update passes a null base URL, relative links and image paths inside the HTML have
    // no base to resolve against.
    AndroidView(
        factory = { WebView(it) },
        modifier = modifier,
        update = { it.loadDataWithBaseURL(null, html, "text/html", "utf-8", null) }
    )
}
