/*
 * Checks that privacy consent survives in storage, using a new PrivacyManager for every step, so
 * nothing is carried by one instance. The state starts at true so that the first load must
 * overwrite it with the stored false.
 */
package com.evdelin.gxwall.core.privacy

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.evdelin.gxwall.agreePrivacy
import com.evdelin.gxwall.loadPrivacyAgreed
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrivacyManagerTest {
    private val context get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun consentIsStoredAndReadBackByANewManager() = runBlocking {
        val agreed = mutableStateOf(true)
        loadPrivacyAgreed(PrivacyManager(context), agreed)
        assertFalse("a fresh store has no consent", agreed.value)

        agreePrivacy(PrivacyManager(context))
        loadPrivacyAgreed(PrivacyManager(context), agreed)
        assertTrue(agreed.value)
    }
}
