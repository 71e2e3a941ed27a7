/*
 * Creates the single shared AddressInfoNavType instance, wired to a Parcelable serializer for
 * AddressInfo.
 */
@file:JvmName("AddressInfoNavTypeKt")

package com.ramcosta.composedestinations.generated.navtype

import android.os.Parcelable
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.evdelin.gxwall.core.api.AddressInfo

/**
 * The cast is unchecked because the serializer is built for AddressInfo while the constructor
 * expects a Parcelable serializer.
 */
@Suppress("UNCHECKED_CAST")
val addressInfoNavType = AddressInfoNavType(DefaultParcelableNavTypeSerializer(AddressInfo::class.java) as DestinationsNavTypeSerializer<Parcelable>)
