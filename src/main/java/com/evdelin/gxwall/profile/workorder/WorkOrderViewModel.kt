/*
 * Loads the member's ticket records through MemberRepository.ticketPage and exposes them as a
 * read-only StateFlow that starts empty.
 */
package com.evdelin.gxwall.profile.workorder

import com.evdelin.gxwall.core.api.TicketRecord
import com.evdelin.gxwall.core.repository.MemberRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class WorkOrderViewModel @Inject constructor(
    private val repository: MemberRepository
) : BaseViewModel() {

    private val _workOrders = MutableStateFlow<List<TicketRecord>>(listOf())
    val workOrders: StateFlow<List<TicketRecord>> = _workOrders

    /**
     * Each successful call replaces the whole list with the page's list rather than appending, so
     * repeated fetches never duplicate entries.
     */
    fun fetchWorkOrders() {
        launchWithData({
            repository.ticketPage()
        }, successHandler = {
            _workOrders.value = it.list
        })
    }
}
