/*
 * Loads the card list from CommonRepository as soon as the view model is created and exposes it as
 * a read-only StateFlow. Calling card() again refetches, and each result replaces the whole list.
 */
package com.evdelin.gxwall.publish

import com.evdelin.gxwall.core.api.CardListBean
import com.evdelin.gxwall.core.repository.CommonRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class PublishViewModel @Inject constructor(
    private val commonRepository: CommonRepository
) : BaseViewModel() {

    init {
        card()
    }

    /**
     * Starts empty and stays empty until the first fetch delivers.
     */
    private val _list = MutableStateFlow<List<CardListBean>>(listOf())
    val list: StateFlow<List<CardListBean>> = _list.asStateFlow()

    fun card() {
        launchWithDataWithoutLoading({
            commonRepository.cardList()
        }) {
            // The whole list is swapped, so collectors see one new value per fetch.
            _list.value = it
        }
    }
}
