/*
 * Holds the commission summary and the commission item list as Compose state. Both are loaded
 * without filters when the view model is created, and both are reloaded whenever the order status
 * and time filters change. The two requests run independently, and each writes only its own state.
 */
package com.evdelin.gxwall.profile.commissionsum

import androidx.compose.runtime.mutableStateOf
import com.evdelin.gxwall.core.api.CommissionItem
import com.evdelin.gxwall.core.api.CommissionSumVO
import com.evdelin.gxwall.core.repository.MemberRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CommissionSumViewModel @Inject constructor(
    private val repository: MemberRepository
) : BaseViewModel() {
    private val summaryState = mutableStateOf(CommissionSumVO())
    var summary: CommissionSumVO
        get() = summaryState.value
        private set(summary) {
            summaryState.value = summary
        }

    private val commissionItemsState = mutableStateOf(emptyList<CommissionItem>())
    var commissionItems: List<CommissionItem>
        get() = commissionItemsState.value
        private set(items) {
            commissionItemsState.value = items
        }

    init {
        fetchCommissionSummary()
        fetchCommission()
    }

    private fun fetchCommissionSummary(orderStatus: Int? = null, timeType: Int? = null) {
        launchWithData({
            repository.commissionSum(orderStatus = orderStatus, timeType = timeType)
        }) {
            summary = it
        }
    }

    fun setOrderStatusTimeType(status: Int? = null, type: Int? = null) {
        // status -1 and type 0 are sent as no filter
        val orderStatusQ = if (status == -1) null else status
        val timeTypeQ = if (type == 0) null else type
        fetchCommission(orderStatus = orderStatusQ, timeType = timeTypeQ)
        fetchCommissionSummary(orderStatus = orderStatusQ, timeType = timeTypeQ)
    }

    private fun fetchCommission(orderStatus: Int? = null, timeType: Int? = null, start: Int = 0) {
        launchWithDataWithoutLoading({
            repository.commissionPage(orderStatus = orderStatus, timeType = timeType, pageSize = 100, start = start)
        }) {
            // A start of 0 replaces the list and any other offset appends the page; each request
            // asks for 100 items.
            if(start == 0) commissionItems = it.list
            else commissionItems += it.list
        }
    }
}
