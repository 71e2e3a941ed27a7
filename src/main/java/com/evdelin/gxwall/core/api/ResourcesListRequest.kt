/*
 * Holds category, keyword and paging filters, starting at page 1 with 10 items.
 */
package com.evdelin.gxwall.core.api

data class ResourcesListRequest(
    val categoryId: String? = null,
    val keyword: String? = null,
    val pageNum: Int = 1,
    val pageSize: Int = 10,
)
