/*
 * Renders a help centre screen with a search bar over a scrolling list of article cards, and each
 * card opens that article's detail screen. Article data comes from the view model's articles
 * state, which the list observes and redraws on each change. Loading starts once through
 * fetchArticles when the screen enters composition. Typing in the field and pressing the search
 * button both pass the query to searchArticles, so this screen only forwards search text and never
 * filters the list itself.
 */
package com.evdelin.gxwall.profile.help

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.generated.destinations.ArticleDetailScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.api.ArticleItem
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.ui.components.LeftTextField
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.primary
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textHint2
import com.evdelin.gxwall.ui.theme.textPrimary

/**
 * 帮助中心页面
 */
@Destination<RootGraph>
@Composable
fun HelpScreen(
    navigator: DestinationsNavigator,
    model: HelpViewModel = hiltViewModel()
) {
    // collectAsState is called without an initial value, so articles must be a StateFlow. Its
    // current list is shown at once, and every new emission recomposes the list below.
    val articles by model.articles.collectAsState()
    // Held with remember rather than rememberSaveable, so the query resets to empty after a
    // configuration change or when the screen leaves composition.
    var searchText by remember { mutableStateOf("") }

    // 首次进入页面加载数据
    LaunchedEffect(Unit) {
        // The Unit key runs this once per entry into composition, not on recomposition. After an
        // activity recreation it runs again, even though the view model may survive.
        model.fetchArticles()
    }

    BaseScreenWithTopBar(
        title = "帮助中心",
        onBack = { navigator.navigateUp() },
        backgroundColor = Color.White
    ) {
        // 使用 Column 实现搜索栏和列表的垂直布局
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(background)
        ) {
            // 搜索栏
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(horizontal = 12.dp, vertical = 4.dp)
            ) {
                // The 36dp rounded row sits inside a white 4dp-padded strip, so the grey field
                // reads as an inset pill.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(36.dp)
                        .background(background, RoundedCornerShape(6.dp)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The contentDescription is null because the icon is decorative, and the tint
                    // recolours the drawable to the hint colour.
                    Image(
                        painter = painterResource(id = R.drawable.ic_search_gray),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 12.dp, end = 8.dp)
                            .size(16.dp),
                        colorFilter = ColorFilter.tint(textHint2)
                    )
                    // The weight(1f) lets the field take all width left after the icon and the
                    // button, so the button stays at the right edge.
                    LeftTextField(
                        searchText,
                        {
                            // The local text is updated first so the field shows the keystroke.
                            // The query is then forwarded on every change, not only when the
                            // button is pressed.
                            searchText = it
                            model.searchArticles(it)
                        },
                        "搜索ID/昵称",
                        Modifier.weight(1f)
                    )
                    // The modifier order matters here. The outer end padding is a margin outside
                    // the tappable area, while the click, background and inner padding cover the
                    // whole blue pill, so the full pill responds to taps.
                    Text(
                        text = "搜索",
                        modifier = Modifier
                            .padding(end = 4.dp)
                            .noRippleClickable { model.searchArticles(searchText) }
                            .background(primary, RoundedCornerShape(4.dp))
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                        color = Color.White,
                        fontSize = 12.sp
                    )
                }
            }

            // 文章列表
            LazyColumn(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxSize()
            ) {
                // Items are keyed by position only, with no explicit key. When a search replaces
                // the list, rows are matched by index rather than by article.
                items(articles) { article ->
                    HelpArticleItem(
                        article = article,
                        onClick = {
                            navigator.navigate(
                                ArticleDetailScreenDestination(
                                    article.articleCode,
                                    article.title
                                )
                            )
                        }
                    )
                    // A spacer follows every card, the last one included, so the list ends with a
                    // 12dp gap.
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
        }
    }

}

/**
 * A single article row. onClick is supplied by the caller, so this composable does not know about
 * navigation.
 */
@Composable
internal fun HelpArticleItem(article: ArticleItem, onClick: () -> Unit) {
    // The whole full-width card is the click target. Zero elevation keeps it flat against the grey
    // page background.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable(onClick = onClick),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        // The title's weight(1f) claims the free width, so long titles shrink or wrap while the
        // arrow keeps its 16dp at the right.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 标题
            Text(
                text = article.title,
                color = textPrimary,
                fontSize = 14.sp,
                modifier = Modifier.weight(1f)
            )

            // 右侧箭头
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right_gray),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = textHint
            )
        }
    }
}
