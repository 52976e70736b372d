/*
 * Describes one device row: identity, category, location ids and names, status codes, and a second
 * set of status fields with suffix 2 that only matters when linkId is positive. getAbnormalSize
 * derives a count of abnormal conditions from these codes, merging each pair of statuses into one
 * condition when linkId is positive. The object travels between Android components as a Parcel,
 * where writeToParcel and the Parcel constructor must agree field by field; itemType and
 * abnormalSize are not parceled. itemType also serves the adapter library's multi-type list, which
 * reads getItemType to pick a row layout.
 */
package com.vallelia.home.entity.devices;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DeviceEntity implements Parcelable, MultiItemEntity {
    private int deviceId;//设备id
    private String deviceNo;//设备编号
    private String deviceTypeNo;//设备类型编号（rfid使用）
    private String deviceName;//设备名称
    private int deviceCategoryId;//设备品类id
    private String deviceCategoryName;//设备品类名称
    private int spaceId;//场所id
    private String spaceName;//场所名称
    private int roomId;//楼层id
    private String roomName;//楼层名称
    private int roomInnerId;//区域id
    private String roomInnerName;//区域名称
    private int onlineStatus;//在线状态 0：离线 1：在线
    private int powerStatus;//供电状态 0：断电 1：通电
    private int remainStatus;//余量状态 0：补充 1：充足
    private int faultStatus;//故障状态
    private int paperStatus;//纸量状态
    private String deviceIcon;//设备图标
    private boolean useRfid;//是否使用标签写入

    private String deviceNo2;//僵尸数据标识
    /**
     * Any value above 0 makes getAbnormalSize combine each status with its suffix-2 counterpart; 0
     * or a negative value uses only the first set.
     */
    private int linkId;//联动关系Id
    private int onlineStatus2;//在线状态 0：离线 1：在线
    private int powerStatus2;//供电状态 0：断电 1：通电
    private int remainStatus2;//余量状态 0：补充 1：充足
    private int faultStatus2;//故障状态
    private int paperStatus2;//纸量状态

    private int waterStatus;//缺水状态
    private int filterStatus;//滤芯状态

    /**
     * Defaults to 0 and is not written to the Parcel, so a type chosen with setItemType is lost on
     * a copy rebuilt from a Parcel.
     */
    private int itemType = 0;//列表条目类型
    /**
     * Recomputed from scratch on each getAbnormalSize call, so the stored value only reflects the
     * latest call; it is not parceled.
     */
    private int abnormalSize;//设备异常状态的个数

    /**
     * Counts abnormal conditions: power and remain count when 0, fault, paper, water and filter
     * count when nonzero, so the result is between 0 and 6; onlineStatus plays no part. A
     * default-constructed entity, with every int 0, returns 2 (power and remain).
     */
    public int getAbnormalSize() {
        // Reset first so repeated calls do not accumulate.
        abnormalSize = 0;
        // For a linked pair each condition counts once if either unit shows it, not once per unit.
        // Example: linkId 5, powerStatus 1, powerStatus2 0, faultStatus 2, faultStatus2 3, both
        // remain 1, both paper 0, water and filter 0 gives power +1 and fault +1, total 2.
        if (linkId > 0) {
            if (powerStatus == 0 || powerStatus2 == 0) {
                abnormalSize += 1;
            }
            if (remainStatus == 0 || remainStatus2 == 0) {
                abnormalSize += 1;
            }
            if (faultStatus != 0 || faultStatus2 != 0) {
                abnormalSize += 1;
            }
            if (paperStatus != 0 || paperStatus2 != 0) {
                abnormalSize += 1;
            }
        } else {
            // Unlinked case: suffix-2 fields are ignored even if set, so the same example with
            // linkId 0 gives only fault +1, total 1.
            if (powerStatus == 0) {
                abnormalSize += 1;
            }
            if (remainStatus == 0) {
                abnormalSize += 1;
            }
            if (faultStatus != 0) {
                abnormalSize += 1;
            }
            if (paperStatus != 0) {
                abnormalSize += 1;
            }
        }
        // Water and filter have no suffix-2 counterpart and are counted after either branch.
        if (waterStatus != 0) {
            abnormalSize += 1;
        }
        if (filterStatus != 0) {
            abnormalSize += 1;
        }
        return abnormalSize;
    }

    /**
     * pm2.5空气集成 屏
     */
    public static final int DEVICE_CATEGORY_ID_PD016 = 403;
    /**
     * pm2.5空气集成 屏二合一
     */
    public static final int DEVICE_CATEGORY_ID_PDG16 = 405;
    /**
     * 空气怪兽二代
     */
    public static final int DEVICE_CATEGORY_ID_PDR16 = 404;
    /**
     * 360M905
     */
    public static final int DEVICE_CATEGORY_ID_MD001 = 302;
    /**
     * 360A503
     */
    public static final int DEVICE_CATEGORY_ID_MD002 = 303;
    /**
     * 智能垃圾桶
     */
    public static final int DEVICE_CATEGORY_ID_SD01 = 510;
    /**
     * 自动感应人体红外
     */
    public static final int DEVICE_CATEGORY_ID_SD055 = 501;
    /**
     * 自动感应智能皂液器
     */
    public static final int DEVICE_CATEGORY_ID_SD056 = 504;
    /**
     * 智能摄像头 090pro
     */
    public static final int DEVICE_CATEGORY_ID_ZM090 = 1202;
    /**
     * 智能摄像头 090
     */
    public static final int DEVICE_CATEGORY_ID_AD090 = 1201;
    /**
     * PM2.5智能空气监测仪
     */
    public static final int DEVICE_CATEGORY_ID_ZM063 = 406;

    /**
     * 广告电梯媒体 HD185
     */
    public static final int DEVICE_CATEGORY_ID_HD185 = 1501;


    /**
     * Leaves every int 0, every String null and useRfid false.
     */
    public DeviceEntity() {
    }

    /**
     * Required by MultiItemEntity; the list adapter reads this value to choose the row view type.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Not parceled, so the value must be set again on any copy rebuilt from a Parcel.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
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

    public int getFilterStatus() {
        return filterStatus;
    }

    public int getWaterStatus() {
        return waterStatus;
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

    public int getLinkId() {
        return linkId;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public int getOnlineStatus2() {
        return onlineStatus2;
    }

    public int getPaperStatus() {
        return paperStatus;
    }

    public int getPaperStatus2() {
        return paperStatus2;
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

    public boolean isUseRfid() {
        return useRfid;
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

    public void setFilterStatus(int filterStatus) {
        this.filterStatus = filterStatus;
    }

    public void setWaterStatus(int waterStatus) {
        this.waterStatus = waterStatus;
    }

    /**
     * Changing this switches getAbnormalSize between the linked and the single-unit rules.
     */
    public void setLinkId(int linkId) {
        this.linkId = linkId;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setOnlineStatus2(int onlineStatus2) {
        this.onlineStatus2 = onlineStatus2;
    }

    public void setPaperStatus(int paperStatus) {
        this.paperStatus = paperStatus;
    }

    public void setPaperStatus2(int paperStatus2) {
        this.paperStatus2 = paperStatus2;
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

    public void setUseRfid(boolean useRfid) {
        this.useRfid = useRfid;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 28 values and leaves out itemType and abnormalSize. The order differs from
     * declaration order (deviceNo2 before useRfid, linkId after it), so any edit here must be
     * matched line for line in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.deviceId);
        dest.writeString(this.deviceNo);
        dest.writeString(this.deviceTypeNo);
        dest.writeString(this.deviceName);
        dest.writeInt(this.deviceCategoryId);
        dest.writeString(this.deviceCategoryName);
        dest.writeInt(this.spaceId);
        dest.writeString(this.spaceName);
        dest.writeInt(this.roomId);
        dest.writeString(this.roomName);
        dest.writeInt(this.roomInnerId);
        dest.writeString(this.roomInnerName);
        dest.writeInt(this.onlineStatus);
        dest.writeInt(this.powerStatus);
        dest.writeInt(this.remainStatus);
        dest.writeInt(this.faultStatus);
        dest.writeInt(this.paperStatus);
        dest.writeString(this.deviceIcon);
        dest.writeString(this.deviceNo2);
        // useRfid is encoded as the int 1 or 0; the constructor treats only 1 as true.
        dest.writeInt(this.useRfid ? 1 : 0);
        dest.writeInt(this.linkId);
        dest.writeInt(this.onlineStatus2);
        dest.writeInt(this.powerStatus2);
        dest.writeInt(this.remainStatus2);
        dest.writeInt(this.faultStatus2);
        dest.writeInt(this.paperStatus2);
        // Water and filter are written last; a new field must be added at the same position here
        // and in the constructor.
        dest.writeInt(this.waterStatus);
        dest.writeInt(this.filterStatus);
    }

    /**
     * Reads the 28 values in writeToParcel's order; a mismatch in order or type shifts every later
     * read.
     */
    public DeviceEntity(Parcel in) {
        // itemType is not in the Parcel, so a rebuilt entity always starts as list type 0.
        this.itemType = 0;
        this.deviceId = in.readInt();
        this.deviceNo = in.readString();
        this.deviceTypeNo = in.readString();
        this.deviceName = in.readString();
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
        this.paperStatus = in.readInt();
        this.deviceIcon = in.readString();
        this.deviceNo2 = in.readString();
        // Matches the 1 or 0 encoding from writeToParcel.
        this.useRfid = in.readInt() == 1;
        this.linkId = in.readInt();
        this.onlineStatus2 = in.readInt();
        this.powerStatus2 = in.readInt();
        this.remainStatus2 = in.readInt();
        this.faultStatus2 = in.readInt();
        this.paperStatus2 = in.readInt();
        this.waterStatus = in.readInt();
        this.filterStatus = in.readInt();
    }

    /**
     * Android calls createFromParcel to rebuild an entity; newArray returns an array of nulls for
     * typed-array reads.
     */
    public static final Creator<DeviceEntity> CREATOR = new Creator<DeviceEntity>() {
        @Override
        public DeviceEntity createFromParcel(Parcel source) {
            return new DeviceEntity(source);
        }

        @Override
        public DeviceEntity[] newArray(int size) {
            return new DeviceEntity[size];
        }
    };
}
