/*
 * Draws the app's bottom navigation bar as one row of tabs, built from every entry of
 * BottomBarItem in declaration order. BottomBar picks the look of each tab. The Publish entry
 * becomes a wide image button, and every other entry becomes an icon, an optional count badge and
 * a text label. All of this sits inside BottomBarContainer, which supplies the shadowed
 * background, the fixed row height and the navigation-bar inset. No selection state is held here:
 * the caller passes selectedItem and badges in, and gets taps back through onTabSelected.
 */
package com.evdelin.gxwall.core.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import com.evdelin.gxwall.ui.theme.bottomBarBackground
import com.evdelin.gxwall.ui.theme.bottomBarBadgeBackground
import com.evdelin.gxwall.ui.theme.bottomBarBadgeBorder
import com.evdelin.gxwall.ui.theme.bottomBarSelected
import com.evdelin.gxwall.ui.theme.bottomBarUnselected

@Composable
fun BottomBar(
    modifier: Modifier = Modifier,
    controller: NavHostController? = null,
    selectedItem: BottomBarItem = BottomBarItem.Supply,
    badges: Map<BottomBarItem, Int> = emptyMap(),
    onTabSelected: (BottomBarItem) -> Unit ={},
) {
    BottomBarContainer(modifier = modifier) {
        BottomBarItem.entries.forEach { tab ->
            val selected = tab.label == selectedItem.label
            val isPublish = tab == BottomBarItem.Publish
            // A tab missing from the map shows no badge, because zero fails the count > 0 check in
            // BottomBarItem.
            val badgeCount = badges[tab] ?: 0
            // Publish gets weight 2f, so it takes twice the width share of each other tab. It also
            // skips the 12dp top padding, so it can sit higher than the regular tabs.
            val itemModifier = Modifier.weight(if (isPublish) 2f else 1f).padding(start = 0.dp, top = if (isPublish) 0.dp else 12.dp, end = 0.dp, bottom = 0.dp)
            // Publish is centred vertically in its slot, while regular tabs hang from the top edge
            // below their padding.
            val alignment = if (isPublish) Alignment.Center else Alignment.TopCenter
            Box(
                modifier = itemModifier,
                contentAlignment = alignment
            ) {
                if (isPublish) {
                    PublishButton(
                        tab.icon,
                        tab.label,
                    ) { onTabSelected(tab) }
                } else {
                    // Named arguments here resolve to the private composable of the same name
                    // below, not to the BottomBarItem type.
                    BottomBarItem(
                        label = stringResource(tab.label),
                        selected = selected,
                        badgeCount = badgeCount,
                        selectedIcon = tab.selectedIcon ?: tab.icon,
                        icon = tab.icon,
                        onClick = { if(!selected){onTabSelected(tab)} },
                    )
                }
            }
        }
    }
}

@Composable
private fun BottomBarItem(
    label: String,
    selected: Boolean,
    badgeCount: Int,
    selectedIcon: Int,
    icon: Int,
    iconSize: Dp = 20.dp,
    fontSize: Float = 10f,
    selectedColor: Color = bottomBarSelected,
    unselectedColor: Color = bottomBarUnselected,
    onClick: () -> Unit = {},
) {
    val itemColor = if (selected) selectedColor else unselectedColor
    // The fallback in BottomBar guarantees selectedIcon is always a valid resource, even for
    // entries that define no separate selected icon.
    val iconRes = if (selected) painterResource(selectedIcon) else painterResource(icon)

    // indication = null turns off the ripple. The remembered interaction source keeps one instance
    // per item across recompositions.
    Column(
        modifier = Modifier.clickable(interactionSource = remember{MutableInteractionSource()}, indication = null, onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
        ) {
        Box(
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = iconRes,
                contentDescription = label,
                modifier = Modifier.size(iconSize),
                tint = itemColor
            )
            // Negative or zero counts hide the badge entirely.
            if (badgeCount > 0) BadgeText(badgeCount)
        }
        Spacer(modifier = Modifier.height(2.dp))
        Text(
            text = label,
            color = itemColor,
            fontSize = fontSize.sp,
            fontWeight = FontWeight(600)
        )
    }
}

@Composable
private fun BoxScope.BadgeText(count: Int) {
    Box(
        modifier = Modifier
            .offset(10.dp,(-10).dp)
            .size(18.dp)
            .align(Alignment.TopEnd)
            .background(bottomBarBadgeBorder, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // A 16dp circle on top of the 18dp one leaves a 1dp ring of the border colour.
        Box(
            modifier = Modifier
                .size(16.dp)
                .background(bottomBarBadgeBackground, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = if (count > 99) "99+" else count.toString(),
                color = Color.White,
                fontSize = 12.sp
            )
        }
    }
}

@Composable
private fun BottomBarContainer(
    elevation: Dp = 24.dp,
    color: Color = bottomBarBackground,
    height: Dp = 64.dp,
    modifier: Modifier,
    content: @Composable RowScope.() -> Unit
) {
    // Modifier order matters here. The shadow comes before the background so it is drawn around
    // the bar. The inset padding comes after the background, so the colour extends under the
    // system navigation bar while the row stays above it.
    Box(
        modifier
            .fillMaxWidth()
            .shadow(
                elevation = elevation,
                shape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp)
            )
            .background(color)
            .windowInsetsPadding(WindowInsets.navigationBars),
        contentAlignment = Alignment.TopStart
    ) {
        // The row has a fixed 64dp height no matter how much inset padding the outer box adds.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(height),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            content()
        }
    }
}

@Composable
private fun PublishButton(
    icon: Int,
    label: Int,
    width: Dp = 116.dp,
    onClick: () -> Unit
) {
    // The fixed 116dp width keeps the tap area the same whatever weight share the slot receives.
    Box(
        modifier = Modifier
            .width(width)
            .clickable(interactionSource = remember{MutableInteractionSource()}, indication = null, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = stringResource(label),
            modifier = Modifier
                .padding(top = 8.dp)
                .height(42.dp),
            tint = Color.Unspecified
        )
    }
}
@Preview
@Composable
private fun BottomBarPreview() {
    // A NavHostController needs a Context, and the preview takes it from the composition.
    val ncontroller = LocalContext.current

    BottomBar(
        controller = NavHostController(ncontroller),
    )
}
