/*
 * Represents one room both as an expandable node for the library's tree adapter and as a
 * Parcelable that can travel between Android components. The parcel form carries the ids, the
 * name, the list of InnerEntity items, the device count, the wallpaper key and chooseState,
 * written and read in the same fixed order. childNode is an in-memory list for the adapter only
 * and is not part of the parcel form.
 */
package com.vallelia.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;

public class RoomEntity extends BaseExpandNode implements Parcelable {

    /**
     * spaceId and roomId stay 0 when the no-argument constructor is used and no setter is called.
     */
    private int spaceId = 0;
    private int roomId = 0;
    private String roomName;
    private int deviceCount;
    private String wallPaper = "wallpaper0"; // 导入的默认壁纸，唯一标识
    /**
     * Starts at 1; the Parcel constructor overwrites it with the written value.
     */
    private int chooseState = 1;

    private List<InnerEntity> inners;

    /**
     * Returned by getChildNode for the expandable tree; null until setChildNode is called.
     */
    private List<BaseNode> childNode;

    public static final Creator<RoomEntity> CREATOR = new Creator<RoomEntity>() {

        @Override
        public RoomEntity createFromParcel(Parcel source) {
            return new RoomEntity(source);
        }

        @Override
        public RoomEntity[] newArray(int size) {
            return new RoomEntity[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The inners list sits between roomName and deviceCount; the Parcel constructor reads in
        // exactly this order, so reordering either side shifts every later field.
        dest.writeInt(spaceId);
        dest.writeInt(roomId);
        dest.writeString(roomName);
        dest.writeTypedList(inners);
        dest.writeInt(deviceCount);
        dest.writeString(wallPaper);
        dest.writeInt(chooseState);
    }

    public RoomEntity(Parcel source) {
        spaceId = source.readInt();
        roomId = source.readInt();
        roomName = source.readString();
        // Rebuilds each item through InnerEntity.CREATOR; a null list written by writeTypedList
        // comes back as null.
        inners = source.createTypedArrayList(InnerEntity.CREATOR);
        deviceCount = source.readInt();
        wallPaper = source.readString();
        chooseState =source.readInt();
    }

    /**
     * Keeps the field defaults: both ids 0, wallPaper "wallpaper0", chooseState 1, and null lists.
     */
    public RoomEntity() {

    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    public int getChooseState() {
        return chooseState;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public List<InnerEntity> getInners() {
        return inners;
    }

    public int getRoomId() {
        return roomId;
    }


    public String getRoomName() {
        return roomName;
    }


    public int getSpaceId() {
        return spaceId;
    }


    public String getWallPaper() {
        return wallPaper;
    }


    public void setChildNode(List<BaseNode> list) {
        this.childNode = list;
    }

    public void setChooseState(int chooseState) {
        this.chooseState = chooseState;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }


    public void setInners(List<InnerEntity> inners) {
        this.inners = inners;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setSpaceId(int spaceId) {
        this.spaceId = spaceId;
    }

    public void setWallPaper(String wallPaper) {
        this.wallPaper = wallPaper;
    }
}
