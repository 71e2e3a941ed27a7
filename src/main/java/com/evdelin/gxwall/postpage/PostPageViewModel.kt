/*
 * Loads a member's post list into observable Compose state. The member is either the signed-in
 * user or an id stored earlier through setOtherId. fetchData picks the id and starts the request
 * through the base class helper, and only the newest request's result is written to list.
 */
package com.evdelin.gxwall.postpage

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.evdelin.gxwall.core.api.MemberVO
import com.evdelin.gxwall.core.api.PostPageBean
import com.evdelin.gxwall.core.repository.MessageRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import com.evdelin.gxwall.core.ui.UserState
import javax.inject.Inject
import okhttp3.internal.toLongOrDefault

class PostPageViewModel @Inject constructor(
    private val repository: MessageRepository
) : BaseViewModel() {

    private var otherMemberId by mutableLongStateOf(0L)

    private var fetchSeq = 0

    fun setOtherId(otherId: String) {
        // Unparsable or empty input becomes 0, so "abc" gives 0 and "42" gives 42.
        otherMemberId = otherId.toLongOrDefault(0)
    }

    /**
     * tab 0 当前用户，1 其他用户
     */
    fun fetchData(tab: Int) {
        // Any tab other than 0 or 1, or a missing signed-in member, falls back to id 0.
        val memberId = when (tab) {
            0 -> {
                (UserState.userInfo.value as? MemberVO)?.memberId ?: 0L
            }

            1 -> {
                otherMemberId
            }

            else -> {
                0L
            }
        }
        // Each call bumps the counter. If call 1 finishes after call 2, its seq no longer matches,
        // so the stale reply is dropped.
        val seq = ++fetchSeq
        launchWithData(
            block = {
                repository.postPage(memberId)
            },
            successHandler = {
                if (seq == fetchSeq) list = it.list
            }
        )
    }

    /**
     * Replaced as a whole on each accepted result; only this class can write it.
     */
    var list: List<PostPageBean> by mutableStateOf(emptyList())
        private set

}
