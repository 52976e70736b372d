/*
 * Holds one device's notification data and the alarms raised on it, for a list adapter from the
 * BaseRecyclerViewAdapterHelper library that asks each item for its view type. The outer record
 * keeps the device identity, location, space and two time strings as plain fields, and the alarms
 * as a list of inner AlarmsEntity values. Only itemType reaches the adapter directly, through
 * getItemType. Neither class has logic beyond getters and setters, and neither is parcelable.
 */
package com.vallelia.home.entity;

import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Notification entry for one device, with the alarms raised on it. It reports its item type
 * through the MultiItemEntity interface.
 */
public class MessageNotifyEntity implements MultiItemEntity {

    /**
     * Non-static inner class, so each alarm instance keeps a reference to an enclosing
     * MessageNotifyEntity and, from Java code, can only be created through one.
     */
    public class AlarmsEntity {

        private int alarmId;
        private String alarmName;
        private String position;
        /**
         * Kept as a String exactly as set; nothing here parses it or applies a time zone.
         */
        private String createTime;
        private int messageId;

        public int getAlarmId() {
            return alarmId;
        }

        public String getAlarmName() {
            return alarmName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getMessageId() {
            return messageId;
        }

        public String getPosition() {
            return position;
        }

        public void setAlarmId(int alarmId) {
            this.alarmId = alarmId;
        }

        public void setAlarmName(String alarmName) {
            this.alarmName = alarmName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setMessageId(int messageId) {
            this.messageId = messageId;
        }

        public void setPosition(String position) {
            this.position = position;
        }
    }

    /**
     * Null until setAlarms is called, so callers should check it before iterating.
     */
    private List<MessageNotifyEntity.AlarmsEntity> alarms;
    private String createTime;
    private String deviceIcon;
    private int deviceId;
    private String deviceLocation;
    private String deviceName;
    private String deviceNo;
    private String modifyTime;
    private int spaceId;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Starts at 0, so every entry shares one view type until a caller sets another.
     */
    private int itemType = 0;

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<MessageNotifyEntity.AlarmsEntity> getAlarms() {
        return alarms;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeviceIcon() {
        return deviceIcon;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public String getDeviceLocation() {
        return deviceLocation;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public int getSpaceId() {
        return spaceId;
    }

    public void setAlarms(List<MessageNotifyEntity.AlarmsEntity> alarms) {
        this.alarms = alarms;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeviceIcon(String deviceIcon) {
        this.deviceIcon = deviceIcon;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceLocation(String deviceLocation) {
        this.deviceLocation = deviceLocation;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setSpaceId(int spaceId) {
        this.spaceId = spaceId;
    }
}
