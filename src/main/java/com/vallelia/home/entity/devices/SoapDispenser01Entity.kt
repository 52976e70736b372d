package com.vallelia.home.entity.devices

/**
 * 泡沫皂洗手液机详情
 */
data class SoapDispenser01Entity(
    var goodsInfo: GoodsInfoEntity? = null,
    //清洁提醒是否开启
    var cleanTipStatus: Int,
    //清洁提醒次数
    var cleanTipCount: Int,

    //清洁状态
    var cleanStatus: Int,
    //剩余使用阈值
    var remainThreshold: Int,

    var statisticMode: Int,
    //使用次数
    var totalUseCount: Int,
    //使用瓶数
    var totalUseBottle: Int,
    //使用包
    var totalUseBag: Int,
    //开关状态
    var onOffStatus: Int,

) : DeviceDetailBaseEntity()
