/*
 * Holds one aromatherapy work-plan slot: start and end as ints, a spray date string, and int flags
 * for Monday and selection. It is Parcelable so it can be passed between Android components, and
 * it is a MultiItemEntity whose itemType picks the row layout in a multi-type list adapter.
 * writeToParcel writes the six fields in constructor order, and CREATOR reads them back in that
 * same order.
 */
package com.vallelia.home.entity.devices

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

data class AromatherapyWorkPlanEntity(
    var startTime: Int = 0,
    var endTime: Int = 0,
    var autoSprayDate: String = "",
    override var itemType: Int = 0,
    var isMonday: Int = 0,
    var isSelect: Int = 0
) : Parcelable, MultiItemEntity {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(startTime)
        out.writeInt(endTime)
        out.writeString(autoSprayDate)
        out.writeInt(itemType)
        out.writeInt(isMonday)
        out.writeInt(isSelect)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AromatherapyWorkPlanEntity> = object : Parcelable.Creator<AromatherapyWorkPlanEntity> {
            // The !! makes a parcel holding null for autoSprayDate throw, but writeToParcel always
            // writes the non-null property, so a round trip succeeds.
            override fun createFromParcel(parcel: Parcel): AromatherapyWorkPlanEntity {
                // 根据序列化时写入 Parcel 的顺序依次读取变量
                return AromatherapyWorkPlanEntity(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                )
            }

            // 不用管这个方法，默认返回 Array 即可
            override fun newArray(size: Int): Array<AromatherapyWorkPlanEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
