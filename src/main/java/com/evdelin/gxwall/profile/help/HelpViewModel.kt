/*
 * Fetches the "help" article page from the repository, caches the full list and publishes the
 * visible part through a state flow. Search filters that cache by title, ignoring case, so until
 * fetchArticles delivers, every search shows nothing. Block-list add, delete and check calls go to
 * the repository, handing the caller's callback to the base launch helpers.
 */
package com.evdelin.gxwall.profile.help

import com.evdelin.gxwall.core.api.ArticleItem
import com.evdelin.gxwall.core.repository.OtherRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class HelpViewModel @Inject constructor(
    private val repository: OtherRepository,
) : BaseViewModel() {

    private val _articles = MutableStateFlow<List<ArticleItem>>(emptyList())
    val articles: StateFlow<List<ArticleItem>> = _articles

    /**
     * Unfiltered source for every search, so each keyword filters the full list rather than the
     * previous result.
     */
    private var allArticles: List<ArticleItem> = emptyList()

    fun fetchArticles() {
        launchWithData({ repository.articlePage("help", null) }) { result ->
            allArticles = result.list
            _articles.value = result.list
        }
    }

    fun searchArticles(keyword: String) {
        if (keyword.isBlank()) {
            _articles.value = allArticles
            return
        }
        _articles.value = allArticles.filter { it.title.contains(keyword, ignoreCase = true) }
    }

    fun blackAdd(id: Long, callback: () -> Unit) {
        launchWithMessage({ repository.talkBlackAdd(id) }) {
            callback()
        }
    }

    fun blackDelete(id: Long, callback: () -> Unit) {
        launchWithMessage({ repository.talkBlackDelete(id) }) {
            callback()
        }
    }

    fun blackCheck(id: Long, callback: (Int) -> Unit) {
        launchWithData({ repository.talkBlackCheck(id) }) { result ->
            callback(result)
        }
    }
}
