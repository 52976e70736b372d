/*
 * A list item whose itemType selects the view layout in a multi-type adapter. spanSize, deviceType
 * and deviceIcon are carried along as plain values for display.
 */
package com.vallelia.home.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Only itemType is part of MultiItemEntity; the rest are plain fields.
 */
public class DeviceModelEntity implements MultiItemEntity {
    /**
     * Defaults to 0 until setItemType is called, so every unset item reports the same view type.
     */
    private int itemType;
    private int spanSize;
    private int deviceType;
    private String deviceIcon;
    public String getDeviceIcon() {
        return deviceIcon;
    }

    public int getDeviceType() {
        return deviceType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setDeviceIcon(String deviceIcon) {
        this.deviceIcon = deviceIcon;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }
}
