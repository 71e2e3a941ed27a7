/*
 * Loads one article by its code and exposes its text as a nullable state flow that stays null
 * until a fetch succeeds.
 */
package com.evdelin.gxwall.profile.article

import android.util.Log
import com.evdelin.gxwall.core.repository.OtherRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class ArticleDetailViewModel @Inject constructor(
    private val repository: OtherRepository
) : BaseViewModel() {
    private val _article = MutableStateFlow<String?>(null)
    val article: StateFlow<String?> = _article

    fun fetchArticle(articleCode: String) {
        launch {
            val res = repository.articleView(articleCode)
            if (res.isSuccess) {
                val articleData = res.getOrThrow()
                Log.e("network", articleData.toString())
                // A failed result is ignored, so the flow keeps its previous value; the stored
                // text is the result's toString.
                _article.value = articleData.toString()
            }
        }
    }
}
