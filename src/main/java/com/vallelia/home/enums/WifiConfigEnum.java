/*
 * Wi-Fi setup flows for a first or a second device, each carried as an integer code from 0 to 6.
 * ConnectSuccessActivity reads such a code from its launch extras and compares it with these
 * values to decide which fields to read, which views to show and how to build its request.
 */
package com.vallelia.home.enums;

/**
 * Describe : wifi 相关
 */
public enum WifiConfigEnum {

    /**
     * 连接设置
     */
    CONNECT(0),
    /**
     * 重连设置
     */
    RECONNECT(1),

    /**
     * 第二个设备重连设置
     */
    SECOND_DEVICE(2),

    /**
     * 第二个设备连接设置
     */
    ADD_SECOND_DEVICE(3),

    /**
     * 第二个设备重新连接
     */
    RECONNECT_SECOND_DEVICE(4),

    /**
     * 扫描确定设备连接
     */
    SCAN_ADD_DEVICE(5),
    /**
     * 扫描确定第二设备连接
     */
    SCAN_ADD_SECOND_DEVICE(6),
    ;
    private final int wifiConfigType;
    WifiConfigEnum(int wifiConfigType) {
        this.wifiConfigType = wifiConfigType;
    }

    public int getWifiConfigType() {
        return wifiConfigType;
    }
}
