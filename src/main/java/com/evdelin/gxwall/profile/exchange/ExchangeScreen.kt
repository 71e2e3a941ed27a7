/*
 * Builds the exchange screen, where the user picks which balance to convert, types an amount and
 * submits it through ExchangeViewModel. Two flows feed it as Compose state: UserState.userInfo
 * supplies the remaining balances, and model.exchangeRatio supplies the ratio text.
 * model.exchangeType and model.amount are read directly. On entry the ratio is fetched once.
 * Tapping the type selector calls updateExType, typing calls updateAmount, the confirm button
 * calls exchange, and the link at the bottom opens the exchange record list. Throughout the
 * screen, type codes 1 and 2 and any other value each choose their own icon, label, balance, ratio
 * text and target label.
 */
package com.evdelin.gxwall.profile.exchange

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.generated.destinations.ExchangeListScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.core.ui.UserState
import com.evdelin.gxwall.ui.components.ColorButton
import com.evdelin.gxwall.ui.components.RightTextField
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textPrimary

/**
 * Registered as a destination in the root navigation graph. The view model defaults to the
 * Hilt-provided instance scoped to this navigation entry.
 */
@Destination<RootGraph>
@Composable
fun ExchangeScreen(
    navigator: DestinationsNavigator,
    model: ExchangeViewModel = hiltViewModel()
) {
    // userInfo is nullable here. The balance row converts its fields with toString, so a null user
    // is still rendered as text rather than skipped.
    val userInfo by UserState.userInfo.collectAsState()
    val exchangeRatio by model.exchangeRatio.collectAsState()
    // With Unit as the key, the fetch runs once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        model.fetchExchangeRatio()
    }
    // The back action in the top bar pops this destination off the navigator's stack.
    BaseScreenWithTopBar(onBack = { navigator.navigateUp() }, title = "置换") {
        // verticalScroll comes before the paddings, so the padding belongs to the scrolled content
        // and moves with it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(state = rememberScrollState())
                .padding(horizontal = 12.dp)
                .padding(top = 10.dp)
        ) {
            // The card draws a 1 dp border and sets elevation to zero, so the outline rather than
            // a shadow separates it from the page.
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(
                    containerColor = Color.White,
                ),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 0.dp
                ),
                border = BorderStroke(
                    1.dp, Color(0xFF96C4FF)
                )
            ) {
                // The input row places the type selector at its start. The amount field fills the
                // rest of the width.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The whole selector (icon, label and arrow) is one tap target without a
                    // ripple. Which type comes next is decided inside updateExType.
                    Row(
                        modifier = Modifier.noRippleClickable {
                            model.updateExType()
                        },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Code 1 and code 2 get their own icons. Every other code, including
                        // unexpected ones, falls through to the promotion icon.
                        val exchangeTypeDrawable =
                            when (model.exchangeType) {
                                1 -> R.drawable.ic_energy
                                2 -> R.drawable.ic_money
                                else -> R.drawable.ic_promotion
                            }
                        // Color.Unspecified keeps the drawable's own colours. The arrow icon below
                        // has no tint argument, so it takes the default content colour.
                        Icon(
                            painter = painterResource(
                                id = exchangeTypeDrawable
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = Color.Unspecified
                        )
                        // This code-to-label mapping also appears in the balance row below, and
                        // the two must be changed together.
                        val exchangeType =
                            when (model.exchangeType) {
                                1 -> "能量"
                                2 -> "资金"
                                else -> "推广数"
                            }
                        Text(
                            text = exchangeType,
                            color = textPrimary,
                            fontSize = 14.sp,
                            modifier = Modifier.padding(start = 8.dp)
                        )
                        Icon(
                            painter = painterResource(
                                id = R.drawable.ic_arrow_right_blue
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp)
                        )
                    }
                    // The field shows model.amount as it stands and sends every change to
                    // updateAmount. Any filtering or rejection of input happens there. The number
                    // keyboard only changes the keys offered, so the text can still end up
                    // non-numeric.
                    RightTextField(
                        value = model.amount,
                        modifier = Modifier.weight(1f),
                        onValueChange = {
                            model.updateAmount(it)
                        },
                        keyboardType = KeyboardType.Number,
                        placeholder = "请输入",
                        textStyle = TextStyle(
                            color = textPrimary,
                            fontWeight = FontWeight.SemiBold,
                            fontSize = 18.sp
                        ),
                        placeholderStyle = TextStyle(
                            color = textHint,
                            fontWeight = FontWeight.SemiBold,
                            fontSize = 18.sp
                        )
                    )
                }
                // The divider takes its colour from the theme's background so it blends with the
                // page.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .padding(horizontal = 16.dp),
                    color = background
                )
                // This row shows the remaining balance of the selected type. The weighted Spacer
                // pushes the label, icon and value to the end edge.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .padding(end = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val exchangeType =
                        when (model.exchangeType) {
                            1 -> "能量"
                            2 -> "资金"
                            else -> "推广数"
                        }
                    Spacer(modifier = Modifier.weight(1f))
                    // The prefix label and the selected type label are joined into one string,
                    // followed by a full-width colon.
                    Text(
                        text = "剩余$exchangeType：",
                        color = textHint,
                        fontSize = 12.sp
                    )
                    val exchangeTypeDrawable =
                        when (model.exchangeType) {
                            1 -> R.drawable.ic_energy
                            2 -> R.drawable.ic_money
                            else -> R.drawable.ic_promotion
                        }
                    Icon(
                        painter = painterResource(
                            id = exchangeTypeDrawable
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = Color.Unspecified
                    )
                    // The balance shown follows the type code. Code 1 reads energy, code 2 reads
                    // money, and any other code reads proPoint.
                    Text(
                        text = when (model.exchangeType) {
                            1 -> userInfo?.energy.toString()
                            2 -> userInfo?.money.toString()
                            else -> userInfo?.proPoint.toString()
                        },
                        color = textHint,
                        fontSize = 12.sp
                    )
                }
            }
            // An 80 dp band between the input card and the target row, holding a connector image
            // and the ratio hint.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(80.dp)
            ) {
                // The connector image spans the band's full height and is offset 36 dp from the
                // start.
                Image(
                    painter = painterResource(id = R.drawable.ic_exchange_line),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(start = 36.dp)
                )
                // The hint row starts at 28 dp and is vertically centred, so it sits over the
                // connector image.
                Row(
                    modifier = Modifier
                        .padding(start = 28.dp)
                        .align(Alignment.CenterStart)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_tip_blue),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                    )
                    // Types 1 and 2 always show a fixed 1:1 text. Any other type interpolates
                    // exchangeRatio's string form, so until fetchExchangeRatio updates the flow,
                    // whatever initial value the flow holds is shown.
                    Text(
                        text = when (model.exchangeType) {
                            1, 2 -> "1:1置换比例"
                            else -> "${exchangeRatio}置换比例"
                        }
                    )
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(54.dp)
                    .background(Color.White, RoundedCornerShape(8.dp))
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This shows the target of the exchange. Type 1 converts into funds, while type 2
                // and every other type convert into energy.
                Text(
                    text = when (model.exchangeType) {
                        1 -> "资金"
                        else -> "能量"
                    }
                )
            }
            ColorButton(
                text = "确认置换",
                onClick = {
                    model.exchange(model.amount.toDoubleOrNull() ?: 0.0, model.exchangeType)
                },
                modifier = Modifier
                    .padding(top = 32.dp)
                    .fillMaxWidth()
                    .height(40.dp),
                shape = CircleShape
            )
            // Opens the exchange record list on top of this screen, so going back from there
            // returns here.
            TextButton(
                onClick = { navigator.navigate(ExchangeListScreenDestination()) },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                colors = ButtonColors(
                    containerColor = Color.Transparent,
                    contentColor = textHint,
                    disabledContainerColor = Color.Transparent,
                    disabledContentColor = Color.Transparent
                )
            ) {
                // The text is underlined so the text button reads as a link.
                Text(
                    text = "置换记录",
                    textDecoration = androidx.compose.ui.text.style.TextDecoration.Underline,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}
