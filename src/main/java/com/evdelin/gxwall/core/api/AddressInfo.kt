/*
 * Carries one address record as a Parcelable so it can travel between Android components; writing
 * and reading must cover the seven fields in the same order.
 */
package com.evdelin.gxwall.core.api

import android.os.Parcel
import android.os.Parcelable

data class AddressInfo(
    val addressId: Long = 0,
    val adminDivision: String ="",
    val detailedAddress: String="",
    val first: Int = 0,
    val memberId: Long = 0,
    val phone: String = "",
    val receiver: String="",
): Parcelable {
    /**
     * Write order is the parcel format: createFromParcel reads in this same sequence, so any added
     * or moved field must change both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(addressId)
            writeString(adminDivision)
            writeString(detailedAddress)
            writeInt(first)
            writeLong(memberId)
            writeString(phone)
            writeString(receiver)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AddressInfo> {
        override fun createFromParcel(parcel: Parcel) = AddressInfo(
            addressId = parcel.readLong(),
            adminDivision = parcel.readString()!!,
            detailedAddress = parcel.readString()!!,
            first = parcel.readInt(),
            memberId = parcel.readLong(),
            phone = parcel.readString()!!,
            receiver = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<AddressInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressInfo> = Creator()
    }
}
