/*
 * Holds the state of one aromatherapy device and turns it into an Android Parcel, so it can be
 * passed between components and rebuilt on the other side. writeToParcel writes every field in
 * constructor order. The oils and plans lists are each written as a count followed by each
 * element's own writeToParcel output. The Creator reads the same sequence back purely by position,
 * so both sides must change together: adding, removing or reordering a field on one side only
 * shifts every later read.
 */
package com.vallelia.home.entity.devices

import android.os.Parcel
import android.os.Parcelable

data class ZMAromatherapyEntity(
    var alarmSound: Int,
    var deviceCategoryId: Int,
    var deviceCategoryName: String,
    var deviceIcon: String?,
    val deviceId: Int,
    var deviceName: String,
    val deviceNo: String,
    val deviceTypeNo: String,
    var faultStatus: Int,
    var hum: Int,
    var lastUpdateTime: String?,
    var oils: List<ZMAromatherapyOil>,
    var onlineStatus: Int,
    var plans: List<ZMAromatherapyWorkPlanEntity>,
    var powerStatus: Int,
    var remainStatus: Int,
    var remainStatus2: Int,
    var roomId: Int,
    var roomInnerId: Int,
    var roomInnerName: String?,
    var roomName: String?,
    val spaceId: Int,
    var spaceName: String,
    var sprayDurationOfOnce: Int,
    var sprayMode: Int,
    var spraySpan: Int,
    var tem: Int,
    var todayUseCount: Int,
    var totalUseBottle: Int,
    var version: String,
    var workStatus:Int
):Parcelable{
    /**
     * Returning 0 declares that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This exact sequence of writes is the wire format that createFromParcel reads back. Nullable
     * strings such as deviceIcon are written as they are, null included.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(alarmSound)
        dest.writeInt(deviceCategoryId)
        dest.writeString(deviceCategoryName)
        dest.writeString(deviceIcon)
        dest.writeInt(deviceId)
        dest.writeString(deviceName)
        dest.writeString(deviceNo)
        dest.writeString(deviceTypeNo)
        dest.writeInt(faultStatus)
        dest.writeInt(hum)
        dest.writeString(lastUpdateTime)
        // The size comes before the elements so the reader knows how many records to read. For
        // example, two oils write 2, then two oil records, then onlineStatus.
        dest.writeInt(this.oils.size)
        for (oil in this.oils) {
            oil.writeToParcel(dest, flags)
        }
        dest.writeInt(onlineStatus)
        dest.writeInt(this.plans.size)
        for (plan in this.plans) {
            plan.writeToParcel(dest, flags)
        }
        dest.writeInt(powerStatus)
        dest.writeInt(remainStatus)
        dest.writeInt(remainStatus2)
        dest.writeInt(roomId)
        dest.writeInt(roomInnerId)
        dest.writeString(roomInnerName)
        dest.writeString(roomName)
        dest.writeInt(spaceId)
        dest.writeString(spaceName)
        dest.writeInt(sprayDurationOfOnce)
        dest.writeInt(sprayMode)
        dest.writeInt(spraySpan)
        dest.writeInt(tem)
        dest.writeInt(todayUseCount)
        dest.writeInt(totalUseBottle)
        dest.writeString(version)
        dest.writeInt(workStatus)
    }

    class Creator : Parcelable.Creator<ZMAromatherapyEntity> {
        /**
         * Arguments are read in constructor parameter order, which matches the write order above.
         * Each !! throws a NullPointerException if a null was written for that non-null field.
         */
        override fun createFromParcel(source: Parcel) = ZMAromatherapyEntity(
            source.readInt(),
            source.readInt(),
            source.readString()!!,
            source.readString(),
            source.readInt(),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readInt(),
            source.readInt(),
            source.readString(),
            ArrayList<ZMAromatherapyOil>().apply {
                // Reads exactly the stored count of oils. A count of 0 yields an empty list.
                repeat(source.readInt()) {
                    add(ZMAromatherapyOil.CREATOR.createFromParcel(source))
                }
            },
            source.readInt(),
            ArrayList<ZMAromatherapyWorkPlanEntity>().apply {
                repeat(source.readInt()) {
                    add(ZMAromatherapyWorkPlanEntity.CREATOR.createFromParcel(source))
                }
            },
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readString()!!,
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readInt(),
            source.readString()!!,
            source.readInt()
        )

        /**
         * Returns an array of the requested size with every slot set to null.
         */
        override fun newArray(size: Int) = arrayOfNulls<ZMAromatherapyEntity?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZMAromatherapyEntity> = Creator()
    }
}
