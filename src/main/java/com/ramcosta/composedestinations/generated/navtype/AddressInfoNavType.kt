/*
 * Converts an optional AddressInfo navigation argument to and from Bundle entries,
 * SavedStateHandle entries and route text. Route text for non-null values goes through the
 * injected Parcelable serializer. Null travels as a fixed marker string instead, so serializeValue
 * and parseValue must agree on that marker.
 */
package com.ramcosta.composedestinations.generated.navtype

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ramcosta.composedestinations.navargs.DestinationsNavType
import com.ramcosta.composedestinations.navargs.DestinationsNavTypeSerializer
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import com.evdelin.gxwall.core.api.AddressInfo

/**
 * Typed as a serializer of any Parcelable, so every value read back from it is cast to
 * AddressInfo.
 */
class AddressInfoNavType(
    private val stringSerializer: DestinationsNavTypeSerializer<Parcelable>
) : DestinationsNavType<AddressInfo?>() {

    override fun get(bundle: Bundle, key: String): AddressInfo? {
        return bundle.getParcelable<AddressInfo>(key)
    }

    override fun put(bundle: Bundle, key: String, value: AddressInfo?) {
        bundle.putParcelable(key, value)
    }

    /**
     * Returns null for the marker. Any other text is deserialized and cast, so text that yields a
     * different Parcelable type throws ClassCastException.
     */
    override fun parseValue(value: String): AddressInfo? {
        // "\u0002null\u0003" marks a null argument in the route
        return if (value == "\u0002null\u0003") {
            null
        } else {
            stringSerializer.fromRouteString(value) as AddressInfo
        }
    }

    /**
     * Null is written as the marker in percent-encoded form, where %02 and %03 encode the two
     * control characters parseValue checks for. Other values are serialized, then passed through
     * encodeForRoute so that reserved characters fit in a route.
     */
    override fun serializeValue(value: AddressInfo?): String {
        return if (value == null) "%02null%03"
        else encodeForRoute(stringSerializer.toRouteString(value))
    }

    /**
     * Uses the same key scheme as the Bundle methods, and null is stored as a plain null entry.
     */
    override fun get(savedStateHandle: SavedStateHandle, key: String): AddressInfo? {
        return savedStateHandle.get<AddressInfo>(key)
    }

    override fun put(savedStateHandle: SavedStateHandle, key: String, value: AddressInfo?) {
        savedStateHandle[key] = value
    }
}
