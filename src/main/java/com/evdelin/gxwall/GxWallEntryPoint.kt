/*
 * Lets code that Hilt cannot inject reach application-level bindings by calling these accessors on
 * an entry point taken from the application.
 */
package com.evdelin.gxwall

import com.google.gson.Gson
import com.evdelin.gxwall.core.location.LocationManager
import com.evdelin.gxwall.core.privacy.PrivacyManager
import com.evdelin.gxwall.core.repository.MemberRepository
import com.evdelin.gxwall.core.repository.MessageRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installed in SingletonComponent, so each accessor hands back the application-component binding
 * for its type.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface GxWallEntryPoint {
    fun locationManager(): LocationManager
    fun privacyManager(): PrivacyManager
    fun gson(): Gson
    fun memberRepository(): MemberRepository
    fun messageRepository(): MessageRepository
}
