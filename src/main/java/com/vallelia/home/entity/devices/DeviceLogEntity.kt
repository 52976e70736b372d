package com.vallelia.home.entity.devices

/**
* 设备日志分页信息
*/
data class DeviceLogEntity(
    /**
     * 页码
     */
    val pageIndex: Int,
    /**
     * 每页数量
     */
    val pageSize: Int,
    /**
     * 数据总数
     */
    val totalCount: Int,
    /**
     * 总页数
     */
    val totalPage: Int,
    /**
     * 数据
     */
    val data: List<DeviceLogInfoEntity>?
)
