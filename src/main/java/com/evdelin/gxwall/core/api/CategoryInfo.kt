package com.evdelin.gxwall.core.api

/**
 * 分类列表项
 */
data class CategoryInfo(
    /** 分类ID */
    val id: String = "",
    /** 分类名称 */
    val name: String = "",
    /** 分类图标 */
    val icon: String = "",
    /** 排序 */
    val sort: Int = 0
)
