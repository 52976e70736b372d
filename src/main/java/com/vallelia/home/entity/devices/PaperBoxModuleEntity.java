/*
 * Carries a paper-box module's state across Android component or process boundaries by
 * implementing Parcelable. The fields hold one shared set of identity and location values plus two
 * parallel sets of per-unit values, the second marked by a 2 suffix: id, number, online, power,
 * remaining, fault and work status, version, last update time, remaining threshold and total use.
 * writeToParcel flattens the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The remaining members are plain getters and setters
 * with no checks.
 */
package com.vallelia.home.entity.devices;

import android.os.Parcel;
import android.os.Parcelable;

public class PaperBoxModuleEntity implements Parcelable {

    /**
     * Fields without a 2 suffix describe the first unit and also carry the shared data:
     * deviceTypeNo, deviceName, deviceIcon, category, space and room exist only once and apply to
     * the whole object.
     */
    private int deviceId; //设备id
    private String deviceNo; //设备编号
    private String deviceTypeNo; //设备类型
    private String deviceName; //设备名称
    private String deviceIcon; //设备图标
    private int deviceCategoryId; //设备分类id
    private String deviceCategoryName; //设备分类名称
    private int spaceId; //空间id
    private String spaceName; //空间名称
    private int roomId; //区域id
    private String roomName; //区域名称
    private int roomInnerId; //内部区域id
    private String roomInnerName; //内部区域名称
    private int onlineStatus; //在线状态
    private int powerStatus; //电源状态
    private int remainStatus; //余量状态
    private int faultStatus; //故障状态
    private int workStatus; //设备状态
    private String version; //版本
    private String lastUpdateTime; //最后心跳时间
    /**
     * Second-unit fields mirror the first set by name but are independent values; setting deviceId
     * leaves deviceId2 untouched, and vice versa.
     */
    private int deviceId2; //设备id
    private String deviceNo2; //设备编号
    private int onlineStatus2; //在线状态
    private int powerStatus2; //电源状态
    private int remainStatus2; //余量状态
    private int faultStatus2; //故障状态
    private int workStatus2; //设备状态
    private String version2; //版本
    private String lastUpdateTime2; //最后心跳时间
    /**
     * Both thresholds are stored and transported as given; nothing in this class compares them
     * with remainStatus or remainStatus2.
     */
    private int remainThreshold;//纸卷余量阈值
    private int remainThreshold2;//纸卷余量阈值
    private int totalUseRoll;//总使用量
    private int totalUseRoll2;//总使用量

    /**
     * Sole constructor, so new instances come from a Parcel. Reads must follow exactly the
     * sequence writeToParcel writes, because a Parcel carries no field names. For example, the
     * first readInt yields remainThreshold only because writeToParcel writes that field first.
     * Inserting, removing or swapping one read without the matching write shifts every later
     * value, and a String can then be read where an int was written.
     */
    public PaperBoxModuleEntity(Parcel in) {
        remainThreshold = in.readInt();//纸卷余量阈值
        deviceId2 = in.readInt(); //设备id
        deviceNo2 = in.readString(); //设备编号
        onlineStatus2 = in.readInt(); //在线状态
        powerStatus2 = in.readInt(); //电源状态
        remainStatus2 = in.readInt(); //余量状态
        faultStatus2 = in.readInt(); //故障状态
        workStatus2 = in.readInt(); //设备状态
        version2 = in.readString(); //版本
        lastUpdateTime2 = in.readString(); //最后心跳时间
        remainThreshold2 = in.readInt();//纸卷余量阈值
        // totalUseRoll is read after the second-unit block and before deviceId, matching its place
        // in writeToParcel rather than its declaration; declaration order plays no part in the
        // parcel layout.
        totalUseRoll = in.readInt();//总使用量
        totalUseRoll2 = in.readInt();//总使用量
        // From here the first-unit and shared fields follow their declaration order, ending with
        // lastUpdateTime, which writeToParcel also writes last.
        deviceId = in.readInt(); //设备id
        deviceNo = in.readString(); //设备编号
        deviceTypeNo = in.readString(); //设备类型
        deviceName = in.readString(); //设备名称
        deviceIcon = in.readString(); //设备图标
        deviceCategoryId = in.readInt(); //设备分类id
        deviceCategoryName = in.readString(); //设备分类名称
        spaceId = in.readInt(); //空间id
        spaceName = in.readString(); //空间名称
        roomId = in.readInt(); //区域id
        roomName = in.readString(); //区域名称
        roomInnerId = in.readInt(); //内部区域id
        roomInnerName = in.readString(); //内部区域名称
        onlineStatus = in.readInt(); //在线状态
        powerStatus = in.readInt(); //电源状态
        remainStatus = in.readInt(); //余量状态
        faultStatus = in.readInt(); //故障状态
        workStatus = in.readInt(); //设备状态
        version = in.readString(); //版本
        lastUpdateTime = in.readString(); //最后心跳时间
    }

    /**
     * Android looks up this public static field named CREATOR to unmarshal the class.
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * of nulls of the requested size.
     */
    public static final Parcelable.Creator<PaperBoxModuleEntity> CREATOR = new Parcelable.Creator<PaperBoxModuleEntity>() {
        public PaperBoxModuleEntity createFromParcel(Parcel in) {
            return new PaperBoxModuleEntity(in);
        }

        public PaperBoxModuleEntity[] newArray(int size) {
            return new PaperBoxModuleEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the flattened form holds no file descriptors, which matches the ints
        // and Strings written below.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes each of the 33 fields exactly once, in the order the constructor reads them.
        // writeString accepts null and readString returns it as null, so unset String fields
        // survive a round trip.
        dest.writeInt(remainThreshold);//纸卷余量阈值
        dest.writeInt(deviceId2); //设备id
        dest.writeString(deviceNo2); //设备编号
        dest.writeInt(onlineStatus2); //在线状态
        dest.writeInt(powerStatus2); //电源状态
        dest.writeInt(remainStatus2); //余量状态
        dest.writeInt(faultStatus2); //故障状态
        dest.writeInt(workStatus2); //设备状态
        dest.writeString(version2); //版本
        dest.writeString(lastUpdateTime2); //最后心跳时间
        dest.writeInt(remainThreshold2);//纸卷余量阈值
        dest.writeInt(totalUseRoll);//总使用量
        dest.writeInt(totalUseRoll2);//总使用量
        dest.writeInt(deviceId); //设备id
        dest.writeString(deviceNo); //设备编号
        dest.writeString(deviceTypeNo); //设备类型
        dest.writeString(deviceName); //设备名称
        dest.writeString(deviceIcon); //设备图标
        dest.writeInt(deviceCategoryId); //设备分类id
        dest.writeString(deviceCategoryName); //设备分类名称
        dest.writeInt(spaceId); //空间id
        dest.writeString(spaceName); //空间名称
        dest.writeInt(roomId); //区域id
        dest.writeString(roomName); //区域名称
        dest.writeInt(roomInnerId); //内部区域id
        dest.writeString(roomInnerName); //内部区域名称
        dest.writeInt(onlineStatus); //在线状态
        dest.writeInt(powerStatus); //电源状态
        dest.writeInt(remainStatus); //余量状态
        dest.writeInt(faultStatus); //故障状态
        dest.writeInt(workStatus); //设备状态
        dest.writeString(version); //版本
        dest.writeString(lastUpdateTime); //最后心跳时间

    }

    /**
     * Accessors from here are direct field reads and writes; calling a setter after writeToParcel
     * does not change data already written to a Parcel.
     */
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

    public int getDeviceId2() {
        return deviceId2;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getDeviceNo2() {
        return deviceNo2;
    }

    public String getDeviceTypeNo() {
        return deviceTypeNo;
    }

    public int getFaultStatus() {
        return faultStatus;
    }

    public int getFaultStatus2() {
        return faultStatus2;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getLastUpdateTime2() {
        return lastUpdateTime2;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public int getOnlineStatus2() {
        return onlineStatus2;
    }

    public int getPowerStatus() {
        return powerStatus;
    }

    public int getPowerStatus2() {
        return powerStatus2;
    }

    public int getRemainStatus() {
        return remainStatus;
    }

    public int getRemainStatus2() {
        return remainStatus2;
    }

    public int getRemainThreshold() {
        return remainThreshold;
    }

    public int getRemainThreshold2() {
        return remainThreshold2;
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

    public int getTotalUseRoll() {
        return totalUseRoll;
    }

    public int getTotalUseRoll2() {
        return totalUseRoll2;
    }

    public String getVersion() {
        return version;
    }

    public String getVersion2() {
        return version2;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public int getWorkStatus2() {
        return workStatus2;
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

    public void setDeviceId2(int deviceId2) {
        this.deviceId2 = deviceId2;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setDeviceNo2(String deviceNo2) {
        this.deviceNo2 = deviceNo2;
    }

    public void setDeviceTypeNo(String deviceTypeNo) {
        this.deviceTypeNo = deviceTypeNo;
    }

    public void setFaultStatus(int faultStatus) {
        this.faultStatus = faultStatus;
    }

    public void setFaultStatus2(int faultStatus2) {
        this.faultStatus2 = faultStatus2;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setLastUpdateTime2(String lastUpdateTime2) {
        this.lastUpdateTime2 = lastUpdateTime2;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setOnlineStatus2(int onlineStatus2) {
        this.onlineStatus2 = onlineStatus2;
    }

    public void setPowerStatus(int powerStatus) {
        this.powerStatus = powerStatus;
    }

    public void setPowerStatus2(int powerStatus2) {
        this.powerStatus2 = powerStatus2;
    }

    public void setRemainStatus(int remainStatus) {
        this.remainStatus = remainStatus;
    }

    public void setRemainStatus2(int remainStatus2) {
        this.remainStatus2 = remainStatus2;
    }

    public void setRemainThreshold(int remainThreshold) {
        this.remainThreshold = remainThreshold;
    }

    public void setRemainThreshold2(int remainThreshold2) {
        this.remainThreshold2 = remainThreshold2;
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

    public void setTotalUseRoll(int totalUseRoll) {
        this.totalUseRoll = totalUseRoll;
    }

    public void setTotalUseRoll2(int totalUseRoll2) {
        this.totalUseRoll2 = totalUseRoll2;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersion2(String version2) {
        this.version2 = version2;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    public void setWorkStatus2(int workStatus2) {
        this.workStatus2 = workStatus2;
    }
}
