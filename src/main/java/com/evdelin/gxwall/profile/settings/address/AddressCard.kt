/*
 * Draws one AddressInfo as a clickable row: receiver and phone on top, with a "默认" tag for the
 * default address, then region and detailed address below, and an optional gray arrow at the
 * right. It keeps no state and reads only the fields of info. The whole row reports taps through
 * onClick, and the caller decides what a tap means.
 */
package com.evdelin.gxwall.profile.settings.address

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.api.AddressInfo
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.primary
import com.evdelin.gxwall.ui.theme.secondary
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textPrimary
import com.evdelin.gxwall.ui.theme.textSecondary

/**
 * 一条收货地址：收货人、电话（默认地址带标签），省市区与详细地址；showRightArrow 时右侧带箭头
 */
@Composable
fun AddressCard(info: AddressInfo, showRightArrow: Boolean, onClick: () -> Unit) {
    // noRippleClickable comes before padding, so the 12dp padding is part of the tap target as
    // well.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable(onClick = onClick)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text column takes all the width left over, which keeps the optional arrow pinned to
        // the right edge.
        Column(Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(info.receiver, color = textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                Text(info.phone, Modifier.padding(start = 12.dp), color = textSecondary, fontSize = 14.sp)
                // The tag appears only when first equals 1; 0 or any other value hides it.
                if (info.first == 1) {
                    Text(
                        "默认",
                        Modifier
                            .padding(start = 8.dp)
                            .background(secondary, RoundedCornerShape(4.dp))
                            .padding(horizontal = 4.dp, vertical = 1.dp),
                        color = primary,
                        fontSize = 10.sp
                    )
                }
            }
            // Region and detailed address are joined with one space into a single line of text.
            Text(
                "${info.adminDivision} ${info.detailedAddress}",
                Modifier.padding(top = 6.dp),
                color = textSecondary,
                fontSize = 14.sp
            )
        }
        // The arrow is decorative, so it has no content description, and it takes no space when
        // showRightArrow is false.
        if (showRightArrow) {
            Icon(
                painterResource(R.drawable.ic_arrow_right_gray),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = textHint
            )
        }
    }
}
