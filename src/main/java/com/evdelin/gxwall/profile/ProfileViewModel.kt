/*
 * Fetches the first three commission entries for an order status and exposes them as observable
 * Compose state for the screen.
 */
package com.evdelin.gxwall.profile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.evdelin.gxwall.core.api.CommissionItem
import com.evdelin.gxwall.core.repository.MemberRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import javax.inject.Inject

class ProfileViewModel @Inject constructor(
    private val repository: MemberRepository
) : BaseViewModel() {

    fun fetchCommission(orderStatus: Int) {
        // Uses the variant without a loading indicator. Because start is always 0, each result
        // replaces the list instead of appending.
        launchWithDataWithoutLoading(
            block = {
                repository.commissionPage(orderStatus, pageSize = 3, start = 0)
            }, successHandler = {
                commissionItems = it.list
            },
        )
    }

    /**
     * Empty until the first successful fetch.
     */
    var commissionItems by mutableStateOf<List<CommissionItem>>(emptyList())
        private set
}
