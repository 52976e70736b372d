/*
 * Holds one device's reported state as a mutable bean: identity strings, location ids and names, a
 * set of integer status codes, usage counters and an optional nested RfidInfo. No method computes
 * or checks anything. Each getter returns the field as last set, and each setter overwrites it
 * without validation. Unset int fields read as 0 and unset String or RfidInfo fields read as null,
 * so a reader cannot tell a reported zero from a value that was never filled in.
 */
package com.vallelia.home.entity.devices;

/**
 * 感应纸巾盒
 */
public class InductionPaperBoxEntity {

    /**
     * deviceNo and deviceTypeNo are text while deviceId is an int; the class never links or
     * cross-checks these identifiers, so whoever fills the object must keep them consistent.
     */
    private String deviceNo;
    private String deviceTypeNo;
    private int deviceId;
    private String deviceName;
    private int deviceCategoryId;
    private String deviceCategoryName;
    /**
     * Location is stored as three id/name pairs (room, inner room, space); each id and its name
     * are set separately, and nothing keeps them in step.
     */
    private int roomId;
    private int roomInnerId;
    private String roomName;
    private String roomInnerName;
    private int spaceId;
    private String spaceName;
    private int gearLength;
    /**
     * The status fields from here to workStatus are raw integer codes passed through unchanged; no
     * constants or ranges are defined for them here, so their meaning lives in the code that reads
     * them.
     */
    private int powerStatus;
    private int faultStatus;
    private int paperStatus;
    private int remainStatus;
    /**
     * Sits beside remainStatus, but nothing here compares the two; any decision drawn from them is
     * made outside this class.
     */
    private int remainThreshold;
    private int cleanStatus;
    private int cleanTipStatus;
    private int cleanTipCount;
    private int onlineStatus;
    private int workStatus;
    private String version;
    /**
     * Kept as a string exactly as supplied, with no date parsing or format check, so any ordering
     * on it is textual unless the caller parses it.
     */
    private String lastUpdateTime;
    /**
     * Null until setRfidInfo is called, so callers of getRfidInfo must handle the absent case.
     */
    private RfidInfo rfidInfo;
    private int priority;
    private int todayUseCount;
    private int totalUseRoll;
    /**
     * Usage totals mix types: totalUseRoll and rollLength are ints while totalUseLength is a
     * String, so arithmetic across them needs the caller to parse totalUseLength first.
     */
    private String totalUseLength;
    private int rollLength;

    /**
     * Accessors below are plain field reads and writes with no side effects, so the object can be
     * filled in any order.
     */
    public int getCleanStatus() {
        return cleanStatus;
    }

    public int getCleanTipCount() {
        return cleanTipCount;
    }

    public int getCleanTipStatus() {
        return cleanTipStatus;
    }

    public int getDeviceCategoryId() {
        return deviceCategoryId;
    }

    public String getDeviceCategoryName() {
        return deviceCategoryName;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getDeviceTypeNo() {
        return deviceTypeNo;
    }

    public int getFaultStatus() {
        return faultStatus;
    }

    public int getGearLength() {
        return gearLength;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public int getPaperStatus() {
        return paperStatus;
    }

    public int getPowerStatus() {
        return powerStatus;
    }

    public int getPriority() {
        return priority;
    }

    public int getRemainStatus() {
        return remainStatus;
    }

    public int getRemainThreshold() {
        return remainThreshold;
    }

    public RfidInfo getRfidInfo() {
        return rfidInfo;
    }

    public int getRollLength() {
        return rollLength;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getRoomInnerId() {
        return roomInnerId;
    }

    public String getRoomInnerName() {
        return roomInnerName;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getSpaceId() {
        return spaceId;
    }

    public String getSpaceName() {
        return spaceName;
    }

    public int getTodayUseCount() {
        return todayUseCount;
    }

    public String getTotalUseLength() {
        return totalUseLength;
    }

    public int getTotalUseRoll() {
        return totalUseRoll;
    }

    public String getVersion() {
        return version;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public void setCleanStatus(int cleanStatus) {
        this.cleanStatus = cleanStatus;
    }

    public void setCleanTipCount(int cleanTipCount) {
        this.cleanTipCount = cleanTipCount;
    }

    public void setCleanTipStatus(int cleanTipStatus) {
        this.cleanTipStatus = cleanTipStatus;
    }

    public void setDeviceCategoryId(int deviceCategoryId) {
        this.deviceCategoryId = deviceCategoryId;
    }

    public void setDeviceCategoryName(String deviceCategoryName) {
        this.deviceCategoryName = deviceCategoryName;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setDeviceTypeNo(String deviceTypeNo) {
        this.deviceTypeNo = deviceTypeNo;
    }

    public void setFaultStatus(int faultStatus) {
        this.faultStatus = faultStatus;
    }

    public void setGearLength(int gearLength) {
        this.gearLength = gearLength;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setPaperStatus(int paperStatus) {
        this.paperStatus = paperStatus;
    }

    public void setPowerStatus(int powerStatus) {
        this.powerStatus = powerStatus;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setRemainStatus(int remainStatus) {
        this.remainStatus = remainStatus;
    }

    public void setRemainThreshold(int remainThreshold) {
        this.remainThreshold = remainThreshold;
    }

    public void setRfidInfo(RfidInfo rfidInfo) {
        this.rfidInfo = rfidInfo;
    }

    public void setRollLength(int rollLength) {
        this.rollLength = rollLength;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomInnerId(int roomInnerId) {
        this.roomInnerId = roomInnerId;
    }

    public void setRoomInnerName(String roomInnerName) {
        this.roomInnerName = roomInnerName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setSpaceId(int spaceId) {
        this.spaceId = spaceId;
    }

    public void setSpaceName(String spaceName) {
        this.spaceName = spaceName;
    }

    public void setTodayUseCount(int todayUseCount) {
        this.todayUseCount = todayUseCount;
    }

    public void setTotalUseLength(String totalUseLength) {
        this.totalUseLength = totalUseLength;
    }

    public void setTotalUseRoll(int totalUseRoll) {
        this.totalUseRoll = totalUseRoll;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    /**
     * Declared as a non-static inner class, so each RfidInfo keeps a reference to an enclosing
     * InductionPaperBoxEntity and, outside this class, is created through an existing instance as
     * outer.new RfidInfo().
     */
    public class RfidInfo {

        private String rfid;
        private int status;
        private int useCount;
        /**
         * Text like totalUseLength in the outer class, while useCount is an int; no conversion
         * between them happens here.
         */
        private String useLength;

        public String getRfid() {
            return rfid;
        }

        public int getStatus() {
            return status;
        }

        public int getUseCount() {
            return useCount;
        }

        public String getUseLength() {
            return useLength;
        }

        public void setRfid(String rfid) {
            this.rfid = rfid;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUseCount(int useCount) {
            this.useCount = useCount;
        }

        public void setUseLength(String useLength) {
            this.useLength = useLength;
        }
    }
}
