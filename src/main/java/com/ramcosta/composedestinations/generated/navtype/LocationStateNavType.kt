/*
 * Converts an optional LocationState navigation argument to and from Bundle entries,
 * SavedStateHandle entries and route text. Non-null values pass through the injected Parcelable
 * serializer for route text. Null is represented by a marker string that serializeValue writes and
 * parseValue recognizes, so the two must stay in step.
 */
package com.ramcosta.composedestinations.generated.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import com.evdelin.gxwall.core.location.LocationState

/**
 * The serializer works on Parcelable, so results read from route text are cast to LocationState.
 */
class LocationStateNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Parcelable>
) : DestinationsNavType<LocationState?>() {

    override fun get(bundle: Bundle, key: String): LocationState? {
        return bundle.getParcelable<LocationState>(key)
    }

    override fun put(bundle: Bundle, key: String, value: LocationState?) {
        bundle.putParcelable(key, value)
    }

    /**
     * The marker gives null. Any other text is deserialized and cast, and a result that is not a
     * LocationState throws ClassCastException.
     */
    override fun parseValue(value: String): LocationState? {
        // "\u0002null\u0003" marks a null argument in the route
        return if (value == "\u0002null\u0003") {
            null
        } else {
            stringSerializer.fromRouteString(value) as LocationState
        }
    }

    /**
     * For null, returns the marker percent-encoded, with %02 and %03 encoding the control
     * characters parseValue compares against. Otherwise the serializer's output is run through
     * encodeForRoute so reserved characters cannot split the route.
     */
    override fun serializeValue(value: LocationState?): String {
        return if (value == null) "%02null%03"
        else encodeForRoute(stringSerializer.toRouteString(value))
    }

    /**
     * Same key as the Bundle path, and a null value is stored as-is.
     */
    override fun get(savedStateHandle: SavedStateHandle, key: String): LocationState? {
        return savedStateHandle.get<LocationState>(key)
    }

    override fun put(savedStateHandle: SavedStateHandle, key: String, value: LocationState?) {
        savedStateHandle[key] = value
    }
}
