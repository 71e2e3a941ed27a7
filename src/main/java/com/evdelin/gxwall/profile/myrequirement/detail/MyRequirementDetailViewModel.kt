/*
 * Loads one requirement's detail into a nullable state flow, and reloads it after the requirement
 * is finished or an order take is confirmed through the alert.
 */
package com.evdelin.gxwall.profile.myrequirement.detail

import com.evdelin.gxwall.core.api.MyRequirementDetailVO
import com.evdelin.gxwall.core.repository.OrderTakeRepository
import com.evdelin.gxwall.core.repository.RequirementRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class MyRequirementDetailViewModel @Inject constructor(
    private val repository: RequirementRepository,
    internal val orderTakeRepository: OrderTakeRepository
) : BaseViewModel() {

    /**
     * Null until detail(id) first sets a value.
     */
    private val _requirements = MutableStateFlow<MyRequirementDetailVO?>(null)
    val requirements: StateFlow<MyRequirementDetailVO?> = _requirements


    fun detail(id: Long) {
        launchWithData({ repository.myRequirementDetails(id) }) {
            _requirements.value = it
        }
    }

    fun onConfirm(id: Long, requirementOrderTakeId: Long) {
        // The confirm call runs only from the alert's confirm callback; id serves just to reload
        // the detail afterwards.
        showAlert("确认放单？", "请确认是否放单", onConfirm = {
            launchWithMessage({ orderTakeRepository.confirmOrderTake(requirementOrderTakeId) }) {
                detail(id)
            }
        })
    }

    fun confirmOrderTake(requirementOrderTakeId: Long) {
        // No alert and no reload here, unlike onConfirm.
        launchWithMessage({ orderTakeRepository.confirmOrderTake(requirementOrderTakeId) }) { }
    }

    fun myRequirementFinish(id: Long) {
        // The finish result is ignored; the reload brings the new state.
        launchWithData({ repository.myRequirementFinish(id) }) {
            detail(id)
        }
    }

}
