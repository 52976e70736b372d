/*
 * Holds one device's identity, location (space, room and in-room position) and int status codes as
 * a Parcelable record. The secondary constructor reads the twenty values in exactly the order
 * writeToParcel writes them, and the companion CREATOR delegates to that constructor. Because the
 * class is open, a subclass's extra fields are not written unless it overrides writeToParcel, and
 * CREATOR always rebuilds a plain DeviceDetailBaseEntity.
 */
package com.vallelia.home.entity.devices

import android.os.Parcel
import android.os.Parcelable

open class DeviceDetailBaseEntity(
    // 设备ID
    val deviceId: Int = 0,
    // 设备编号
    val deviceNo: String = "",
    // 设备类型
    val deviceTypeNo: String = "",
    // 设备名称
    var deviceName: String? = null,
    // 设备图片
    var deviceIcon: String? = null,
    // 设备分类ID
    val deviceCategoryId: Int = 0,
    // 设备分类名称
    val deviceCategoryName: String = "",
    // 空间ID
    var spaceId: Int = 0,
    // 空间名称
    var spaceName: String? = null,
    // 房间ID
    var roomId: Int = 0,
    // 房间名称
    var roomName: String? = null,
    // 房间内ID
    var roomInnerId: Int = 0,
    // 房间内名称
    var roomInnerName: String? = null,
    // 在线状态：1：在线；0：离线
    var onlineStatus: Int = 0,
    // 事件状态：1：开启；0：关闭
    var powerStatus: Int = 0,
    // 剩余状态：0：无到期设备；1：剩余天数超过分段值；2：剩余天数小于等于分段值；3：已到期
    var remainStatus: Int = 0,
    // 故障状态：0：无故障；1：有故障
    var faultStatus: Int = 0,
    // 设备的工作状态： 1:开启 2:开启中 3:停止 4:停止中
    var workStatus: Int = 0,
    // 版本
    var version: String? = null,
    // 最后更新时间；格式：yyyy-MM-dd HH:mm:ss
    var lastUpdateTime: String? = null
) : Parcelable {
    /**
     * Non-null String fields map a null read to "", while nullable fields keep null. Every read
     * depends on its position, so swapping two writes shifts all later reads.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString() ?: "",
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
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes twenty values in a fixed order that must match the reads in the parcel constructor.
     * For example, deviceNo is the second value written and the second value read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(deviceId)
        parcel.writeString(deviceNo)
        parcel.writeString(deviceTypeNo)
        parcel.writeString(deviceName)
        parcel.writeString(deviceIcon)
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
        parcel.writeInt(workStatus)
        parcel.writeString(version)
        parcel.writeString(lastUpdateTime)
    }

    /**
     * Naming the companion CREATOR makes it the static CREATOR field that Android's Parcelable
     * lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<DeviceDetailBaseEntity> {
        override fun createFromParcel(parcel: Parcel): DeviceDetailBaseEntity {
            return DeviceDetailBaseEntity(parcel)
        }

        /**
         * Returns an array of `size` null slots, which the platform fills when unparcelling
         * arrays.
         */
        override fun newArray(size: Int): Array<DeviceDetailBaseEntity?> {
            return arrayOfNulls(size)
        }
    }
}
