/*
 * Creates the single shared LocationStateNavType instance, backed by a Parcelable serializer for
 * LocationState.
 */
@file:JvmName("LocationStateNavTypeKt")

package com.ramcosta.composedestinations.generated.navtype

import android.os.Parcelable
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.parcelable.DefaultParcelableNavTypeSerializer
import com.evdelin.gxwall.core.location.LocationState

/**
 * The cast is unchecked because a LocationState-specific serializer is passed where a Parcelable
 * serializer is declared.
 */
@Suppress("UNCHECKED_CAST")
val locationStateNavType = LocationStateNavType(DefaultParcelableNavTypeSerializer(LocationState::class.java) as DestinationsNavTypeSerializer<Parcelable>)
