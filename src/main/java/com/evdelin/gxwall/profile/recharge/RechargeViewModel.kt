/*
 * Backs the recharge screens. It creates online recharge orders, loads the bank list and the
 * recharge history into Compose state lists, and holds the form fields for a bank-transfer
 * recharge. Form text changes only through the update methods and the action sheet that selectBank
 * builds. submit checks those fields in order, uploads the chosen images and sends a bank recharge
 * request built from the first uploaded media. rechargeBankList should run first, because
 * selectBank and submit both look banks up in bankList.
 */
package com.evdelin.gxwall.profile.recharge

import android.content.Context

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import com.evdelin.gxwall.core.api.BankAccountItem
import com.evdelin.gxwall.core.api.OrderMedia
import com.evdelin.gxwall.core.api.RechargeBankRequest
import com.evdelin.gxwall.core.api.RechargeCreateRequest
import com.evdelin.gxwall.core.api.RechargeItem
import com.evdelin.gxwall.core.api.UploadResult
import com.evdelin.gxwall.core.repository.CommonRepository
import com.evdelin.gxwall.core.repository.ResourcesRepository
import com.evdelin.gxwall.core.ui.GlobalUiState
import com.evdelin.gxwall.core.ui.UploadViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RechargeViewModel @Inject constructor(
    private val repository: ResourcesRepository,
    private val commonRepository: CommonRepository,
    private val context: Context,
) : UploadViewModel() {

    /**
     * Holds the banks loaded by rechargeBankList, which replaces the whole list. selectBank and
     * submit match entries by bankName.
     */
    val bankList = mutableStateListOf<BankAccountItem>()
    var money by mutableStateOf("")
        private set
    var name by mutableStateOf("")
        private set
    var account by mutableStateOf("")
        private set
    var inputBank by mutableStateOf("")
        private set
    /**
     * The chosen bank name, set only by the action sheet options in selectBank. inputBank is
     * separate typed text and is sent as its own field.
     */
    var bank by mutableStateOf("")
        private set

    /**
     * A zero or negative amount shows a toast and sends no request.
     */
    fun recharge(amount: Double, payMethod: Int, callBack: (Any?) -> Unit) {
        if (amount <= 0) {
            showToast("请输入正确的充值金额")
            return
        }
        launchWithMessage(block = { repository.rechargeCreate(RechargeCreateRequest(amount, payMethod)) }) {
            callBack(it)
        }
    }

    /**
     * Clearing before addAll replaces the list, so repeated calls don't duplicate banks.
     */
    fun rechargeBankList() {
        launchWithDataWithoutLoading(
            block = { repository.rechargeBankList() },
            successHandler = {
                bankList.clear()
                bankList.addAll(it)
            }
        )
    }

    fun updateMoney(it: String) {
        money = it
    }

    fun updateName(it: String) {
        name = it
    }

    fun updateAccount(it: String) {
        account = it
    }

    fun updateInputBank(it: String) {
        inputBank = it
    }

    /**
     * An option is marked selected when its name equals bank, and tapping it sets bank to that
     * name.
     */
    fun selectBank() {
        val items = bankList.map {
            GlobalUiState.ActionSheetOption(text = it.bankName, isSelected = bank == it.bankName) { bank = it.bankName }
        }
        showActionSheet(title = "请选择银行", options = items)
    }

    /**
     * Checks stop at the first failure, in this order: images, money, name, account, bank. Money
     * must parse, so "12.5" passes but "" or "12a" fails. inputBank is never checked.
     */
    fun submit(callBack: () -> Unit) {
        if (imageList.isEmpty()) {
            showError("请上传汇款凭证")
            return
        }
        if (money.toDoubleOrNull() == null) {
            showError("请输入汇款金额")
            return
        }
        if (name.isEmpty()) {
            showError("请输入您的开户行姓名")
            return
        }
        if (account.isEmpty()) {
            showError("请输入您的汇款账户")
            return
        }
        if (bank.isEmpty()) {
            showError("请输入您的汇款银行")
            return
        }
        // Loading is hidden here only on the upload-failure path below.
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            upload(
                commonRepository = commonRepository,
                context = context
            ) {
                // This local list shadows the inherited imageList. Failed uploads are skipped, and
                // any other result type adds a default OrderMedia.
                val imageList = mutableListOf<OrderMedia>()
                it.forEach {
                    if (it.isSuccess) {
                        val data = it.getOrNull()
                        imageList += when (data) {
                            is UploadResult.ImageResult -> OrderMedia(data.thumbUrl, data.mediaType, data.originUrl)
                            is UploadResult.VideoResult -> OrderMedia(data.thumbUrl, data.mediaType, data.originUrl)
                            else -> OrderMedia()
                        }
                    }
                }
                val selectBank = bankList.find { it.bankName == bank }
                // If bank no longer matches a loaded name, bankId 0L is sent.
                val bankId = selectBank?.bankId ?: 0L
                // When no upload succeeded, the list is empty, so the error is shown and the
                // lambda returns without sending a request.
                val firstMedia = imageList.firstOrNull() ?: run {
                    hideLoading()
                    showError("上传失败")
                    return@upload
                }
                // Only the first media's URL is sent, even if several images were uploaded.
                val request = RechargeBankRequest(bankId, money.toDouble(), firstMedia.mediaUrl, name, inputBank, account)
                launchWithMessage(block = { repository.rechargeBankCreate(request) }) {
                    // The inherited image list is cleared only after the request succeeds.
                    clearImageList()
                    callBack()
                }
            }
        }
    }

    /**
     * Recharge history, replaced wholesale by each rechargeList call.
     */
    val itemList = mutableStateListOf<RechargeItem>()
    fun rechargeList() {
        launchWithDataWithoutLoading(
            block = { repository.rechargeList() },
            successHandler = {
                itemList.clear()
                itemList.addAll(it)
            }
        )
    }

}
