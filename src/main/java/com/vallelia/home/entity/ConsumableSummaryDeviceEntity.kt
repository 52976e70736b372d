/*
 * Holds a device's ids, name and location, plus two Int counters that default to zero.
 */
package com.vallelia.home.entity

data class ConsumableSummaryDeviceEntity(
    var deviceId:Int,
    var linkId:Int,
    var deviceName:String?,
    var deviceLocation:String?,
    var consumeCount:Int = 0,
    var onceOfUse:Int = 0
)
