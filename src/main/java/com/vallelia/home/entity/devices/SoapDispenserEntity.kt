package com.vallelia.home.entity.devices

/**
 * 皂液器类
 * 设备基本信息的实体类
 * */
data class SoapDispenserEntity(
        val deviceId: Int,
        val deviceNo: String,
        val deviceTypeNo: String,
        var deviceName: String,
        val deviceIcon: String?,
        val deviceCategoryId: Int,
        val deviceCategoryName: String,
        val spaceId: Int,
        val spaceName: String,
        var roomId: Int = 0,
        var roomName: String?,
        var roomInnerId: Int = 0,
        var roomInnerName: String?,
        val onlineStatus: Int,
        val powerStatus: Int,
        val remainStatus: Int,
        val faultStatus: Int,
        var workStatus: Int,
        val version: String,
        val lastUpdateTime: String,
        var specs: Int,
        var capacity: Int,
        var availableCount: Int,
        var cleanTipStatus: Int,
        var cleanTipCount: Int,
        val cleanStatus: Int,
        var todayUseCount: Int,
        val totalUseBag: Int,
        val totalUseBottle: Int
)
