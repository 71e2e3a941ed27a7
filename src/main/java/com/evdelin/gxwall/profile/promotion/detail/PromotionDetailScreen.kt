/*
 * Shows the members the current user has promoted and lets the list be narrowed by ID or nickname.
 * The list comes from PromotionDetailViewModel.promotionUsers, which is collected as Compose
 * state, so whatever the view model publishes after fetchPromotionUsers or searchUsers is redrawn
 * here. The search text lives only in this composable and is handed to searchUsers on every
 * keystroke and again when the search button is tapped. An empty list shows a placeholder line
 * above the list area.
 */
package com.evdelin.gxwall.profile.promotion.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.ui.components.LeftTextField
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.primary
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textPrimary

/**
 * 推广明细：我推广的用户，可按 ID/昵称搜索
 */
@Destination<RootGraph>
@Composable
fun PromotionDetailScreen(
    navigator: DestinationsNavigator,
    model: PromotionDetailViewModel = hiltViewModel()
) {
    // Each new list the view model emits, from the first fetch or from a search, recomposes the
    // screen with it.
    val users by model.promotionUsers.collectAsState()
    // Held with remember and not rememberSaveable, so the query survives recomposition but starts
    // empty whenever the screen is recreated.
    var searchText by remember { mutableStateOf("") }
    // Keyed on Unit, so the fetch runs once each time this screen enters composition and not on
    // every recomposition.
    LaunchedEffect(Unit) {
        model.fetchPromotionUsers()
    }
    BaseScreenWithTopBar(onBack = { navigator.navigateUp() }, title = "推广明细") {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(horizontal = 12.dp, vertical = 4.dp)
                .height(36.dp)
                .background(background, RoundedCornerShape(6.dp)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            LeftTextField(
                searchText,
                {
                    // The local text is updated before searching, so the field and the query stay
                    // the same; with this, every character typed starts a search.
                    searchText = it
                    model.searchUsers(it)
                },
                "搜索ID/昵称",
                Modifier
                    .weight(1f)
                    .padding(start = 12.dp)
            )
            // Repeats the search with the current text. It gives the same result as typing, but it
            // lets the user search again without editing the text.
            Text(
                text = "搜索",
                modifier = Modifier
                    .padding(end = 4.dp)
                    .noRippleClickable { model.searchUsers(searchText) }
                    .background(primary, RoundedCornerShape(4.dp))
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                color = Color.White,
                fontSize = 12.sp
            )
        }
        // An empty list can mean there are no promotions or that nothing matched the search; both
        // show the same placeholder, and the LazyColumn below is still laid out with no items.
        if (users.isEmpty()) {
            Text(
                "暂无推广用户",
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(vertical = 60.dp),
                color = textHint,
                fontSize = 14.sp
            )
        }
        LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp, vertical = 10.dp)) {
            // Rows are keyed by promotionId, so each id must appear only once in the list; a
            // repeated key makes LazyColumn throw.
            items(users, key = { it.promotionId }) { user ->
                Column(
                    modifier = Modifier
                        .padding(bottom = 10.dp)
                        .fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(10.dp))
                        .padding(16.dp)
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(user.memberNickname, Modifier.weight(1f), color = textPrimary, fontSize = 14.sp)
                        // Only isValid == 1 gets the primary-colored "有效推广" label; 0 or any other
                        // value shows "未实名" in the hint color.
                        Text(
                            if (user.isValid == 1) "有效推广" else "未实名",
                            color = if (user.isValid == 1) primary else textHint,
                            fontSize = 12.sp
                        )
                    }
                    Text("ID：${user.memberCode}", Modifier.padding(top = 6.dp), color = textHint, fontSize = 12.sp)
                    Text("推广时间：${user.promotionTime}", Modifier.padding(top = 4.dp), color = textHint, fontSize = 12.sp)
                }
            }
        }
    }
}
