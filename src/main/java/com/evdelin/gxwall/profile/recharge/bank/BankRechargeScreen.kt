/*
 * Shows the bank-transfer top-up screen: a tip banner, one card per bank account held by
 * RechargeViewModel, and a button that opens the voucher upload screen. On first composition the
 * screen asks the model to load the accounts, then draws model.bankList on each recomposition.
 * BankCard draws one BankAccountItem. The back action pops this screen and the button pushes
 * UploadRechargeScreenDestination.
 */
package com.evdelin.gxwall.profile.recharge.bank

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.generated.destinations.UploadRechargeScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.api.BankAccountItem
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.profile.recharge.RechargeViewModel
import com.evdelin.gxwall.ui.components.ColorButton
import com.evdelin.gxwall.ui.theme.blueTipBackground
import com.evdelin.gxwall.ui.theme.primary
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textPrimary

@Destination<RootGraph>
@Composable
fun BankRechargeScreen(
    navigator: DestinationsNavigator,
    model: RechargeViewModel = hiltViewModel()
) {

    // With a Unit key, the load runs once when the screen enters composition and does not repeat
    // on recomposition. It runs again only if the screen leaves composition and comes back.
    LaunchedEffect(key1 = Unit) {
        model.rechargeBankList()
    }

    BaseScreenWithTopBar(
        onBack = { navigator.popBackStack() },
        title = "银行转账充值",
    ) {
        TipArea()
        // Cards follow the order of bankList with no scrolling of their own. An empty list draws
        // no cards, but the tip and the button still show.
        Column() {
            model.bankList.forEach { item ->
                BankCard(item)
            }
        }
        ColorButton(
            text = "上传汇款凭证",
            modifier = Modifier
                .padding(12.dp)
                .height(40.dp),
            onClick = {
                navigator.navigate(UploadRechargeScreenDestination())
            },
            shape = CircleShape
        )
    }
}

@Composable
private fun TipArea() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(blueTipBackground),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {

        // The icon's top padding of 11.dp, against 8.dp on the text, sets it 3.dp lower than the
        // text's top edge.
        Image(
            painter = painterResource(id = R.drawable.ic_tip_blue),
            modifier = Modifier.padding(start = 12.dp, top = 11.dp, end = 4.dp),
            contentDescription = null
        )

        Text(
            modifier = Modifier.padding(end = 12.dp, top = 8.dp, bottom = 8.dp),
            style = TextStyle(color = primary, fontSize = 12.sp),
            text = "以上对公账号均可用于转账充值，汇款后请上传汇款凭据，财务审核无误后为您入账。",
        )
    }
}

@Composable
fun BankCard(item: BankAccountItem) {
    // Modifier order matters here: the outer padding comes before the background, so it leaves a
    // margin outside the white rounded card. The inner 12.dp comes after the background, so it
    // insets the content inside the card. With a fixed height of 90.dp, SpaceBetween pins the bank
    // name to the top and the account name to the bottom.
    Column(
        modifier = Modifier
            .padding(start = 12.dp, end = 12.dp, top = 10.dp)
            .fillMaxWidth()
            .height(90.dp)
            .background(Color.White, RoundedCornerShape(10.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = item.bankName,
            color = textPrimary,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold
        )
        // The fixed label is joined to the value with plain string concatenation.
        Text(
            text = "对公账号:" + item.bankNumber,
            color = textHint,
            fontSize = 12.sp
        )

        Text(
            text = "账号名称:" + item.bankAccount,
            color = textHint,
            fontSize = 12.sp
        )
    }
}
