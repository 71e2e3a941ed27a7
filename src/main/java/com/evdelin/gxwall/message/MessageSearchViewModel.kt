/*
 * Runs a keyword search over deal informs or notifications and pages the results into one
 * StateFlow list for the screen. The keyword is set through updateKeyword, then search picks the
 * source by type. Each source method requests a page, maps its records into
 * MessageSearchScreenItem and passes them to setList. setList appends or replaces the list and
 * clears the flags that search raised, while start and hasMore track paging.
 */
package com.evdelin.gxwall.message

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.evdelin.gxwall.core.repository.MessageRepository
import com.evdelin.gxwall.core.ui.BaseViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class MessageSearchViewModel  @Inject constructor(
    private val repository: MessageRepository
): BaseViewModel() {
    private val _items = MutableStateFlow<List<MessageSearchScreenItem>>(emptyList())
    val searchItems: StateFlow<List<MessageSearchScreenItem>> = _items
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing
    private val _isLoadingMore = MutableStateFlow(false)
    val isLoadingMore: StateFlow<Boolean> = _isLoadingMore
    private val _hasMore = MutableStateFlow<Boolean>(true)
    val hasMore: StateFlow<Boolean> = _hasMore
    /**
     * Offset of the last page applied; only the success handlers move it.
     */
    var start = 0
    var pageSize = 10
    /**
     * Compose state; callers change it only through updateKeyword.
     */
    var keyword by mutableStateOf("")
        private set

    fun updateKeyword(text: String) {
        this.keyword = text
    }

    fun search(type: Int, isRefreshing: Boolean = false, isLoadMore: Boolean = false) {
        // While a refresh is running, only a load-more gets through; other calls return without
        // changing state.
        if (_isRefreshing.value && !(isLoadMore)) {
            return
        }
        // An empty keyword clears the results and sends no request, leaving the flags as they
        // were.
        if (keyword.isEmpty()) {
            _items.value = emptyList()
            return
        }
        // Both flags follow the arguments here and are reset to false only in setList.
        _isRefreshing.value = isRefreshing
        _isLoadingMore.value = isLoadMore
        // Type 1 searches deal informs; every other value searches notifications.
        if (type == 1) {
            dealInformSearch(isLoadMore)
        } else {
            notificationSearch(isLoadMore)
        }
    }

    private fun dealInformSearch(isLoadMore: Boolean) {
        // A load-more requests the page one step past start, and start moves there once the page
        // arrives, so with pageSize 10 it goes 0, 10, 20. Any other call requests from 0.
        val nextStart = if (isLoadMore) start + pageSize else 0
        launchWithDataWithoutLoading(
            block = {
                repository.dealInformPage(null,nextStart,pageSize,keyword)
            },
            successHandler = { data ->
                start = nextStart
                val dealInformSearch = data.list.map {
                    // extendObject keeps the whole record for callers that need more than these
                    // fields.
                    MessageSearchScreenItem(
                        id = it.dealInformId,
                        image = it.thumbUrl,
                        title = it.title,
                        desc = it.exposition,
                        time = it.informTime,
                        extendObject = it
                    )
                }
                setList(dealInformSearch,isLoadMore)
                _hasMore.value = data.hasNextPage
            },
        )
    }

    private fun notificationSearch(isLoadMore: Boolean) {
        // Same paging rule as dealInformSearch, against the notification page.
        val nextStart = if (isLoadMore) start + pageSize else 0
        launchWithDataWithoutLoading(
            block = {
                repository.notificationPage(null,nextStart,pageSize,keyword)
            },
            successHandler = { data ->
                start = nextStart
                val dealInformSearch = data.list.map {
                    // Notifications carry no image or description; their exposition becomes the
                    // title.
                    MessageSearchScreenItem(
                        id = it.notificationId,
                        image = null,
                        title = it.exposition,
                        desc = null,
                        time = it.postTime,
                        extendObject = it
                    )
                }
                setList(dealInformSearch,isLoadMore)
                _hasMore.value = data.hasNextPage
            },
        )
    }

    private fun setList(list: List<MessageSearchScreenItem>,isLoadMore: Boolean){
        // A load-more copies the current list and appends the page, so 10 shown items plus 10 new
        // give 20; otherwise the page replaces the list.
        if (isLoadMore){
            _items.update {
                val newList = ArrayList(it)
                newList.addAll(list)
                newList
            }
        } else{
            _items.value = list
        }
        _isRefreshing.value = false
        _isLoadingMore.value = false
    }
}
