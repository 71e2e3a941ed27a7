/*
 * Renders comments as a scrolling list in which each row shows an avatar, nickname, text and
 * formatted publish time, with replies indented beneath it. CommentList hands each item to
 * CommentItemView, which draws the parent through BaseCommentItem and then its children as
 * indented BaseCommentItem rows, limited to the first two when isFull is false. Only the top-level
 * row of a non-nested view receives a click handler. BaseCommentItem also recurses into a
 * comment's own children when replyPosterNickname is non-empty.
 */
package com.evdelin.gxwall.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.evdelin.gxwall.core.api.CommentItem
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.TextHint
import com.evdelin.gxwall.ui.theme.TextPrimary
import com.evdelin.gxwall.ui.theme.TextSecondary
import com.evdelin.gxwall.ui.util.formatLastSeenTime

/**
 * The caller may pass its own LazyListState to observe or drive scrolling; otherwise a remembered
 * one is created. isFull and onCommentClick are forwarded unchanged to every row.
 */
@Composable
fun CommentList(isFull: Boolean = true,
                comments: List<CommentItem>,
                modifier: Modifier = Modifier,
                state: LazyListState = rememberLazyListState(),
                onCommentClick: (CommentItem) -> Unit = {}
) {
    val listState = state
    LazyColumn(
        modifier = modifier,
        state = listState
    ) {
        // No key is given, so rows are identified by their position in comments.
        items(comments) { comment ->
            CommentItemView(isFull, comment, onCommentClick)
        }
    }
}

@Composable
fun CommentItemView(isFull: Boolean = true,
                    comment: CommentItem,
                    onCommentClick: (CommentItem) -> Unit = {},
                    isNested: Boolean = false) {
    Column(
        modifier = Modifier.fillMaxWidth(), // 占满整行
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When isNested is true, onClick is null, so BaseCommentItem adds no click modifier and
        // the row ignores taps.
        BaseCommentItem(comment = comment, onClick = if (isNested) null else {
            { onCommentClick(comment) }
        }, isNested = isNested)
        if (comment.children.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            // The 36dp start padding equals the 28dp avatar plus the 8dp spacer in
            // BaseCommentItem, which lines replies up with the parent's text column.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 36.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                comment.children.forEachIndexed { index, commentChildren ->
                    // When not full, only the first two replies are shown
                    if (!isFull) {
                        // With three replies and isFull false, indices 0 and 1 are drawn and index
                        // 2 is skipped; each drawn reply, including the last, is followed by an
                        // 8dp gap.
                        if (index < 2) {
                            BaseCommentItem(comment = commentChildren)
                            Spacer(modifier = Modifier.height(8.dp))
                        }
                    } else {
                        // Replies use the default null onClick, so only the parent row reports
                        // clicks.
                        BaseCommentItem(comment = commentChildren)
                        Spacer(modifier = Modifier.height(8.dp))
                    }

                }
            }
        }
    }
}

@Composable
fun BaseCommentItem(comment: CommentItem, onClick: (() -> Unit)? = null, isNested: Boolean = false ) {
    // Each row is at least 78dp tall, and the click modifier is chained only when onClick is
    // non-null.
    Row(modifier = Modifier.fillMaxWidth().heightIn( min = 78.dp)
            .then(if (onClick == null) Modifier else Modifier.noRippleClickable { onClick() }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {
        AsyncImage(
            model = comment.posterAvatar,
            contentDescription = "User Avatar",
            modifier = Modifier
                .size(28.dp)
                .clip(CircleShape)
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The text column has a minimum height of 58dp, so short comments still reserve space
        // below the avatar.
        Column(
            modifier = Modifier.fillMaxWidth().heightIn(min = 58.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = comment.posterNickname, color = TextSecondary, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
            Spacer(modifier = Modifier.height(4.dp))
            Text(text = comment.content, color = TextPrimary, fontSize = 12.sp)
            Spacer(modifier = Modifier.height(4.dp))
            Text(text = formatLastSeenTime(comment.pubTime), color = TextHint, fontSize = 10.sp)

            // Children are drawn inside this item's text column only when replyPosterNickname is
            // non-empty. Each child recurses with isNested true and no click handler, so deeper
            // levels nest further wherever that nickname is also set.
            if (!comment.replyPosterNickname.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(4.dp))
                if (!comment.children.isNullOrEmpty()) {
                    comment.children.forEach {
                        BaseCommentItem(comment = it, isNested = true)
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                }
            }

        }

    }

}
