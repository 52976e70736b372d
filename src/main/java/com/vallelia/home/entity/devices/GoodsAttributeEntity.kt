/*
 * Carries one attribute of a goods item (its category, value, a diff value and unit) so Android
 * can pass it through a Parcel. writeToParcel writes the six fields in declaration order, and
 * CREATOR.createFromParcel reads them back in that same order to rebuild the instance.
 */
package com.vallelia.home.entity.devices

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description: 物品的属性实体类
 */
data class GoodsAttributeEntity(
    val attributeCategoryId: Int = 0,
    var attributeCategoryName: String? = null,
    var attributeValue: String? = "",
    var diffValue: String? = null,
    var unitCategoryId: Int = 0 ,
    var unitCategoryName: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<GoodsAttributeEntity> {
        override fun createFromParcel(parcel: Parcel): GoodsAttributeEntity {
            // Reads must match writeToParcel exactly, with two ints and four nullable strings at
            // fixed positions, so swapping any pair would shift every field read after it.
            return GoodsAttributeEntity(
                parcel.readInt(),    // attributeCategoryId
                parcel.readString(), // attributeCategoryName
                parcel.readString(), // attributeValue
                parcel.readString(), // diffValue
                parcel.readInt(),    // unitCategoryId
                parcel.readString()  // unitCategoryName
            )
        }

        override fun newArray(size: Int): Array<GoodsAttributeEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(attributeCategoryId)         // 写入整型
        dest.writeString(attributeCategoryName)    // 写入字符串
        dest.writeString(attributeValue)
        dest.writeString(diffValue)
        dest.writeInt(unitCategoryId)
        dest.writeString(unitCategoryName)
    }

    override fun describeContents() = 0
}
