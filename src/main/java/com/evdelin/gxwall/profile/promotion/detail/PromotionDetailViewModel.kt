/*
 * Loads the member's promoted users and filters them locally. fetchPromotionUsers requests a
 * single page of up to 1000 entries and stores it both in allUsers and in the exposed flow.
 * searchUsers then filters that cached copy without another request, so it finds nothing until a
 * fetch has succeeded.
 */
package com.evdelin.gxwall.profile.promotion.detail

import com.evdelin.gxwall.core.api.PromotionItem
import com.evdelin.gxwall.core.repository.MemberRepository
import com.evdelin.gxwall.core.ui.BaseViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PromotionDetailViewModel @Inject constructor(
    private val repository: MemberRepository
) : BaseViewModel() {

    private val _promotionUsers = MutableStateFlow<List<PromotionItem>>(emptyList())
    val promotionUsers: StateFlow<List<PromotionItem>> = _promotionUsers

    /**
     * This is the unfiltered copy that searchUsers filters, and it is restored when the keyword is
     * blank.
     */
    private var allUsers: List<PromotionItem> = emptyList()

    fun fetchPromotionUsers() {
        launchWithData(
            block = { repository.promotionPage(pageSize = 1000) },
            successHandler = {
                allUsers = it.list
                _promotionUsers.value = it.list
            }
        )
    }

    fun searchUsers(keyword: String) {
        // Whitespace-only input also counts as blank, so a keyword of "  " shows the full list
        // again.
        if (keyword.isBlank()) {
            _promotionUsers.value = allUsers
            return
        }
        // Matches part of the promoted member's ID (memberCode) or the nickname, ignoring case;
        // for example, "12" matches ID 3120.
        _promotionUsers.value = allUsers.filter {
            it.memberCode.contains(keyword, ignoreCase = true) ||
            it.memberNickname.contains(keyword, ignoreCase = true)
        }
    }
}
