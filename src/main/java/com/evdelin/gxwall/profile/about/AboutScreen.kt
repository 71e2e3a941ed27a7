/*
 * Shows the about page: app logo, app name and installed version above the aboutUs HTML article.
 * AboutViewModel supplies the article through its content flow. fetchAbout fills that flow once
 * after the screen enters composition. Until then, the HTML area renders an empty string.
 */
package com.evdelin.gxwall.profile.about

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.profile.article.HtmlContent
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textPrimary

/**
 * 关于我们：应用图标、名称、版本，以及 aboutUs 文章
 */
@Destination<RootGraph>
@Composable
fun AboutScreen(
    navigator: DestinationsNavigator,
    model: AboutViewModel = hiltViewModel()
) {
    val content by model.content.collectAsState()
    val context = LocalContext.current
    // Read from the package manager on every recomposition. A null versionName gives an empty
    // string, so the line shows "版本 " with nothing after it.
    val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    // Keyed on Unit, so the fetch runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        model.fetchAbout()
    }
    // The content lambda has a column scope, which is what lets the children below use align and
    // weight.
    BaseScreenWithTopBar(onBack = { navigator.navigateUp() }, title = "关于我们", backgroundColor = Color.White) {
        Image(
            painterResource(R.drawable.ic_logo),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 32.dp)
                .size(72.dp)
        )
        Text(
            stringResource(R.string.app_name),
            Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 12.dp),
            color = textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold
        )
        Text(
            "版本 $version",
            Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 4.dp, bottom = 16.dp),
            color = textHint,
            fontSize = 12.sp
        )
        // weight(1f) gives the WebView whatever height is left under the header texts; a null
        // content loads an empty page.
        HtmlContent(content ?: "", Modifier.fillMaxWidth().weight(1f))
    }
}
