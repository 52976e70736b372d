/*
 * Plain holder for one handled alarm message: which alarm it was, on which device and in which
 * space, and when it was handled. It has only private fields with matching getters and setters and
 * no logic, so each value is exactly what the last setter stored. Unset ints read as 0 and unset
 * strings as null.
 */
package com.vallelia.home.entity;

public class MessageReadEntity {

    private int alarmId;
    private String alarmName;
    private String deviceIcon;
    private int deviceId;
    private String deviceLocation;
    private String deviceName;
    private String deviceNo;
    /**
     * Stored as text exactly as set; nothing here parses it or checks its format.
     */
    private String handleTime;
    /**
     * Just an int with a getter and setter; no uniqueness or range is enforced here.
     */
    private int messageId;
    private int spaceId;

    public int getAlarmId() {
        return alarmId;
    }

    public String getAlarmName() {
        return alarmName;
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

    public String getHandleTime() {
        return handleTime;
    }

    public int getMessageId() {
        return messageId;
    }

    public int getSpaceId() {
        return spaceId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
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

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public void setSpaceId(int spaceId) {
        this.spaceId = spaceId;
    }
}
