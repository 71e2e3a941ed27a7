/*
 * Shows an editable nickname field, prefilled from the shared UserState user info, and submits the
 * edited value through ModifyNicknameViewModel. The screen collects UserState.userInfo, asks once
 * on entry for a refresh, and seeds local text state from whatever user value is current. Pressing
 * the confirm button hands the text to updateNickname, which leads back to the previous screen
 * only through the success callback it is given.
 */
package com.evdelin.gxwall.profile.settings.nickname

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.core.ui.UserState
import com.evdelin.gxwall.ui.components.ColorButton
import com.evdelin.gxwall.ui.components.RightCursorTextField

@Destination<RootGraph>
@Composable
fun ModifyNicknameScreen(
    navigator: DestinationsNavigator,
    model: ModifyNicknameViewModel = hiltViewModel<ModifyNicknameViewModel>()
) {
    // Reading the collected value makes the screen recompose whenever UserState publishes new user
    // info, including the refreshed value requested just below.
    val vo = UserState.userInfo.collectAsState().value
    // Keyed on Unit, so the refresh is requested once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        UserState.refreshUserInfo()
    }
    // Keyed on vo, so each new user info object resets the field to the stored nickname and drops
    // any in-progress typing; a null user gives an empty field.
    var nickname by remember(vo) { mutableStateOf(vo?.nickName ?: "") }

    BaseScreenWithTopBar(
        onBack = { navigator.navigateUp() },
        title = "修改昵称",
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .padding(top = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
            ) {
                RightCursorTextField(
                    value = nickname,
                    onValueChange = { nickname = it },
                    leftText = "昵称",
                    placeholder = "请输入昵称"
                )
            }
            Spacer(Modifier.height(48.dp))

            // Input of only spaces keeps the button disabled; the view model repeats the same
            // blank check before doing anything.
            val canSubmit = nickname.isNotBlank()
            ColorButton(
                text = "确认",
                modifier = Modifier
                    .fillMaxWidth(),
                enabled = canSubmit,
                onClick = {
                    model.updateNickname(nickname) {
                        // Reached only through the success callback; the blank, logged-out and
                        // refresh-failure paths in updateNickname never call it, so the screen
                        // stays open then.
                        navigator.navigateUp()
                    }
                }
            )
        }
    }
}
