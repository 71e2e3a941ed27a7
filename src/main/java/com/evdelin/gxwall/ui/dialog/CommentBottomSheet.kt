/*
 * Shows a modal bottom sheet with a header giving the comment count, a scrollable comment list and
 * a single-line input with a send button. Tapping a comment stores its parentId and replyPosterId
 * in local state, and sending passes the text and those two ids to onSendComment, then clears all
 * three. The list's scroll position feeds a derived isAtTop flag, which a drag detector over the
 * list reads to decide whether a downward drag should close the sheet. The caller owns the
 * comments, the total and the sheet state, and closing always goes through onDismiss.
 */
package com.evdelin.gxwall.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdelin.gxwall.core.api.CommentItem
import com.evdelin.gxwall.ui.components.ColorButton
import com.evdelin.gxwall.ui.components.CommentList
import com.evdelin.gxwall.ui.theme.Background
import com.evdelin.gxwall.ui.theme.TextPrimary
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommentBottomSheet(
    total: Long,
    comments: List<CommentItem>,
    sheetState: SheetState,
    onSendComment: (commentText: String, parentId: Long, replyPosterId: Long) -> Unit,
    onDismiss: () -> Unit
) {
    // The scope is tied to this composable, so a hide animation launched from the drag handler is
    // cancelled if the sheet leaves composition.
    val scope = rememberCoroutineScope()
    // The draft text survives recomposition but not removal from composition, because remember is
    // used rather than rememberSaveable.
    var commentText by remember { mutableStateOf("") }
    // Zero means no reply target. Both ids are set together when a comment is tapped and reset
    // together after a send. For example, tapping a comment with parentId 12 and replyPosterId 7
    // and then sending "hi" calls onSendComment("hi", 12, 7).
    var parentId by remember { mutableLongStateOf(0) }
    var replyPosterId by remember { mutableLongStateOf(0) }

    // 列表滚动状态
    val listState = rememberLazyListState()
    // derivedStateOf makes readers update only when the boolean flips, not on every scrolled
    // pixel. It is true only when item 0 is first visible with no offset at all.
    val isAtTop by remember {
        derivedStateOf {
            listState.firstVisibleItemIndex == 0 &&
                listState.firstVisibleItemScrollOffset == 0
        }
    }

    // onDismissRequest covers dismissals the sheet itself detects. The drag handler over the list
    // calls onDismiss on its own path.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.fillMaxWidth(),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = Color.White
    ) {

        // The height is fixed. The list box gets the remainder through weight: 550 minus the 50dp
        // header, the 1dp divider and the 56dp input row leaves 443dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(550.dp)

        ) {

            // 标题栏
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The count shows total as given, not comments.size, so it can differ from the
                // number of items loaded.
                Text(
                    text = "${total}条留言",
                    modifier = Modifier.padding(start = 16.dp),
                    color = TextPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }

            // 留言列表
            Box(
                modifier = Modifier
                    .weight(1f)
                    .pointerInput(Unit) {
                        // A net downward drag while the list shows its first item at zero offset
                        // hides and dismisses the sheet when the drag ends. Drags at any other
                        // scroll position are left to the list. One coroutine is launched per drag.
                        var dragDown = 0f
                        // dragDown is a net sum, so a drag of +30 followed by -10 leaves 20 and
                        // still dismisses. A drag that ends with a net upward movement does not
                        // dismiss.
                        detectVerticalDragGestures(
                            onDragStart = { dragDown = 0f },
                            onDragEnd = {
                                if (isAtTop && dragDown > 0) {
                                    scope.launch {
                                        sheetState.hide()
                                    }.invokeOnCompletion {
                                        // invokeOnCompletion runs whether the hide finished or was
                                        // cancelled. The isVisible check calls onDismiss only when
                                        // the sheet really ended hidden.
                                        if (!sheetState.isVisible) onDismiss()
                                    }
                                }
                            },
                            onVerticalDrag = { _, dragAmount ->
                                // 当列表在顶部且向下拖动时触发sheet拖动
                                if (isAtTop) dragDown += dragAmount
                            }
                        )
                    }
            ) {
                // The reply target comes straight from the tapped item's parentId and
                // replyPosterId fields. Tapping another comment overwrites both, and nothing in
                // the input shows which target is set.
                CommentList(
                    comments = comments,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    state = listState,
                    onCommentClick = { commentItem ->
                        parentId = commentItem.parentId
                        replyPosterId = commentItem.replyPosterId
                    }
                )
            }

            Divider(
                modifier = Modifier.height(1.dp),
                color = Background
            )
            // 评论输入框
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .height(40.dp)
                        .background(
                            Background,
                            RoundedCornerShape(8.dp)
                        )
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    BasicTextField(
                        value = commentText,
                        onValueChange = { commentText = it },
                        textStyle = TextStyle(
                            color = TextPrimary,
                            fontSize = 14.sp
                        ),
                        singleLine = true,
                        decorationBox = { innerTextField ->
                            Box {
                                // The hint is drawn in the same box as the field, and only while
                                // the text is empty. It disappears at the first typed character
                                // and uses the same color as typed text.
                                if (commentText.isEmpty()) {
                                    Text(
                                        text = "评论一下...",
                                        color = TextPrimary,
                                        fontSize = 14.sp
                                    )
                                }
                                innerTextField()
                            }
                        }
                    )
                }

                // The button is disabled for blank text, and onClick repeats that guard, so
                // whitespace-only input never reaches onSendComment. Non-blank text is sent
                // untrimmed, so " hi " is passed as is.
                ColorButton(
                    text = "发送",
                    onClick = {
                        if (commentText.isNotBlank()) {
                            onSendComment(commentText, parentId, replyPosterId)
                            // Clearing runs after the callback returns. Because the reply ids are
                            // reset too, the next send goes out with both ids at zero unless
                            // another comment is tapped first.
                            commentText = ""
                            parentId = 0
                            replyPosterId = 0
                        }
                    },
                    modifier = Modifier
                        .widthIn(max = 80.dp)
                        .height(40.dp)
                        .padding(horizontal = 8.dp),
                    contentPadding = PaddingValues(0.dp), // 无内边距
                    enabled = commentText.isNotBlank()
                )

            }
        }
    }
}
