/*
 * Holds one paper box device's state as a mutable data class: usage counters, lengths and integer
 * status codes, an optional RFID record typed from InductionPaperBoxEntity, then the device's
 * identity, location and online details.
 */
package com.vallelia.home.entity.devices

/**
 * As a data class, equals, hashCode and copy use every constructor field. Each field is a var, so
 * changing one changes hashCode, and an instance shouldn't be mutated while it is a hash set
 * member or map key.
 */
data class ZMInductionPaperBoxEntity(

    var gearLength: Int,
    var todayUseCount: Int,
    var totalUseRoll: Int,
    var totalUseLength: String,
    var rollLength: Int,
    var remainThreshold: Int,
    var lockStatus: Int,
    var alarmSound: Int,
    var paperStatus: Int,
    var rfidInfo: InductionPaperBoxEntity.RfidInfo?,
    var cleanTipStatus: Int,
    var cleanTipCount: Int,
    var cleanStatus: Int,
    var useMode: Int,
    var deviceId: Int,
    var deviceNo: String,
    var deviceTypeNo: String,

    var deviceName: String,
    var deviceIcon: String,
    var deviceCategoryId: Int,
    var deviceCategoryName: String,
    var spaceId: Int,
    var spaceName: String,
    var roomId: Int,
    var roomName: String,
    var roomInnerId: Int,
    var roomInnerName: String,
    var onlineStatus: Int,
    var powerStatus: Int,
    var remainStatus: Int,
    var faultStatus: Int,
    var workStatus: Int,
    var version: String,
    var lastUpdateTime: String
) {

}
