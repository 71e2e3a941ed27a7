/*
 * Shows two tabs of posts and a card list for the selected tab. PostPageScreen keeps the tab
 * index. It gives otherMemberId to PostPageViewModel once, then asks the view model to fetch data
 * on first composition and on each tab click. The LazyColumn draws whatever viewModel.list holds
 * when it recomposes, with one PostListItem per entry. Each card's button passes its PostPageBean
 * back through onSend.
 */
package com.evdelin.gxwall.postpage

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.evdelin.gxwall.core.api.PostPageBean
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.ui.components.IndicatorTabSwitcher
import com.evdelin.gxwall.ui.components.TabItem
import com.evdelin.gxwall.ui.components.TabSwitcherStyle
import com.evdelin.gxwall.ui.theme.Background

/**
 * 帖子页面 - 我的帖子与他的帖子
 */
@Composable
fun PostPageScreen(
    onBack: () -> Unit = { },
    onSend : (PostPageBean) -> Unit = { },
    otherMemberId: String = "",
    viewModel: PostPageViewModel = hiltViewModel())
{
    // Index 0 is the first tab and 1 is the second. remember keeps the index across recompositions
    // but not after the screen leaves composition.
    var selectedTab by remember { mutableIntStateOf(0) }              // 当前标签页索引

    // The Unit key runs this block only once, when the screen enters composition, so a later
    // change of otherMemberId does not run it again. The id is set before the first fetch, which
    // uses the initial tab 0.
    LaunchedEffect(Unit) {
        viewModel.setOtherId(otherMemberId)
        viewModel.fetchData(selectedTab)
    }

    BaseScreenWithTopBar(
        onBack = onBack,
        title = "")
    {
        Column(modifier = Modifier
            .fillMaxSize()
            .background(Background))
        {
            // The handler stores the new index first and then fetches with it, so tapping the
            // second tab calls fetchData(1). Tapping the tab that is already selected still
            // triggers a fetch.
            IndicatorTabSwitcher(
                tabs = listOf(TabItem("我的帖子"),TabItem("他的帖子") ),
                selectedIndex = selectedTab,
                onTabSelected = {
                    // 切换到点击的标签页
                    selectedTab = it
                    viewModel.fetchData(selectedTab)
                },
                modifier = Modifier.padding(horizontal = 8.dp).height(44.dp),
                style = TabSwitcherStyle.CAPSULE,
            )
            Spacer(modifier = Modifier.size(8.dp))
            LazyColumn(modifier = Modifier.padding(horizontal = 16.dp).fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(16.dp))
            {
                // There is one item per list element and no key is given, so rows are matched by
                // position when the list changes.
                items(viewModel.list) { it ->
                    PostListItem(it,onSend)
                }
            }
        }
    }
}
/**
 * 帖子项目
 */
@Composable
fun PostListItem(post: PostPageBean, onSend : (PostPageBean) -> Unit) {
    // A white card with zero elevation sits flat on the screen's Background colour.
    Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(Color.White), elevation = CardDefaults.cardElevation(
        defaultElevation = 0.dp
    )
    )
    {
        Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically)
        {
            // The rounded white background is drawn behind the 48dp image. It does not clip the
            // image itself.
            AsyncImage(model = post.thumbUrl,
                contentDescription = null,
                modifier = Modifier.size(48.dp)
                    .background(Color.White, RoundedCornerShape(6.dp) )
            )
            Spacer(modifier = Modifier.size(8.dp))
            // weight(1f) gives this column the width left between the image and the button. A long
            // title is then cut to one line with an ellipsis instead of pushing the button off the
            // row.
            Column(modifier = Modifier.weight(1f)) {
                Text(text = post.title,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,  // 超出显示省略号
                    softWrap = false          // 禁止自动换行
                )
                Spacer(modifier = Modifier.size(4.dp))
                // The price is appended to the currency sign, so a price of 99 shows as ¥99.
                Text(
                    text = "¥"+post.price,
                    color = Color(0xffff2626),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
            // The 13dp corner radius is half of the 26dp height, which gives a capsule shape. Zero
            // content padding lets the label fit inside the fixed 48dp width. A click hands the
            // whole post to onSend.
            OutlinedButton(
                onClick = { onSend(post) },
                modifier = Modifier.size(48.dp, 26.dp),
                shape = RoundedCornerShape(13.dp),
                border = BorderStroke(1.dp, Color(0xff006aff)),
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = Color(0xff006aff)
                ),
                contentPadding = PaddingValues(0.dp),
                content = ComposableSingletonsPostPageScreen.lambda1
            )
        }
    }
}
