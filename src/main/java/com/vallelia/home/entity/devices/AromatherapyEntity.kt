/*
 * Holds an aromatherapy device's spray settings, usage counts, work plans, placement and status,
 * and lets it travel between Android components as a Parcelable. writeToParcel writes every field
 * in declaration order, with the plan list written as a count followed by each plan.
 * CREATOR.createFromParcel reads the values back in that same order into the positional
 * constructor. Because a parcel carries no field names, adding, removing or reordering a field
 * means changing both the write and the read sequence together.
 */
package com.vallelia.home.entity.devices

import android.os.Parcel
import android.os.Parcelable

/**
 * plans has no default value, so every construction must supply a list, even an empty one.
 */
data class AromatherapyEntity(
        var alarmSound: Int = 0,//报警提示音
        var todayUseCount: Int = 0,//今日使用瓶数
        var totalUseBottle: Int = 0,//总计使用瓶数
        var totalUseCount: Int = 0,//总计使用支数
        var sprayMode: Int = 0,//喷雾模式
        var sprayDurationOfOnce: Int = 0,//每次喷雾时长(s)
        var spraySpan: Int = 0,//喷雾间隔时长（min）
        var workStatus: Int = 0,//运行状态
        var version: String? = null,//最新版本号
        var plans: MutableList<AromatherapyWorkPlanEntity>,


        /*
                 * 设备相关信息
                 * */
        val deviceId: Int = 0,//设备标识
        var deviceNo: String? = null,//设备编号
        var deviceTypeNo: String? = null,//设备类型编号
        var deviceName: String? = null,//设备名称
        var deviceCategoryId: Int = 0,//设备所属分类编号
        var deviceCategoryName: String? = null,//设备所属分类名称
        var spaceId: Int = 0,//放置空间标识
        var spaceName: String? = null,//放置空间名称
        var roomId: Int = 0,//房间标识
        var roomName: String? = null,//房间名称
        var roomInnerId: Int = 0,//区域标识
        var roomInnerName: String? = null,//区域名称
        /*
         * 设备状态相关
         * */
        var onlineStatus: Int = 0,//在线状态
        var powerStatus: Int = 0,//电源状态
        var remainStatus: Int = 0,//剩余状态
        var faultStatus: Int = 0,//设备故障状态
        var lastUpdateTime: String? = null

) : Parcelable {

    /**
     * Nullable strings go through writeString, which accepts null, and readString returns null for
     * them on the way back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(alarmSound)
        parcel.writeInt(todayUseCount)
        parcel.writeInt(totalUseBottle)
        parcel.writeInt(totalUseCount)
        parcel.writeInt(sprayMode)
        parcel.writeInt(sprayDurationOfOnce)
        parcel.writeInt(spraySpan)
        parcel.writeInt(workStatus)
        parcel.writeString(version)
        // The size goes first so the reader knows how many plan records follow. For example, two
        // plans write 2 and then two records, while an empty list writes only 0.
        parcel.writeInt(plans.size)
        plans.forEach {
            // Each plan writes itself inline into this same parcel, so its own read must consume
            // exactly what it wrote, or every field after the list is misread.
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(deviceId)
        parcel.writeString(deviceNo)
        parcel.writeString(deviceTypeNo)
        parcel.writeString(deviceName)
        parcel.writeInt(deviceCategoryId)
        parcel.writeString(deviceCategoryName)
        parcel.writeInt(spaceId)
        parcel.writeString(spaceName)
        parcel.writeInt(roomId)
        parcel.writeString(roomName)
        parcel.writeInt(roomInnerId)
        parcel.writeString(roomInnerName)
        parcel.writeInt(onlineStatus)
        parcel.writeInt(powerStatus)
        parcel.writeInt(remainStatus)
        parcel.writeInt(faultStatus)
        parcel.writeString(lastUpdateTime)
    }

    /**
     * Returns 0, meaning the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion object is named CREATOR because Android's Parcelable mechanism looks up a
     * creator by that name.
     */
    companion object CREATOR : Parcelable.Creator<AromatherapyEntity> {
        override fun createFromParcel(parcel: Parcel): AromatherapyEntity {
            // Arguments are positional, and Kotlin evaluates them left to right. Each read
            // therefore lands in the constructor parameter at the same index, which must match the
            // write order above.
            return AromatherapyEntity(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    mutableListOf<AromatherapyWorkPlanEntity>().apply {
                        // Because of that left-to-right evaluation, the count is read right after
                        // version, just as it was written.
                        val planListLen = parcel.readInt()
                        for (index in 0 until planListLen) {
                            add(AromatherapyWorkPlanEntity.CREATOR.createFromParcel(parcel))
                        }

                    },
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()
            )
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<AromatherapyEntity?> {
            return arrayOfNulls(size)
        }

    }
}
