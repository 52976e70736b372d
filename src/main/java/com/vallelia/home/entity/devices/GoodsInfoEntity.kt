/*
 * Describes a goods item, with its category, brand, name, icon paths, unit and an optional list of
 * attributes, and turns it into an Android Parcel and back. writeToParcel writes ten scalar fields
 * and then the attribute list, and CREATOR.createFromParcel reads them in exactly that order. A
 * field added or moved on one side must change on the other too. Nested attributes are written
 * through GoodsAttributeEntity's own writeToParcel, with no class information, so the reader must
 * already know the element type.
 */
package com.vallelia.home.entity.devices

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description: 物品的基本信息实体类
 */
data class GoodsInfoEntity(
    val goodsId: Int = 0,
    var goodsCategoryId: Int = 0,
    var goodsCategoryName: String? = null,
    var brandName: String? = null,
    var goodsName: String? = null,
    val goodsTypeNo: String? = null,
    /**
     * 图标访问路径
     */
    var goodsIconAccessPath: String? = null,
    /**
     * 图标相对路径
     */
    var goodsIconRelativePath: String? = null,
    var unitCategoryId: Int = 0,
    var unitCategoryName: String? = null,

    var attributeList: MutableList<GoodsAttributeEntity>? = null
) : Parcelable {

    // 伴生对象实现序列化
    companion object CREATOR : Parcelable.Creator<GoodsInfoEntity> {
        override fun createFromParcel(parcel: Parcel): GoodsInfoEntity {
            // Arguments follow constructor order, which here equals the write order; the last
            // argument is the list, decoded from a presence flag.
            return GoodsInfoEntity(
                parcel.readInt(),          // goodsId
                parcel.readInt(),          // goodsCategoryId
                parcel.readString(),       // goodsCategoryName
                parcel.readString(),       // brandName
                parcel.readString(),       // goodsName
                parcel.readString(),       // goodsTypeNo
                parcel.readString(),       // goodsIconAccessPath
                parcel.readString(),       // goodsIconRelativePath
                parcel.readInt(),          // unitCategoryId
                parcel.readString(),       // unitCategoryName
                if (parcel.readInt() != 0) { // 反序列化列表
                    // The flag 1 is followed by the size, so two attributes write 1, 2 and then
                    // two attribute records.
                    val size = parcel.readInt()
                    // Each element is rebuilt directly by the attribute creator, matching the
                    // inline writes; a size of 0 gives an empty list rather than null.
                    MutableList(size) { GoodsAttributeEntity.CREATOR.createFromParcel(parcel) }
                } else null
            )
        }

        override fun newArray(size: Int): Array<GoodsInfoEntity?> {
            return arrayOfNulls(size)
        }
    }

    // 序列化方法
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(goodsId)
        dest.writeInt(goodsCategoryId)
        dest.writeString(goodsCategoryName)
        dest.writeString(brandName)
        dest.writeString(goodsName)
        dest.writeString(goodsTypeNo)
        dest.writeString(goodsIconAccessPath)
        dest.writeString(goodsIconRelativePath)
        dest.writeInt(unitCategoryId)
        dest.writeString(unitCategoryName)

        // 列表的特殊处理
        attributeList.apply {
            // The flag keeps a null list distinct from an empty one after reading it back.
            if (this == null) {
                dest.writeInt(0) // 标识 null
            } else {
                dest.writeInt(1) // 标识非 null
                dest.writeInt(size) // 写入列表大小
                forEach { it.writeToParcel(dest, flags) } // 写入元素
            }
        }
    }

    override fun describeContents(): Int = 0
}
