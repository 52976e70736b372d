/*
 * Holds a user's reminder flags, language code and the dnd string, and lets Android pass them
 * between components by flattening them into a Parcel and rebuilding them through CREATOR.
 */
package com.vallelia.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserSettingEntity implements Parcelable {
    private int deviceUpgrade;//设备更新提醒
    private int deviceAlert;//设备预警提醒
    private int language;//语言
    private String dnd;//静默时间

    public int getDeviceAlert() {
        return deviceAlert;
    }

    public int getDeviceUpgrade() {
        return deviceUpgrade;
    }

    public String getDnd() {
        return dnd;
    }

    public int getLanguage() {
        return language;
    }

    public void setDeviceAlert(int deviceAlert) {
        this.deviceAlert = deviceAlert;
    }

    public void setDeviceUpgrade(int deviceUpgrade) {
        this.deviceUpgrade = deviceUpgrade;
    }

    public void setDnd(String dnd) {
        this.dnd = dnd;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.deviceUpgrade);
        dest.writeInt(this.deviceAlert);
        dest.writeInt(this.language);
        dest.writeString(this.dnd);
    }


    public UserSettingEntity() {
    }

    /**
     * Rebuilds an instance by reading the fields in the same order writeToParcel wrote them.
     */
    public UserSettingEntity(Parcel in) {
        this.deviceUpgrade = in.readInt();
        this.deviceAlert = in.readInt();
        this.language = in.readInt();
        this.dnd = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<UserSettingEntity> CREATOR = new Creator<UserSettingEntity>() {
        @Override
        public UserSettingEntity createFromParcel(Parcel source) {
            return new UserSettingEntity(source);
        }

        @Override
        public UserSettingEntity[] newArray(int size) {
            return new UserSettingEntity[size];
        }
    };
}
