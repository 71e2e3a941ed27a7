/*
 * Carries one search result's card fields and flattens them into an Android Parcel so it can pass
 * between components. writeToParcel and CREATOR.createFromParcel must handle the fields in the
 * same order and with the same types, so a new field belongs at the same position in both.
 */
package com.evdelin.gxwall.search

import android.os.Parcel
import android.os.Parcelable
import com.evdelin.gxwall.ui.components.ImageCardData

/**
 * id defaults to 0 and is the only field not overriding ImageCardData.
 */
data class SearchScreenItem(
    val id: Long = 0,
    override val image: String,
    override val title: String,
    override val price: Double,
    override val soldCount: Int? = null,
    override val avatar: String,
    override val userName: String,
    override val topLeftIcon: Int? = null,
    override val rating: Int? = null,
    override val scale: Double? = null,
    override val distance: Float? = null,
    override val showPrefix: Boolean = false
) : ImageCardData, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(image)
        parcel.writeString(title)
        parcel.writeDouble(price)
        // A soldCount of 5 is written as the ints 1 then 5, while null becomes a single 0.
        if (soldCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(soldCount)
        }
        parcel.writeString(avatar)
        parcel.writeString(userName)
        if (topLeftIcon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(topLeftIcon)
        }
        if (rating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rating)
        }
        if (scale == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(scale)
        }
        if (distance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(distance)
        }
        // The reader takes any nonzero int here as true.
        parcel.writeInt(if (showPrefix) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SearchScreenItem> {
        /**
         * Each non-null string is asserted with !!, so a null string in the parcel throws rather
         * than building an item.
         */
        override fun createFromParcel(parcel: Parcel): SearchScreenItem {
            // Nullable fields are preceded by a presence flag (0 = null)
            return SearchScreenItem(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<SearchScreenItem?> {
            return arrayOfNulls(size)
        }
    }
}
