/*
 * Shows a confirmation card after a withdrawal. The card holds a success row, the amount in large
 * text, a notice, then fee, payout method and time rows between two dashed dividers, and a finish
 * button. WithdrawResultScreen is a navigation destination that takes its three strings as
 * arguments. The private helpers RowInfo and SimpleDashedDivider draw each detail row and each
 * divider. The back arrow and the finish button both pop the back stack.
 */
package com.evdelin.gxwall.profile.withdraw

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.ui.components.ColorButton
import com.evdelin.gxwall.ui.theme.Background
import com.evdelin.gxwall.ui.theme.TextHint
import com.evdelin.gxwall.ui.theme.TextPrimary
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * type, fee and money are shown exactly as passed, with no parsing or formatting, so callers must
 * supply display-ready text.
 */
@Composable
@Destination<RootGraph>
fun WithdrawResultScreen(
    type: String,
    fee: String,
    money: String,
    navigator: DestinationsNavigator
) {
    BaseScreenWithTopBar(onBack = { navigator.popBackStack() }, title = "提现") {
        // Modifier order matters: the first padding acts as an outer margin, the background fills
        // what remains, and the second padding insets the content inside the white card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 10.dp)
                .background(Color.White, RoundedCornerShape(10.dp))
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.padding(top = 20.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painter = painterResource(id = R.drawable.ic_suc), contentDescription = null)
                Text(
                    "提现操作成功",
                    modifier = Modifier.padding(start = 8.dp),
                    color = TextPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }

            // The amount is only prefixed with a yuan sign, so "100.00" renders as "￥100.00" and
            // an empty string shows the bare sign.
            Text(
                "￥${money}",
                color = TextPrimary,
                fontSize = 32.sp,
                fontWeight = FontWeight.SemiBold
            )
            Text(
                "实际到账时间可能有延迟，请耐心等待",
                color = TextHint,
                fontSize = 12.sp
            )

            SimpleDashedDivider()

            RowInfo("提现手续费", fee)
            RowInfo("收款方式", type)
            // The time is read from the device clock while this Column composes, not passed in, so
            // a recomposition can show a later time.
            RowInfo("提现时间", getCurrentFormattedTime())

            SimpleDashedDivider()

            // This does the same as the top bar's back action: it pops only this destination.
            ColorButton(
                "完成",
                onClick = {
                    navigator.popBackStack()
                },
                containerColor = Background,
                contentColor = TextPrimary,
                shape = CircleShape
            )

        }
    }
}

/**
 * The title takes weight(1f), so desc is measured first at its natural width and the title fills
 * the rest, which pushes desc to the right edge.
 */
@Composable
private fun RowInfo(title: String, desc: String) {
    Row(
        modifier = Modifier.padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            title,
            modifier = Modifier.weight(1f),
            color = TextHint,
            fontSize = 12.sp
        )
        Text(desc, color = TextPrimary, fontSize = 12.sp)
    }
}


/**
 * 计算当前时间并格式化为 yyyy-MM-dd HH:mm:ss
 * @return 格式化后的时间字符串
 */
fun getCurrentFormattedTime(): String {
    // LocalDateTime.now() uses the system default time zone.
    val localDateTime = LocalDateTime.now()
    // HH is the 24-hour field, so 2:05:09 in the afternoon formats as "14:05:09".
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    return localDateTime.format(formatter)
}

@Composable
private fun SimpleDashedDivider() {
    // LocalDensity.current can only be read during composition, so it is captured here and used
    // inside the draw lambda to convert dp to pixels.
    val density = LocalDensity.current
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
    ) {
        // At a density of 2.0 this gives a 12px dash and a 4px gap, so the pattern repeats every
        // 16px.
        val dashLength = with(density) { 6.dp.toPx() }      // 线段长度
        val gapLength = with(density) { 2.dp.toPx() }       // 间隔长度
        val strokeWidth = with(density) { 1.dp.toPx() }     // 线宽

        // With phase 0 the first dash starts at x = 0, and the last dash is cut off wherever the
        // width ends.
        drawLine(
            color = Background,
            start = Offset(0f, 0f),
            end = Offset(size.width, 0f),
            strokeWidth = strokeWidth,
            pathEffect = PathEffect.dashPathEffect(
                intervals = floatArrayOf(dashLength, gapLength),
                phase = 0f
            )
        )
    }
}
