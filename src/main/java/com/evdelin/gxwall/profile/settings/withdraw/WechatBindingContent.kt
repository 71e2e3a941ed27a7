/*
 * Draws one settings row for WeChat binding, with an icon and label on the left and a status on
 * the right. Whether the member's appOpenid is filled decides the status: a grey bound text, or a
 * clickable prompt that hands off to the view model.
 */
package com.evdelin.gxwall.profile.settings.withdraw

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.api.MemberVO
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.primary
import com.evdelin.gxwall.ui.theme.textPrimary
import com.evdelin.gxwall.ui.theme.textSecondary

/**
 * Extends ColumnScope, so it must be called inside a Column. Reading userInfo.value here makes the
 * row recompose whenever that State changes.
 */
@Composable
internal fun ColumnScope.WechatBindingContent(
    userInfo: State<MemberVO?>,
    viewModel: WithdrawAccountViewModel
) {
    // 绑定微信信息
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Keeps the icon and label together on the left, so the status text after them can take
        // the remaining width.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Color.Unspecified keeps the drawable's own colours instead of tinting it with the
            // content colour.
            Icon(
                painter = painterResource(R.drawable.ic_wxpay),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color.Unspecified
            )
            Text(
                text = "微信",
                modifier = Modifier.padding(start = 8.dp),
                color = textPrimary,
                fontSize = 14.sp
            )
        }
        // Only a non-empty appOpenid counts as bound. A null member, a null appOpenid or an empty
        // string all fall through to the prompt.
        if (userInfo.value?.appOpenid?.isNotEmpty() == true) {
            // 已绑定
            Text(
                text = "已绑定",
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp),
                color = textSecondary,
                fontSize = 14.sp,
                textAlign = TextAlign.End
            )
        } else {
            // weight(1f) fills the width left after the icon group, and TextAlign.End puts the
            // text at the right edge. That whole area takes clicks, with no ripple.
            Text(
                text = "点击绑定微信",
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp)
                    .noRippleClickable {
                        // Only calls the view model. This label changes only when userInfo later
                        // holds a non-empty appOpenid.
                        viewModel.bindWechat()
                    },
                color = primary,
                fontSize = 14.sp,
                textAlign = TextAlign.End
            )
        }
    }
}
