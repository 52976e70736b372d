/*
 * Records where a device sits: its device number together with its space, room and in-room
 * position ids, plus its own record id. All are plain fields with getters and setters. The int ids
 * default to 0 and deviceNo to null until set.
 */
package com.vallelia.home.entity;

public class DevicePositionEntity {
    private String deviceNo;
    private int id;
    private int roomId;
    private int roomInnerId;
    private int spaceId;

    public String getDeviceNo() {
        return deviceNo;
    }

    public int getId() {
        return id;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getRoomInnerId() {
        return roomInnerId;
    }

    public int getSpaceId() {
        return spaceId;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomInnerId(int roomInnerId) {
        this.roomInnerId = roomInnerId;
    }

    public void setSpaceId(int spaceId) {
        this.spaceId = spaceId;
    }
}
