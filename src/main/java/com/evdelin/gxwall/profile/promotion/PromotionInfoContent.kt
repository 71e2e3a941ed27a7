/*
 * Renders the promotion explanation panel: a title, three commission-ratio rows filled from a
 * PromotionRatioVO held in Compose State, and a fixed block of rules text. Each ratio row is drawn
 * by the private CommissionItem helper.
 */
package com.evdelin.gxwall.profile.promotion

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evdelin.gxwall.core.api.PromotionRatioVO
import com.evdelin.gxwall.ui.theme.textPrimary
import com.evdelin.gxwall.ui.theme.textSecondary

/**
 * Reading promotionInfo.value during composition makes this content recompose whenever the State
 * changes. While the value is null, each ratio row shows "0". Otherwise the field is printed as
 * its string form, with no percent sign or scaling, so a ratio of 10 shows as "10". Being a
 * ColumnScope extension, it can only be called inside a Column.
 */
@Composable
fun ColumnScope.PromotionInfoContent(promotionInfo: State<PromotionRatioVO?>) {
    // Stacks the title, ratio rows and rules text top to bottom, start-aligned, inside 16dp
    // padding.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 标题
        Text(
            text = "说明",
            modifier = Modifier.padding(bottom = 12.dp),
            color = textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold
        )

        // 服务费分成比例
        CommissionItem(
            label = "服务费分成比例:",
            value = "${promotionInfo.value?.supplyReferrerRatio ?: 0}"
        )

        // 能量分成比例
        CommissionItem(
            label = "能量分成比例:",
            value = "${promotionInfo.value?.requirementEnergyRatio ?: 0}"
        )

        // 赏金分成比例
        CommissionItem(
            label = "赏金分成比例:",
            value = "${promotionInfo.value?.requirementReferrerRatio ?: 0}"
        )

        // 推广码说明（其他说明段落）
        Text(
            text = "推广码说明：分享给他人，在“个人中心”的“兑换”中输入您的推广码完成兑换，将获得宽带。宽带可用于用户发布需求任务时抵扣燃烧所需资源。\n" +
                    "有效推广说明：有效推广指完成实名认证的用户。\n" +
                    "能量分成说明：您推广的用户，每次在平台发布任务燃烧能量时，您将获得能量分成。\n" +
                    "佣金流水分成说明：您推广的用户，在接单完成获得佣金时，您将获得流水佣，金能量与佣金分佣，存在绑定关系则一直生效。\n" +
                    "用户输入您的推广码后，将与您成为绑定关系用户可通过个人中心联系到您。\n" +
                    "能量与有效推广数可置换为资金提现。",
            modifier = Modifier.padding(top = 4.dp),
            color = textSecondary,
            fontSize = 14.sp
        )
    }
}

/**
 * One ratio row of the 说明 block: the label, then its value.
 */
@Composable
private fun CommissionItem(label: String, value: String) {
    // The 8dp bottom padding spaces consecutive ratio rows. Vertical centering keeps the label and
    // value on one baseline band.
    Row(modifier = Modifier.padding(bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(text = label, color = textSecondary, fontSize = 14.sp)
        // The value is set apart from its label by an 8dp gap and the primary text colour.
        Text(text = value, modifier = Modifier.padding(start = 8.dp), color = textPrimary, fontSize = 14.sp)
    }
}
