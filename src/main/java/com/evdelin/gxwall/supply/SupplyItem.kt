/*
 * Models one supply listing as ImageCardData and makes it Parcelable so it can be passed through a
 * Parcel. writeToParcel and createFromParcel must handle fields in the same order. Each nullable
 * field is preceded by an int presence flag that decides whether a value follows. The key is not
 * written, so every constructed or unparceled instance gets a fresh time-based key.
 */
package com.evdelin.gxwall.supply

import android.os.Parcel
import android.os.Parcelable

import com.evdelin.gxwall.ui.components.ImageCardData

/**
 * Data-class equality and copy cover only constructor parameters, so two items with the same
 * fields are equal even though their keys differ.
 */
data class SupplyItem(
    val supplyId: Long,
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
) : ImageCardData, Parcelable {  // 同时实现 ImageCardData 和 Parcelable
    // 自动生成 key，并确保结果是 String 类型
    val key: String = "supply_${supplyId}_${System.currentTimeMillis()}"
    // Parcelable 实现
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(supplyId)
        parcel.writeString(image)
        parcel.writeString(title)
        parcel.writeDouble(price)  // Double 类型，使用 writeDouble
        // A present value writes flag 1 and then the value; null writes a single 0. For example,
        // soldCount = 5 writes 1, 5, and null writes just 0.
        parcel.writeInt(soldCount?.let { 1 } ?: 0)
        soldCount?.let { parcel.writeInt(it) }
        parcel.writeString(avatar)
        parcel.writeString(userName)
        parcel.writeInt(topLeftIcon?.let { 1 } ?: 0)
        topLeftIcon?.let { parcel.writeInt(it) }
        parcel.writeInt(rating?.let { 1 } ?: 0)
        rating?.let { parcel.writeInt(it) }
        parcel.writeInt(scale?.let { 1 } ?: 0)
        scale?.let { parcel.writeDouble(it) }  // Double 类型，使用 writeDouble
        parcel.writeInt(distance?.let { 1 } ?: 0)
        distance?.let { parcel.writeFloat(it) }  // Float 类型，使用 writeFloat
        parcel.writeInt(if (showPrefix) 1 else 0)  // Boolean 类型，转换为整数存储
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
     * rebuild Parcelables.
     */
    companion object CREATOR : Parcelable.Creator<SupplyItem> {
        override fun createFromParcel(parcel: Parcel): SupplyItem {
            // Named arguments are evaluated in source order, so the reads follow the write
            // sequence exactly, and each flag read decides whether the next value belongs to that
            // field.
            return SupplyItem(
                supplyId = parcel.readLong(),
                image = parcel.readString()!!,
                title = parcel.readString()!!,
                price = parcel.readDouble(),  // Double 类型，使用 readDouble
                soldCount = if (parcel.readInt() != 0) parcel.readInt() else null,
                avatar = parcel.readString()!!,
                userName = parcel.readString()!!,
                topLeftIcon = if (parcel.readInt() != 0) parcel.readInt() else null,
                rating = if (parcel.readInt() != 0) parcel.readInt() else null,
                scale = if (parcel.readInt() != 0) parcel.readDouble() else null,  // Double 类型，使用 readDouble
                distance = if (parcel.readInt() != 0) parcel.readFloat() else null,  // Float 类型，使用 readFloat
                showPrefix = parcel.readInt() != 0  // 读取整数，转换为 Boolean
            )
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<SupplyItem?> {
            return arrayOfNulls(size)
        }
    }
}
