/*
 * Builds the publish screen, which offers two large image buttons (supply and demand), a marquee
 * carousel of items from the view model, and a close icon. The list is collected from the view
 * model's state, so the carousel redraws whenever that state changes. Each button removes this
 * screen from the back stack before it opens its add screen. PublishButton is a card made of a
 * background image, a title row, a description line and a corner image stacked in one Box.
 */
package com.evdelin.gxwall.publish

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.generated.destinations.AddDemandScreenDestination
import com.ramcosta.composedestinations.generated.destinations.AddSupplyScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.ui.BaseScreen
import com.evdelin.gxwall.ui.components.MarqueeCarousel
import com.evdelin.gxwall.ui.modifier.noRippleClickable

/**
 * The navigator is nullable and defaults to null, so the preview can build this screen without
 * navigation; every click handler below then does nothing.
 */
@Destination<RootGraph>
@Composable
fun PublishScreen(
    navigator: DestinationsNavigator? = null,
    model: PublishViewModel = hiltViewModel()
) {
    // collectAsState subscribes to the view model's list and triggers recomposition with each new
    // value.
    val list by model.list.collectAsState()
    // The gradient runs from y 0 to 800 px; below 800 the lighter end colour fills the rest of the
    // screen.
    BaseScreen(
        backgroundBrush = Brush.verticalGradient(
            listOf(Color(0xFFCAE2FF), Color(0xFFF5F7FA)),
            startY = 0f,
            endY = 800f
        )
    ) {
        // statusBarsPadding comes after verticalScroll, so the status bar inset is part of the
        // scrolled content and scrolls away with it.
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .statusBarsPadding()
        ) {
            Image(
                painter = painterResource(R.drawable.img_pub_title),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 24.dp, top = 64.dp)
                    .width(216.dp)
                    .height(90.dp)
            )
            Spacer(Modifier.height(40.dp))
            Image(
                painter = painterResource(R.drawable.img_pub_supply_bg),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 24.dp)
                    .width(315.dp)
                    .height(98.dp)
                    .noRippleClickable {
                        // The pop runs before the navigate, so back from the add screen skips this
                        // one; in the reverse order the pop would remove the screen that was just
                        // opened.
                        navigator?.popBackStack()
                        navigator?.navigate(AddSupplyScreenDestination(0L))
                    }
            )
            Image(
                painter = painterResource(R.drawable.img_pub_demand_bg),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 24.dp, top = 16.dp)
                    .width(315.dp)
                    .height(98.dp)
                    .noRippleClickable {
                        // This is the same replace-this-screen sequence as the supply button, with
                        // the demand destination and the same 0L argument.
                        navigator?.popBackStack()
                        navigator?.navigate(AddDemandScreenDestination(0L))
                    }
            )
            Spacer(Modifier.weight(1f))
            // Each carousel item is 80 by 70 dp with 12 dp between items, and the strip spans the
            // full width.
            MarqueeCarousel(
                list,
                itemHeight = 70.dp,
                itemWidth = 80.dp,
                spacing = 12.dp,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp)
            )
            Spacer(Modifier.height(16.dp))
            Image(
                painter = painterResource(R.drawable.img_pub_close),
                contentDescription = null,
                modifier = Modifier
                    .width(48.dp)
                    .height(48.dp)
                    .align(Alignment.CenterHorizontally)
                    .noRippleClickable {
                        // The close icon only navigates up and pushes nothing.
                        navigator?.navigateUp()
                    }
            )
            // The navigation bar inset is applied as padding outside the 24 dp height, so the
            // spacer's total height is the inset plus 24 dp. This keeps the close icon clear of
            // the system bar.
            Spacer(
                Modifier
                    .navigationBarsPadding()
                    .height(24.dp)
            )
        }
    }
}

/**
 * Box draws its children in order, so the background image is at the bottom, the text column sits
 * over it, and the corner image, drawn last, is on top at the top-end corner.
 */
@Composable
private fun PublishButton(
    title: String,
    desc: String,
    @DrawableRes cornerRes: Int,
    @DrawableRes backgroundRes: Int,
    onClick: () -> Unit
) {
    Box(
        Modifier
            .fillMaxWidth()
            .noRippleClickable {
                onClick()
            }
            .padding(16.dp)
    ) {
        Image(painterResource(backgroundRes), null)

        // Text Column
        Column(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 20.dp)
                .padding(start = 16.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = title,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Spacer(Modifier.width(4.dp))
                Image(
                    painter = painterResource(R.drawable.ic_arrow_right_black),
                    contentDescription = null,
                    Modifier.size(14.dp)
                )
            }
            Spacer(Modifier.height(4.dp))
            Text(
                text = desc,
                color = Color.Gray,
                fontSize = 14.sp,
            )
        }
        Image(
            painter = painterResource(cornerRes),
            contentDescription = null,
            modifier = Modifier
                .width(84.dp)
                .height(70.dp)
                .align(Alignment.TopEnd)
        )
    }
}

/**
 * Calls the screen with default arguments only, so the navigator is null and no click navigates.
 */
@Preview
@Composable
private fun PublishScreenPreview() {
    PublishScreen()
}
