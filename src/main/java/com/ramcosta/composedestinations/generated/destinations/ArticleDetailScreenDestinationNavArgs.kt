/*
 * Typed arguments for article details; the title may be omitted, taking its default.
 */
package com.ramcosta.composedestinations.generated.destinations

data class ArticleDetailScreenDestinationNavArgs(
    val articleCode: String,
    val articleTitle: String = ""
)
