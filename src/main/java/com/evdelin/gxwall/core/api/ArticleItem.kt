/*
 * Holds one article with its codes, id, title, content and post time.
 */
package com.evdelin.gxwall.core.api

import androidx.annotation.Keep

/**
 * All fields are non-null, with empty or zero defaults.
 */
@Keep
data class ArticleItem(
    val articleCode: String = "",
    val articleId: Long = 0,
    val catCode: String = "",
    val content: String = "",
    val postTime: String = "",
    val title: String = ""
)
