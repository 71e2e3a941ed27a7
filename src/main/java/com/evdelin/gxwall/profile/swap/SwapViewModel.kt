/*
 * Redeems a code through the resources repository, rejecting blank input with a toast before any
 * repository work is launched.
 */
package com.evdelin.gxwall.profile.swap

import com.evdelin.gxwall.core.repository.ResourcesRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import javax.inject.Inject

class SwapViewModel @Inject constructor(
    private val repository: ResourcesRepository,
) : BaseViewModel() {

    fun swap(code: String) {
        // isBlank also catches whitespace-only input, so such codes never reach swapCreate.
        if (code.isBlank()) {
            showToast("请输入兑换码")
            return
        }
        launchWithMessage({
            repository.swapCreate(code)
        })
    }

}
