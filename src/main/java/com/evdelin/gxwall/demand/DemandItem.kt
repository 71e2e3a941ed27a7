/*
 * Holds one demand listing's card data as an ImageCardData and lets it pass between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, and CREATOR reads
 * them back in that same order, so the two must change together. Each nullable field costs an
 * extra int flag on the wire, and the boolean is stored as an int.
 */
package com.evdelin.gxwall.demand

import android.os.Parcel
import android.os.Parcelable
import com.evdelin.gxwall.ui.components.ImageCardData

/**
 * Only id and the nullable fields have defaults, so image, title, price, avatar and userName must
 * always be supplied.
 */
data class DemandItem(
    val id:Long = 0,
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
    override val showPrefix: Boolean = true
) : ImageCardData {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(image)
        dest.writeString(title)
        dest.writeDouble(price)
        // Nullable values are written as a presence flag followed by the value
        if (soldCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(soldCount)
        }
        dest.writeString(avatar)
        dest.writeString(userName)
        if (topLeftIcon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(topLeftIcon)
        }
        if (rating == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(rating)
        }
        if (scale == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(scale)
        }
        if (distance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(distance)
        }
        // showPrefix is written as 1 or 0; the reader treats any nonzero int as true.
        dest.writeInt(if (showPrefix) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DemandItem> {
            // Kotlin evaluates these arguments left to right, so the reads follow the write order.
            // For example, a null soldCount writes only a 0 flag; the reader sees 0, consumes no
            // value, and the next readString gets avatar. The !! on each string throws if the
            // parcel holds null there, which the writer never produces because those properties
            // are non-null.
            override fun createFromParcel(parcel: Parcel): DemandItem = DemandItem(
                id = parcel.readLong(),
                image = parcel.readString()!!,
                title = parcel.readString()!!,
                price = parcel.readDouble(),
                soldCount = if (parcel.readInt() != 0) parcel.readInt() else null,
                avatar = parcel.readString()!!,
                userName = parcel.readString()!!,
                topLeftIcon = if (parcel.readInt() != 0) parcel.readInt() else null,
                rating = if (parcel.readInt() != 0) parcel.readInt() else null,
                scale = if (parcel.readInt() != 0) parcel.readDouble() else null,
                distance = if (parcel.readInt() != 0) parcel.readFloat() else null,
                showPrefix = parcel.readInt() != 0
            )

            // Parcelable needs this factory to build typed arrays; the slots start as null.
            override fun newArray(size: Int): Array<DemandItem?> = arrayOfNulls(size)
        }
    }
}
