/*
 * Submits front and back ID card image URIs and a card type through MemberRepository, passing
 * along the application context.
 */
package com.evdelin.gxwall.profile.settings.certification

import android.content.Context
import android.net.Uri
import com.evdelin.gxwall.core.repository.MemberRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * 实名认证 ViewModel
 */
class RealNameAuthViewModel @Inject constructor(
    private val repository: MemberRepository,
    @ApplicationContext private val context: Context
) : BaseViewModel() {

    fun submit(
        frontImage: Uri,
        backImage: Uri,
        cardType: Int,
        onSuccess: () -> Unit
    ) {
        // On success the user-info refresh is started in its own coroutine, so onSuccess runs at
        // once without waiting for that refresh to finish.
        launchWithMessage(
            block = {
                repository.idCardSubmit(
                    frontUri = frontImage,
                    backUri = backImage,
                    cardType = cardType,
                    context = context
                )
            },
            successHandler = {
                launch { repository.refreshUserInfo() }
                onSuccess()
            }
        )
    }
}
