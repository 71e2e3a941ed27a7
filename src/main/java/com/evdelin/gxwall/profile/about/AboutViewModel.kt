/*
 * Holds the about-us HTML as a nullable StateFlow, which fetchAbout loads through
 * OtherRepository's articleView with the key "aboutUs".
 */
package com.evdelin.gxwall.profile.about

import com.evdelin.gxwall.core.repository.OtherRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * 关于我们：读取 aboutUs 文章（HTML）
 */
@HiltViewModel
class AboutViewModel @Inject constructor(
    private val repository: OtherRepository
) : BaseViewModel() {

    private val _content = MutableStateFlow<String?>(null)
    val content: StateFlow<String?> = _content

    fun fetchAbout() {
        launch {
            // Only a success writes the flow, so after a failure content keeps its previous value,
            // which is null on the first load.
            repository.articleView("aboutUs").onSuccess { _content.value = it }
        }
    }
}
