/*
 * Holds the current user's requirement list for a paged, tab-filtered screen and runs the edit
 * actions on it through the repository. Fetched pages go into a StateFlow: a first load replaces
 * the list and later pages are appended. A Compose state flag tracks the fetch. Delete and
 * take-down ask for confirmation before calling the repository. Delete removes the row from the
 * held list by index, while take-down and finish reload the first page for the tab the caller
 * passes in.
 */
package com.evdelin.gxwall.profile.myrequirement

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.evdelin.gxwall.core.api.MyRequirementItem
import com.evdelin.gxwall.core.repository.RequirementRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import com.evdelin.gxwall.ui.theme.priceColor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import javax.inject.Inject

class MyRequirementViewModel @Inject constructor(
    private val repository: RequirementRepository
) : BaseViewModel() {

    /**
     * Backing list that only this class writes; views observe the read-only requirements flow.
     */
    private val _requirements = MutableStateFlow<List<MyRequirementItem>>(ArrayList())
    val requirements: StateFlow<List<MyRequirementItem>> = _requirements

    var isLoading: MutableState<Boolean> = mutableStateOf(false)

    fun fetchRequirements(status: Int, isFirst: Boolean = true) {
        isLoading.value = true
        // Tab 0 means no status filter; other tabs map to status (tab - 1)
        val mStatus = if (status == 0) null else status - 1
        // The next page starts after what is already held, so with 16 items loaded the request
        // asks for 8 more from offset 16.
        val offset = if (isFirst) 0 else _requirements.value.size
        
        launchWithDataWithoutLoading(
            block = {
                // isLoading is cleared on failure as well as on success.
                repository.myPageRequirement(status = mStatus, start = offset, pageSize = 8).also { isLoading.value = false }
            },
            successHandler = {
                val newList = it.list
                if (isFirst) {
                    _requirements.value = newList
                } else {
                    // Appends instead of replacing, so earlier pages stay visible while paging.
                    _requirements.update { old -> old + newList }
                }
            }
        )
    }

    /**
     * The index must be the item's position in the list as it stands when the delete succeeds,
     * because only that row is removed locally and nothing is refetched.
     */
    fun deleteRequirement(id: Long, index: Int) {
        showAlert(title = "删除", message = "是否要删除这个需求？", confirmText = "删除", confirmTextColor = priceColor, onConfirm = {
            launchWithMessage(
                block = {
                    repository.myDeleteRequirement(id)
                },
                successHandler = {
                    _requirements.update { old -> 
                        val next = old.toMutableList().apply { removeAt(index) }
                        next
                    }
                }
            )
        })
    }

    /**
     * The selectedTab value uses the same tab numbering as fetchRequirements, so the reload keeps
     * the current filter.
     */
    fun downRequirement(id: Long, index: Int, selectedTab: Int) {
        showAlert(title = "下架", message = "是否要下架这个需求？", confirmText = "下架", confirmTextColor = priceColor, onConfirm = {
            launchWithMessage(
                block = {
                    repository.myDownRequirement(id)
                },
                successHandler = {
                    fetchRequirements(selectedTab, true)
                }
            )
        })
    }

    fun myChangeMoneyReward(id: Long, nowPrice: String, completed: (Boolean) -> Unit) {
        launchWithMessage(
            block = {
                repository.myChangeMoneyReward(moneyReward = nowPrice.toDouble(), requirementId = id)
            },
            successHandler = {
                launchWithData(
                    block = {
                        repository.listFee(id)
                    },
                    successHandler = {
                        val nowReward = it.sumOf { f -> f.money }
                        completed(nowReward > 0.0)
                    }
                )
            }
        )
    }

    /**
     * Unlike delete and take-down, this acts without a confirmation dialog.
     */
    fun myRequirementFinish(id: Long, selectedTab: Int) {
        launchWithData(
            block = {
                repository.myRequirementFinish(requirementId = id)
            },
            successHandler = {
                fetchRequirements(selectedTab, true)
            }
        )
    }
}
