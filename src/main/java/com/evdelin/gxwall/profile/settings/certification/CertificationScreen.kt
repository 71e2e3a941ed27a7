/*
 * Shows a read-only screen of the user's identity-certification details. On first composition it
 * hands the navigator to CertificationViewModel.initContent. It then renders a flat white card of
 * title/value rows with dividers between them. Every value is read straight from the view model:
 * the certification flag, fields of cardResult, and the pre-masked name, number and address
 * strings.
 */
package com.evdelin.gxwall.profile.settings.certification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textSecondary

/**
 * Registered as a root-graph destination; the navigator comes from the caller and the view model
 * from Hilt, so it is scoped to this navigation entry.
 */
@Destination<RootGraph>
@Composable
fun CertificationScreen(
    navigator: DestinationsNavigator,
    model: CertificationViewModel = hiltViewModel()
) {

    // Keyed on Unit, so initContent runs once when the screen enters composition and not again on
    // recomposition; the model gets the navigator so it can navigate on its own.
    LaunchedEffect(Unit){
        model.initContent(navigator)
    }

    BaseScreenWithTopBar(
        onBack = {
            navigator.navigateUp()
        },
        title = "认证信息"
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .padding(top=10.dp)
        ) {
            // Zero elevation with a white container gives a flat card over the themed background;
            // the dividers use that background colour as separator lines.
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
            ) {
                Column {
                    // Any value other than true for isCertificated shows the failure label; there
                    // is no separate pending state.
                    CertificationItem(
                        title = "认证信息",
                        value = if(model.isCertificated)"已认证" else "认证失败",
                    )
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = background
                    )
                    // Only cardType == 1 maps to the ID-card label; every other value, including a
                    // null cardResult, falls through to the travel-permit label.
                    CertificationItem(
                        title = "证件类型",
                        value = if(model.cardResult?.cardType == 1) "身份证" else "来往大陆通行证",
                    )
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = background
                    )
                    // The screen shows the masked strings as given and does no masking of its own.
                    CertificationItem(
                        title = "真实姓名",
                        value = model.maskedCardName,
                    )
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = background
                    )

                    // A null cardResult or cardSex shows an empty value rather than a placeholder.
                    CertificationItem(
                        title = "性别",
                        value = model.cardResult?.cardSex?:"",
                    )
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = background
                    )
                    CertificationItem(
                        title = "身份证号",
                        value = model.maskedCardNumber,
                    )
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = background
                    )
                    CertificationItem(
                        title = "身份证地址",
                        value = model.maskedCardAddress,
                    )
                }
            }
        }
    }
}

/**
 * One label/value row: the title on the left in the secondary colour, the value right-aligned in
 * the hint colour.
 */
@Composable
private fun CertificationItem(
    title: String,
    value: String,
) {
    // With the threshold of 15, a 16-character address is top-aligned next to its title, while a
    // 15-character value stays vertically centred.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        // Long values may wrap, so they are aligned to the top
        verticalAlignment = if(value.length > 15) Alignment.Top else Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = textSecondary,
            fontSize = 14.sp
        )
        // weight(1f) gives the value all the width the title leaves, so long text wraps inside
        // that space and does not squeeze the title.
        Text(
            modifier = Modifier.weight(1f),
            text = value,
            color = textHint,
            fontSize = 14.sp,
            textAlign = TextAlign.End
        )
    }
}
