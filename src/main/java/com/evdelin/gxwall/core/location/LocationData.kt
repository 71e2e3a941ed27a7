/*
 * Holds one resolved position with its reverse-geocoded administrative and street fields, and
 * implements Parcelable so it can be passed between Android components; writeToParcel and the
 * Parcel constructor mirror each other field by field, and CREATOR connects them for the platform.
 */
package com.evdelin.gxwall.core.location

import android.os.Parcel
import android.os.Parcelable

data class LocationData(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float,
    val provider: String,
    val name: String,
    val address: String,
    val nation: String,
    val province: String,
    val city: String,
    val district: String,
    val street: String,
    val streetNo: String,
    val town: String,
    val village: String,
    val cityCode: String
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; each !! throws if a null string
     * was written, which the non-null properties never hold.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readFloat(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Adding, removing or reordering a field must be done here and in the Parcel constructor
     * together, or values shift into the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeFloat(accuracy)
        parcel.writeString(provider)
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeString(nation)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(district)
        parcel.writeString(street)
        parcel.writeString(streetNo)
        parcel.writeString(town)
        parcel.writeString(village)
        parcel.writeString(cityCode)
    }

    override fun describeContents(): Int = 0

    /**
     * Android looks up a static field named CREATOR, which a companion object with that name
     * provides.
     */
    companion object CREATOR : Parcelable.Creator<LocationData> {
        override fun createFromParcel(parcel: Parcel): LocationData {
            return LocationData(parcel)
        }

        override fun newArray(size: Int): Array<LocationData?> {
            return arrayOfNulls(size)
        }
    }

}
