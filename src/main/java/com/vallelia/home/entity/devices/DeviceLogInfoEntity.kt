package com.vallelia.home.entity.devices

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
* 设备日志信息
*/
data class DeviceLogInfoEntity(
    /**
     * 日志id
     */
    val id: Int = 0,
    /**
     * 设备id
     */
    val deviceId: Int = 0,
    /**
     * 日志类型： 1：关闭设备；2：开启设备；3：停止设备；4：暂停设备 5：取消暂停设备 6：调节喷雾浓度 7：重置剩余时间 8：重置药水剩余量 9：负离子净化器设置缓慢 10：负离子净化器设置中 11：负离子净化器设置快速 12：负离子净化器关闭PM2.5显示 13：负离子净化器开启PM2.5显示 14：推杆机推送AI平台成功
     */
    val logType: Int = 0,
    /**
     * 日志内容
     */
    val logContent: String? = null,
    /**
     * 设备状态
     */
    val status: Int = 0,
    /**
     * 操作人id
     */
    val creatorId: Int = 0,
    /**
     * 创建时间；格式：yyyy-MM-dd HH:mm:ss
     */
    val createTime: String,
    override var itemType: Int = 1,
) : MultiItemEntity
