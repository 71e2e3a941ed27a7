package com.evdelin.gxwall.core.data.model

/**
 * 分页结果数据类
 */
data class PageResult<T>(
    /**
     * 总记录数
     */
    val total: Long = 0,
    
    /**
     * 当前页数据列表
     */
    val list: List<T> = emptyList(),
    
    /**
     * 当前页码（从 1 开始）
     */
    val pageNum: Int = 1,
    
    /**
     * 每页记录数
     */
    val pageSize: Int = 0,
    
    /**
     * 当前页的记录数
     */
    val size: Int = 0,
    
    /**
     * 当前页的第一条记录在总数中的位置
     */
    val startRow: Int = 0,
    
    /**
     * 当前页的最后一条记录在总数中的位置
     */
    val endRow: Int = 0,
    
    /**
     * 总页数
     */
    val pages: Int = 0,
    
    /**
     * 上一页页码
     */
    val prePage: Int = 0,
    
    /**
     * 下一页页码
     */
    val nextPage: Int = 0,
    
    /**
     * 是否为第一页
     */
    val isFirstPage: Boolean = true,
    
    /**
     * 是否为最后一页
     */
    val isLastPage: Boolean = true,
    
    /**
     * 是否有前一页
     */
    val hasPreviousPage: Boolean = false,
    
    /**
     * 是否有下一页
     */
    val hasNextPage: Boolean = false,
    
    /**
     * 导航页码数
     */
    val navigatePages: Int = 8,
    
    /**
     * 所有导航页码
     */
    val navigatepageNums: List<Int> = emptyList(),
    
    /**
     * 导航条上的第一页
     */
    val navigateFirstPage: Int = 0,
    
    /**
     * 导航条上的最后一页
     */
    val navigateLastPage: Int = 0
) {
    /**
     * 是否为空（当前页没有数据）
     */
    val isEmpty: Boolean
        get() = list.isEmpty()
    
    /**
     * 当前页的数据数量
     */
    val currentPageSize: Int
        get() = list.size
    
    /**
     * 总数量
     */
    val totalCount: Long
        get() = total
    
    /**
     * 总页数
     */
    val totalPages: Int
        get() = pages
    
    /**
     * 当前页码
     */
    val currentPage: Int
        get() = pageNum
}
