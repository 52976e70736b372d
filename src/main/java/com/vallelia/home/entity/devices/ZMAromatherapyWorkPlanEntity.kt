/*
 * Holds one timed spray plan entry for an aromatherapy device, both as a Parcelable and as a
 * MultiItemEntity whose itemType lets a multi-type list adapter pick its layout. Its ten
 * properties are written and read back in constructor order, so writeToParcel and CREATOR must
 * change together.
 */
package com.vallelia.home.entity.devices

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 香薰-工作计划-定时实体
 */
data class ZMAromatherapyWorkPlanEntity(
    var sprayDurationOfOnce: Int = 0, // 单次喷洒时间
    var spraySpan: Int = 0, // 喷洒间隔
    var startTime: Int = 0, // 开始时间
    var endTime: Int = 0, // 结束时间
    var autoSprayDate: String = "", // 时间
    var atomizer: Int = 0,
    var isEnabled: Boolean = false, // 是否打开
    var isSelect: Int = 0, // 开启状态
    var isMonday: Int = 0, // 周
    override var itemType: Int = 0
) : Parcelable, MultiItemEntity {

	//Parcel
	override fun describeContents() = 0

	/**
	 * The read order in createFromParcel follows this write order, so a field added to only one
	 * side shifts every later value.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(sprayDurationOfOnce)
        out.writeInt(spraySpan)
        out.writeInt(startTime)
        out.writeInt(endTime)
		out.writeString(autoSprayDate)
        out.writeInt(atomizer)
        out.writeInt(if (isEnabled) 1 else 0)
        out.writeInt(isSelect)
        out.writeInt(isMonday)
        out.writeInt(itemType)
	}

    companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<ZMAromatherapyWorkPlanEntity> {
			override fun createFromParcel(parcel: Parcel): ZMAromatherapyWorkPlanEntity {
				// The arguments match the constructor by position, and `!!` throws if the date
				// string in the parcel was null.
				return ZMAromatherapyWorkPlanEntity(
                    parcel.readInt() ,
                    parcel.readInt() ,
                    parcel.readInt() ,
                    parcel.readInt() ,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
				)
			}

			override fun newArray(size: Int): Array<ZMAromatherapyWorkPlanEntity?> {
				return arrayOfNulls(size)
			}
		}
	}
}
