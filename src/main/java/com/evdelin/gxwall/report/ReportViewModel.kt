/*
 * Runs a report screen: it holds a consent flag, uploads the attached files through the inherited
 * upload helper, then submits a report built from the returned URLs. It also pages the user's past
 * reports by status. showLoading is called before the upload, and the else branch hides it when
 * nothing uploaded. The paging source keys each page by item offset, not page number.
 */
package com.evdelin.gxwall.report

import android.content.Context
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import com.evdelin.gxwall.core.api.ReportItem
import com.evdelin.gxwall.core.api.ReportRequest
import com.evdelin.gxwall.core.api.UploadResult
import com.evdelin.gxwall.core.repository.CommonRepository
import com.evdelin.gxwall.core.ui.UploadViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class ReportViewModel @Inject constructor(
    private val commonRepository: CommonRepository,
    private val context: Context,
) : UploadViewModel(  ) {
    /**
     * Sent as agreeChat, 1 when true and 0 otherwise. Only updateCheck can change it.
     */
    var isCheck by mutableStateOf(false)
        private set

    fun updateCheck(check : Boolean) {
        isCheck = check
    }

    /**
     * Only successful FileResult entries count. Their URLs are joined with commas, and
     * substring(0, lastIndex) drops the trailing comma, so "a,b," becomes "a,b".
     */
    fun reportSend(postId: Long, postType: Int) {
        showLoading()
        viewModelScope.launch ( Dispatchers.IO ) {
            this@ReportViewModel.upload(commonRepository,context, forceFileType = true) {
                val sb = StringBuilder()
                Log.e("network",it.toString())
                it.forEach {  item ->
                    if (item.isSuccess) {
                        val result = item.getOrThrow()
                        when(result) {
                            is UploadResult.FileResult -> sb.append(result.url).append(",")
                            else -> Unit
                        }
                    }
                }
                // If no file uploaded, no report is sent; the loading state is cleared and an
                // error is shown instead.
                if (sb.isNotEmpty()) {
                    launchWithMessage({
                        commonRepository.reportSend(
                            ReportRequest(
                                agreeChat = if (isCheck) 1 else 0,
                                exposition = desc,
                                imgUrls = sb.substring(0,sb.lastIndex),
                                postId = postId,
                                postType = postType
                            )
                        )
                    }, successHandler = {
                        updateText("")
                        clearImageList()
                    })
                }else {
                    hideLoading()
                    showError("上传失败")
                }
            }
        }
    }

    /**
     * Each call builds a new Pager, so callers should keep the returned flow rather than call this
     * again. Page size and initial load size match, which the offset keys below rely on.
     */
    fun fetchOrders(status : Int): Flow<PagingData<ReportItem>> = Pager(
        config = PagingConfig(
            pageSize = 20, // 每页加载 20 条
            enablePlaceholders = false ,// 是否显示占位 null
            initialLoadSize = 20     // 初次加载大小
        ),

        pagingSourceFactory = { OrderTakePagingSource(commonRepository, status) }

    ).flow.cachedIn(viewModelScope)

    inner class OrderTakePagingSource(
        private val repository: CommonRepository,
        private val status : Int ) : PagingSource<Int, ReportItem>() {

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ReportItem> {
            val page = params.key ?: 0
            val pageSize = params.loadSize

            return try {
                // Status 0 maps to null, so no status filter is sent. Any other status is shifted
                // down by one, so 2 becomes 1.
                val reportStatus = if(status==0) null else status -1
                // A failed result is thrown so that it reaches LoadResult.Error and can be
                // retried.
                val result = repository.reportList(reportStatus, page, pageSize).getOrThrow()
                // A missing list counts as empty, which sets nextKey to null and ends paging.
                val items = result.second?.list ?: emptyList()

                // For page 0 with 20 items, nextKey is 20. prevKey is page 0 minus 20, which is
                // negative, so it becomes null.
                LoadResult.Page(
                    data = items,
                    prevKey = (page - pageSize).takeIf { it >= 0 },
                    nextKey = if (items.isNotEmpty()) page + items.size else null
                )
            } catch (e: Exception) {
                // Any exception, including one from getOrThrow, becomes an error page instead of
                // crashing.
                LoadResult.Error(e)
            }
        }

        // Finds the page nearest the anchor and rebuilds its offset. With prevKey 20 and pageSize
        // 20 it gives 40. Without a prevKey it uses nextKey minus the page size.
        override fun getRefreshKey(state: PagingState<Int, ReportItem>): Int? {
            return state.anchorPosition?.let {
                state.closestPageToPosition(it)?.prevKey?.plus(state.config.pageSize)
                    ?: state.closestPageToPosition(it)?.let { p -> p.nextKey?.minus(p.data.size) }
            }
        }
    }
}
