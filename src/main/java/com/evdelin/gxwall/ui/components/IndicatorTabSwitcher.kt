/*
 * Draws a horizontal strip of tabs in one of three looks (underline, capsule or separate pills),
 * each tab showing its text and, in the first two looks, an optional badge. No selection state is
 * kept here: a tap only calls onTabSelected with that tab's index, and the highlight moves only
 * when the caller passes a new selectedIndex back in. The public function picks per-style defaults
 * in its parameter list and then hands off to one private renderer. The underline and capsule
 * renderers draw each tab through TabContent, which places TabBadge at the text's top-right
 * corner. Nothing is animated, so a selection change shows up on the next recomposition.
 */
package com.evdelin.gxwall.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.primary

/**
 * 纯色指示线Tab组件
 * 无动画，选中状态仅通过指示线和字体加粗体现
 * 支持角标显示
 *
 * @param tabs Tab项列表，包含文本和角标
 * @param selectedIndex 当前选中索引
 * @param onTabSelected Tab切换回调
 * @param style 样式类型，可选 UNDERLINE / CAPSULE / SEPARATE
 * @param height 组件高度，不同样式有默认值
 * @param selectedTextStyle 选中状态文字样式
 * @param unselectedTextStyle 未选中状态文字样式
 * @param indicatorColor 指示线颜色
 * @param indicatorWidth 指示线宽度
 * @param indicatorHeight 指示线高度
 * @param indicatorShape 指示线形状
 * @param spacerHeight 文字与指示线间距
 * @param capsuleColor 胶囊样式背景底色
 * @param capsuleShape 胶囊样式形状
 */
@Composable
fun IndicatorTabSwitcher(
    tabs: List<TabItem>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    style: TabSwitcherStyle = TabSwitcherStyle.UNDERLINE,
    height: Dp = when (style) {
        // The defaults for height and both text styles read style. This works because Kotlin
        // evaluates defaults left to right and style is declared earlier. An explicit height or
        // text style replaces these values whatever style is chosen.
        TabSwitcherStyle.UNDERLINE -> 44.dp
        TabSwitcherStyle.CAPSULE -> 44.dp
        TabSwitcherStyle.SEPARATE -> 56.dp
    },
    selectedTextStyle: TextStyle = when (style) {
        // 下划线 - 选中字号 16
        TabSwitcherStyle.UNDERLINE -> TextStyle(color = Color(0xFF1E2226), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        // 胶囊
        TabSwitcherStyle.CAPSULE -> TextStyle(color = Color(0xFF006AFF), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        // 分离
        TabSwitcherStyle.SEPARATE -> TextStyle(color = Color(0xFF1E2226), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
    },
    unselectedTextStyle: TextStyle = when (style) {
        // 分离未选中字色
        TabSwitcherStyle.SEPARATE -> TextStyle(color = Color(0xFF494E56), fontSize = 14.sp, fontWeight = FontWeight.Normal)
        else -> TextStyle(color = Color(0xFF7A8088), fontSize = 14.sp, fontWeight = FontWeight.Normal)
    },
    indicatorColor: Color = primary,
    indicatorWidth: Dp = 20.dp,
    indicatorHeight: Dp = 3.dp,
    indicatorShape: RoundedCornerShape = RoundedCornerShape(2.dp),
    spacerHeight: Dp = 4.dp,
    capsuleColor: Color = Color(0xFFEBEDF0),
    capsuleShape: RoundedCornerShape = RoundedCornerShape(6.dp),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceAround,
    tabArrangement: Arrangement.Vertical = Arrangement.Center,
    selectedTabArrangement: Arrangement.Vertical = Arrangement.Bottom,
    contentPadding: PaddingValues = PaddingValues(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 4.dp)
) {
    // Only the underline branch uses the indicator, spacer, arrangement and contentPadding
    // parameters. Capsule adds just capsuleColor and capsuleShape, and separate takes only height
    // and the two text styles, so the other arguments have no effect there.
    when (style) {
        TabSwitcherStyle.UNDERLINE -> {
            UnderlineTabSwitcher(
                tabs = tabs,
                selectedIndex = selectedIndex,
                onTabSelected = onTabSelected,
                modifier = modifier,
                height = height,
                selectedTextStyle = selectedTextStyle,
                unselectedTextStyle = unselectedTextStyle,
                indicatorColor = indicatorColor,
                indicatorWidth = indicatorWidth,
                indicatorHeight = indicatorHeight,
                indicatorShape = indicatorShape,
                spacerHeight = spacerHeight,
                horizontalArrangement = horizontalArrangement,
                tabArrangement = tabArrangement,
                selectedTabArrangement = selectedTabArrangement,
                contentPadding = contentPadding
            )
        }

        // Capsule tabs share the width equally and mark the selection with a white cell, with no
        // indicator line.
        TabSwitcherStyle.CAPSULE -> {
            CapsuleTabSwitcher(
                tabs = tabs,
                selectedIndex = selectedIndex,
                onTabSelected = onTabSelected,
                modifier = modifier,
                height = height,
                selectedTextStyle = selectedTextStyle,
                unselectedTextStyle = unselectedTextStyle,
                capsuleColor = capsuleColor,
                capsuleShape = capsuleShape
            )
        }

        // Separate tabs are drawn as plain-text pills, so any badge on a TabItem is not shown in
        // this style.
        TabSwitcherStyle.SEPARATE -> {
            SeparateTabSwitcher(
                tabs = tabs,
                selectedIndex = selectedIndex,
                onTabSelected = onTabSelected,
                modifier = modifier,
                height = height,
                selectedTextStyle = selectedTextStyle,
                unselectedTextStyle = unselectedTextStyle
            )
        }
    }
}

/**
 * Tab角标组件
 * 支持多种角标类型：无角标、红点、数字角标
 */
@Composable
private fun TabBadge(
    badge: TabBadge,
    modifier: Modifier = Modifier
) {
    // None emits no node at all, so it takes up no space and does not change the size of the
    // surrounding Box.
    when (badge) {
        TabBadge.None -> {
            // 不显示角标
        }

        TabBadge.Dot -> {
            // 红点角标
            Box(
                modifier = modifier
                    .size(6.dp)
                    .background(
                        color = Color(0xFFFF4646),
                        shape = CircleShape
                    )
            )
        }

        is TabBadge.Count -> {
            // 数字角标，超过 99 显示 "99+"
            val count = badge.count
            // A count of zero or less draws nothing, the same as None. For example, 5 shows "5",
            // 99 shows "99", and 100 or more shows "99+".
            if (count > 0) {
                val text = if (count > 99) "99+" else count.toString()
                // The 8dp corner radius with 5dp side padding gives a round shape for one digit
                // that stretches into a pill for wider text such as "99+".
                Box(
                    modifier = modifier
                        .background(
                            color = Color(0xFFFF4646),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .padding(
                            horizontal = 5.dp,
                            vertical = 1.dp
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = text,
                        color = Color.White,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }
    }
}

/**
 * Tab内容组件，包含文字和角标
 */
@Composable
private fun TabContent(
    text: String,
    badge: TabBadge,
    textStyle: TextStyle,
    modifier: Modifier = Modifier
) {
    // The Box wraps the text plus any caller padding, so TopEnd alignment pins the badge to that
    // corner. The offset then shifts it without changing the measured size, so the badge can hang
    // past the text without moving neighbouring tabs.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // 文字内容
        Text(
            text = text,
            style = textStyle
        )

        // 角标（根据类型调整位置）
        if (badge != TabBadge.None) {
            // 根据角标类型设置不同的偏移量
            val offsetXDp = when (badge) {
                // Measured from the Box's top-right corner, a Dot moves 4dp right and stays level
                // with the top. A Count moves 12dp right and 10dp up, which places it above and
                // beyond the end of the text.
                TabBadge.Dot -> 4.dp
                is TabBadge.Count -> 12.dp
                else -> 0.dp
            }

            // The else branches in both whens are only reached by None, which the enclosing if
            // already excludes.
            val offsetYDp = when (badge) {
                TabBadge.Dot -> 0.dp // 红点不需要垂直偏移
                is TabBadge.Count -> (-10).dp
                else -> 0.dp
            }

            // The name here resolves to the private TabBadge composable above, not to the TabBadge
            // type. It is picked because this is a call with a named modifier argument.
            TabBadge(
                badge = badge,
                modifier = Modifier
                    .align(Alignment.TopEnd) // 移动到右上角
                    .offset(
                        x = offsetXDp,
                        y = offsetYDp
                    ) // 调整位置，使角标右上部在文字上方
            )
        }
    }
}

/**
 * 下划线样式内部实现
 */
@Composable
private fun UnderlineTabSwitcher(
    tabs: List<TabItem>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    height: Dp = 44.dp,
    selectedTextStyle: TextStyle,
    unselectedTextStyle: TextStyle,
    indicatorColor: Color,
    indicatorWidth: Dp,
    indicatorHeight: Dp,
    indicatorShape: RoundedCornerShape,
    spacerHeight: Dp,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceAround,
    tabArrangement: Arrangement.Vertical = Arrangement.Center,
    selectedTabArrangement: Arrangement.Vertical = Arrangement.Bottom,
    contentPadding: PaddingValues = PaddingValues(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 4.dp)
) {
    // The height is fixed and every tab column fills it, so the selected tab's extra indicator
    // cannot make the row taller.
    Row(
        modifier = modifier
            .height(height)
            .fillMaxWidth(),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.Top
    ) {
        // Selection is a plain index comparison. If selectedIndex is outside 0 until tabs.size, no
        // tab is drawn as selected, and an empty list draws an empty row.
        tabs.forEachIndexed { index, tabItem ->
            val isSelected = index == selectedIndex
            // With the defaults, a 44dp row minus 4dp top and bottom padding leaves 36dp per
            // column. The selected column uses Bottom arrangement, so its text, spacer and
            // indicator sit at the bottom while unselected text stays centred. The click modifier
            // comes after the padding, so the padding band outside it does not respond to taps.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(contentPadding)
                    .noRippleClickable(onClick = { onTabSelected(index) }),
                verticalArrangement = if (isSelected) selectedTabArrangement else tabArrangement,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 使用TabContent显示文字和角标
                TabContent(
                    text = tabItem.text,
                    badge = tabItem.badge,
                    textStyle = if (isSelected) selectedTextStyle else unselectedTextStyle,
                    modifier = Modifier.padding(horizontal = 8.dp)
                )
                // 只在选中状态显示指示线和间距
                if (isSelected) {
                    // The spacer and indicator exist only in the selected column, and Bottom
                    // arrangement keeps the indicator at the bottom edge. The text therefore sits
                    // higher than in unselected tabs by about spacerHeight plus indicatorHeight.
                    Spacer(Modifier.height(spacerHeight))
                    Box(
                        Modifier
                            .width(indicatorWidth)
                            .height(indicatorHeight)
                            .background(indicatorColor, indicatorShape)
                    )
                }
            }
        }
    }
}

/**
 * 胶囊样式内部实现
 */
@Composable
private fun CapsuleTabSwitcher(
    tabs: List<TabItem>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    height: Dp = 44.dp,
    selectedTextStyle: TextStyle,
    unselectedTextStyle: TextStyle,
    capsuleColor: Color,
    capsuleShape: RoundedCornerShape
) {
    // The outer Row adds 3dp above and below, and the inner Row adds 2dp more inside the capsule.
    // A 44dp height thus leaves 34dp for each tab cell.
    Row(
        modifier = modifier
            .height(height)
            .padding(vertical = 3.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(capsuleColor, capsuleShape)
                .padding(2.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) on every cell splits the capsule's inner width equally, whatever the
            // length of each tab's text.
            tabs.forEachIndexed { index, tabItem ->
                val isSelected = index == selectedIndex
                // The selected cell is painted white in the same capsuleShape as the track, which
                // makes it look like a raised pill inside the grey capsule. Unselected cells stay
                // transparent.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .background(if (isSelected) Color.White else Color.Transparent, capsuleShape)
                        .noRippleClickable(onClick = { onTabSelected(index) }),
                    contentAlignment = Alignment.Center
                ) {
                    // 使用 TabContent，并为文字施加 1dp 的向上偏移
                    TabContent(
                        text = tabItem.text,
                        badge = tabItem.badge,
                        textStyle = if (isSelected) selectedTextStyle else unselectedTextStyle,
                        modifier = Modifier.offset(y = (-1).dp)
                    )
                }
            }
        }
    }
}

/**
 * 分离样式内部实现
 */
@Composable
private fun SeparateTabSwitcher(
    tabs: List<TabItem>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    height: Dp = 56.dp,
    selectedTextStyle: TextStyle,
    unselectedTextStyle: TextStyle
) {
    // Inside the fixed height, 12dp of vertical padding on the inner Row leaves 32dp for the pills
    // when the height is the default 56dp.
    Row(
        modifier = modifier.height(height),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Pills are packed from the start with 12dp gaps and keep their natural width, so a long
        // list can run past the row's width rather than wrap.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            tabs.forEachIndexed { index, tabItem ->
                val isSelected = index == selectedIndex
                // The corner radius is the whole component height, which is more than half a
                // pill's height, so the pill ends are fully rounded. Background and border are
                // applied before the padding, so they cover the 24dp side padding, and the whole
                // padded pill accepts taps.
                val tabModifier = Modifier
                    .background(
                        if (isSelected) Color.White else Color(0xFFF5F5F5),
                        androidx.compose.foundation.shape.RoundedCornerShape(height)
                    )
                    .then(
                        if (isSelected) Modifier.border(1.dp, primary, androidx.compose.foundation.shape.RoundedCornerShape(height))
                        else Modifier
                    )
                    .noRippleClickable(onClick = { onTabSelected(index) })
                    .padding(horizontal = 24.dp, vertical = 5.dp)

                // Only the selected pill gets the 1dp primary-colour border. Unselected pills are
                // told apart by their light grey fill alone.
                Box(
                    modifier = tabModifier,
                    contentAlignment = Alignment.Center
                ) {
                    // Plain Text is used here instead of TabContent, which is why badges never
                    // appear in this style.
                    Text(
                        text = tabItem.text,
                        style = if (isSelected) selectedTextStyle else unselectedTextStyle
                    )
                }
            }
        }
    }
}
