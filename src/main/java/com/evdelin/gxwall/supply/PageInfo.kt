/*
 * Mutable paging state: start index, batch size, whether more data exists, and refresh/load-more
 * flags.
 */
package com.evdelin.gxwall.supply

data class PageInfo(
    var start: Int = 0,           // 当前加载的起始索引
    var pageSize: Int = 10,       // 每次加载的数据量
    var hasMore: Boolean = true,  // 是否还有更多数据
    var isRefreshing: Boolean = false,  // 是否正在刷新
    var isLoadingMore: Boolean = false  // 是否正在加载更多
)
