/*
 * Manages the exchange screen: the current exchange ratio, the list of past exchanges, the chosen
 * exchange type and the typed amount. The ratio and the list are loaded from the repository. The
 * type is chosen through an action sheet. exchange checks the amount against the logged-in user's
 * balances before submitting, and refreshes the user info afterwards.
 */
package com.evdelin.gxwall.profile.exchange

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.google.gson.Gson
import com.evdelin.gxwall.core.api.ExchangeCreateRequest
import com.evdelin.gxwall.core.api.ExchangeItem
import com.evdelin.gxwall.core.api.MemberVO
import com.evdelin.gxwall.core.repository.ResourcesRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import com.evdelin.gxwall.core.ui.GlobalUiState
import com.evdelin.gxwall.core.ui.UserState

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.json.JSONObject

@HiltViewModel
class ExchangeViewModel @Inject constructor(
    private val repository: ResourcesRepository
) : BaseViewModel() {

    //能量推广比
    private val _exchangeRatio = MutableStateFlow<String>("1:1")
    /**
     * Shows "1:1" until fetchExchangeRatio replaces it.
     */
    val exchangeRatio: StateFlow<String> = _exchangeRatio

    //置换列表
    var itemList: SnapshotStateList<ExchangeItem> = mutableStateListOf<ExchangeItem>()
    //置换类型
    var exchangeType by mutableIntStateOf(1)
        /**
         * Only the action-sheet options in updateExType change this, to 1, 2 or 3.
         */
        private set
    //数量
    var amount by mutableStateOf("")

    fun updateAmount(it: String) {
        amount = it
    }

    /**
     * Each option also clears the amount, so input typed for one type is not carried over to
     * another.
     */
    fun updateExType() {
        val options = listOf(
            GlobalUiState.ActionSheetOption(
                "能量",
                onClick = { exchangeType = 1 ; updateAmount("") }
            ),
            GlobalUiState.ActionSheetOption(
                "资金",
                onClick = { exchangeType = 2 ; updateAmount("") }
            ),
            GlobalUiState.ActionSheetOption(
                "推广数",
                onClick = { exchangeType = 3 ; updateAmount("") }
            )
        )
        showActionSheet(title = null, options = options)
    }

    //获取能量/推广数置换比
    fun fetchExchangeRatio() {
        launchWithData({ repository.exchangeRatio() }) {
            // The response is turned into JSON with Gson so the proEngRatio key can be read by
            // name; if the key is missing, getString throws.
            val jsonObj = JSONObject(Gson().toJson(it))
            _exchangeRatio.value = jsonObj.getString("proEngRatio")
        }
    }

    //创建置换
    fun exchange(amount: Double, type: Int) {
        if (amount <= 0) {
            showToast("请输入正确的置换数量")
            return
        }
        val user = UserState.userInfo.value as MemberVO?
        if (user == null) {
            showToast("请先登录")
            return
        }
        // With energy 50, an amount of 60 and type 1, this shows a toast and returns; type 3 has
        // no balance check.
        if (type == 1 && amount > user.energy) {
            showToast("置换数量不能大于剩余能量")
            return
        }
        if (type == 2 && amount > user.money) {
            showToast("置换数量不能大于剩余资金")
            return
        }

        // Refreshes the user info so the balances reflect the exchange.
        launchWithMessage({ repository.exchangeCreate(ExchangeCreateRequest(exchangeType, amount)) }) { UserState.refreshUserInfo() }
    }

    //获取置换列表
    fun exchangeList() {
        launchWithData({ repository.exchangeList() }) {
            // Clearing and refilling the same list keeps the instance that Compose observes.
            itemList.clear()
            itemList.addAll(it)
        }
    }
}
