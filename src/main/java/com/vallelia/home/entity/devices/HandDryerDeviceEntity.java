/*
 * Carries the full state of one device: water, filter and temperature readings, drying and wind
 * settings, sterilize and ambient light options, usage counters, and identity, location and status
 * codes like those in DeviceEntity. Values are plain ints and Strings stored as given, and no
 * setter checks a range, so codes outside the sets in the field comments pass through unchanged.
 * It moves between Android components as a Parcel: writeToParcel and the Parcel constructor handle
 * all 34 fields in declaration order, and CREATOR connects them. Every getter returns a stored
 * field; nothing is derived.
 */
package com.vallelia.home.entity.devices;

import android.os.Parcel;
import android.os.Parcelable;

public class HandDryerDeviceEntity implements Parcelable {

    private int waterStatus;//缺水状态（0-缺 1-正常）
    private int filterStatus;//滤芯状态（0-缺 1-正常）
    private int tem;//环境温度
    private int dryMode;//干燥模式（0:自动，1:干发，2:速干，3:软风）
    private int windSpeed;//风速（1:1档，2:2档，3:3档）
    private int autoSterilize;//自动杀菌(0-关，1-开)
    private String lastSterilizeTime;//最近一次杀菌时间（yyyyMMddHHmmss）
    private int lightStatus;//氛围灯开关(0-关，1-开)
    private int lightColor;//氛围灯色彩
    private int fullColor;//全彩
    /**
     * Held as text rather than an int; nothing in this class parses or checks it.
     */
    private String lightColor_RGB;//全彩状态下的颜色值RGB
    private int lightEffect;//灯效
    private int todayUseCount;//今日使用次数
    /**
     * Kept as a String, so a caller doing arithmetic on the seconds must parse it first; it
     * travels through writeString and may be null.
     */
    private String totalUseTime;//总开工运行时长（单位：秒）
    private int deviceId;//设备id
    private String deviceNo;//硬件mac
    private String deviceTypeNo;//设备类型编号
    private String deviceName;//设备名称
    private String deviceIcon;//设备图标
    private int deviceCategoryId;//设备品类ID
    private String deviceCategoryName;//设备品类名称
    private int spaceId;//场所id
    private String spaceName;//场所名称
    private int roomId;//楼层id
    private String roomName;//楼层名称
    private int roomInnerId;//区域id
    private String roomInnerName;//区域名称
    private int onlineStatus;//设备状态（0-离线，1-在线）
    private int powerStatus;//电池状态（0-缺，1-正常）
    private int remainStatus;//余量状态（0-缺，1-正常）
    private int faultStatus;//故障状态
    private int workStatus;//工作状态（0-关闭，1-开启，2-运行）
    private String version;//版本号（设备版本号）
    private String lastUpdateTime;//最近更新时间

    public int getAutoSterilize() {
        return autoSterilize;
    }

    public int getDeviceCategoryId() {
        return deviceCategoryId;
    }

    public String getDeviceCategoryName() {
        return deviceCategoryName;
    }

    public String getDeviceIcon() {
        return deviceIcon;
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

    public int getDryMode() {
        return dryMode;
    }

    public int getFaultStatus() {
        return faultStatus;
    }

    public int getFilterStatus() {
        return filterStatus;
    }

    public int getFullColor() {
        return fullColor;
    }

    public String getLastSterilizeTime() {
        return lastSterilizeTime;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public int getLightColor() {
        return lightColor;
    }

    public String getLightColor_RGB() {
        return lightColor_RGB;
    }

    public int getLightEffect() {
        return lightEffect;
    }

    public int getLightStatus() {
        return lightStatus;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public int getPowerStatus() {
        return powerStatus;
    }

    public int getRemainStatus() {
        return remainStatus;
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

    public int getTem() {
        return tem;
    }

    public int getTodayUseCount() {
        return todayUseCount;
    }

    /**
     * Returns the seconds as text, possibly null.
     */
    public String getTotalUseTime() {
        return totalUseTime;
    }

    public String getVersion() {
        return version;
    }

    public int getWaterStatus() {
        return waterStatus;
    }

    public int getWindSpeed() {
        return windSpeed;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public void setAutoSterilize(int autoSterilize) {
        this.autoSterilize = autoSterilize;
    }

    public void setDeviceCategoryId(int deviceCategoryId) {
        this.deviceCategoryId = deviceCategoryId;
    }

    public void setDeviceCategoryName(String deviceCategoryName) {
        this.deviceCategoryName = deviceCategoryName;
    }

    public void setDeviceIcon(String deviceIcon) {
        this.deviceIcon = deviceIcon;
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

    /**
     * Stores the code unchecked; a value outside 0 to 3 is kept and parceled as it is.
     */
    public void setDryMode(int dryMode) {
        this.dryMode = dryMode;
    }

    public void setFaultStatus(int faultStatus) {
        this.faultStatus = faultStatus;
    }

    public void setFilterStatus(int filterStatus) {
        this.filterStatus = filterStatus;
    }

    public void setFullColor(int fullColor) {
        this.fullColor = fullColor;
    }

    public void setLastSterilizeTime(String lastSterilizeTime) {
        this.lastSterilizeTime = lastSterilizeTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLightColor(int lightColor) {
        this.lightColor = lightColor;
    }

    public void setLightColor_RGB(String lightColor_RGB) {
        this.lightColor_RGB = lightColor_RGB;
    }

    public void setLightEffect(int lightEffect) {
        this.lightEffect = lightEffect;
    }

    public void setLightStatus(int lightStatus) {
        this.lightStatus = lightStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setPowerStatus(int powerStatus) {
        this.powerStatus = powerStatus;
    }

    public void setRemainStatus(int remainStatus) {
        this.remainStatus = remainStatus;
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

    public void setTem(int tem) {
        this.tem = tem;
    }

    /**
     * Stored as given; being an int it is parceled with writeInt, unlike the String totalUseTime.
     */
    public void setTodayUseCount(int todayUseCount) {
        this.todayUseCount = todayUseCount;
    }

    public void setTotalUseTime(String totalUseTime) {
        this.totalUseTime = totalUseTime;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWaterStatus(int waterStatus) {
        this.waterStatus = waterStatus;
    }

    /**
     * No check against the 1 to 3 range; 0, the default for a new int field, lies outside it.
     */
    public void setWindSpeed(int windSpeed) {
        this.windSpeed = windSpeed;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 34 fields in declaration order, ints with writeInt and Strings with writeString,
     * which also carries null; the Parcel constructor must mirror this sequence exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The device-specific readings and settings go first, before the identity block that
        // starts at deviceId.
        dest.writeInt(this.waterStatus);
        dest.writeInt(this.filterStatus);
        dest.writeInt(this.tem);
        dest.writeInt(this.dryMode);
        dest.writeInt(this.windSpeed);
        dest.writeInt(this.autoSterilize);
        // Strings such as lastSterilizeTime are written as text, with no parsing or validation of
        // their format.
        dest.writeString(this.lastSterilizeTime);
        dest.writeInt(this.lightStatus);
        dest.writeInt(this.lightColor);
        dest.writeInt(this.fullColor);
        dest.writeString(this.lightColor_RGB);
        dest.writeInt(this.lightEffect);
        dest.writeInt(this.todayUseCount);
        dest.writeString(this.totalUseTime);
        // Identity and location block; here deviceIcon comes right after deviceName and the layout
        // opens with waterStatus, so a Parcel written by DeviceEntity cannot be read by this class
        // or the reverse.
        dest.writeInt(this.deviceId);
        dest.writeString(this.deviceNo);
        dest.writeString(this.deviceTypeNo);
        dest.writeString(this.deviceName);
        dest.writeString(this.deviceIcon);
        dest.writeInt(this.deviceCategoryId);
        dest.writeString(this.deviceCategoryName);
        dest.writeInt(this.spaceId);
        dest.writeString(this.spaceName);
        dest.writeInt(this.roomId);
        dest.writeString(this.roomName);
        dest.writeInt(this.roomInnerId);
        dest.writeString(this.roomInnerName);
        // Status codes follow, with no suffix-2 counterparts; workStatus sits between faultStatus
        // and version.
        dest.writeInt(this.onlineStatus);
        dest.writeInt(this.powerStatus);
        dest.writeInt(this.remainStatus);
        dest.writeInt(this.faultStatus);
        dest.writeInt(this.workStatus);
        // version and lastUpdateTime close the layout; a field appended after them must also be
        // read last in the constructor.
        dest.writeString(this.version);
        dest.writeString(this.lastUpdateTime);
    }

    /**
     * Reads the 34 values back in writeToParcel's order; swapping two lines or changing a readInt
     * to readString misaligns everything after it.
     */
    public HandDryerDeviceEntity(Parcel in) {
        this.waterStatus = in.readInt();
        this.filterStatus = in.readInt();
        this.tem = in.readInt();
        this.dryMode = in.readInt();
        this.windSpeed = in.readInt();
        this.autoSterilize = in.readInt();
        // readString returns null when null was written, so lastSterilizeTime can come back null.
        this.lastSterilizeTime = in.readString();
        this.lightStatus = in.readInt();
        this.lightColor = in.readInt();
        this.fullColor = in.readInt();
        this.lightColor_RGB = in.readString();
        this.lightEffect = in.readInt();
        this.todayUseCount = in.readInt();
        this.totalUseTime = in.readString();
        // The identity block begins here, matching the write of deviceId.
        this.deviceId = in.readInt();
        this.deviceNo = in.readString();
        this.deviceTypeNo = in.readString();
        this.deviceName = in.readString();
        this.deviceIcon = in.readString();
        this.deviceCategoryId = in.readInt();
        this.deviceCategoryName = in.readString();
        this.spaceId = in.readInt();
        this.spaceName = in.readString();
        this.roomId = in.readInt();
        this.roomName = in.readString();
        this.roomInnerId = in.readInt();
        this.roomInnerName = in.readString();
        this.onlineStatus = in.readInt();
        this.powerStatus = in.readInt();
        this.remainStatus = in.readInt();
        this.faultStatus = in.readInt();
        this.workStatus = in.readInt();
        this.version = in.readString();
        this.lastUpdateTime = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild an entity through the Parcel constructor; newArray
     * returns an array of nulls for typed-array reads.
     */
    public static final Creator<HandDryerDeviceEntity> CREATOR = new Creator<HandDryerDeviceEntity>() {
        @Override
        public HandDryerDeviceEntity createFromParcel(Parcel source) {
            return new HandDryerDeviceEntity(source);
        }

        @Override
        public HandDryerDeviceEntity[] newArray(int size) {
            return new HandDryerDeviceEntity[size];
        }
    };
}
