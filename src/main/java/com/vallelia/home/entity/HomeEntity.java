/*
 * Describes one home: its id, name, coordinates, address, rooms, members, a role id and a
 * wallpaper name. It is Parcelable, so it can be passed between Android components. writeToParcel
 * and the Parcel constructor handle the eight fields in the same order. The room and member lists
 * are written as typed lists and rebuilt through RoomEntity.CREATOR and MemberEntity.CREATOR.
 */
package com.vallelia.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomeEntity implements Parcelable {
    /**
     * Stays 0 on an instance from the no-argument constructor until an id is assigned.
     */
    private int spaceId = 0;//家庭id
    private String spaceName; // 家庭名称
    private String lngLat; // 家庭经纬度
    private String address; // 家庭地址
    private List<RoomEntity> rooms; // 房间信息
    /**
     * Defaults to 1, and wallPaper defaults to wallpaper0, on a fresh instance; an instance built
     * from a Parcel takes whatever was written instead.
     */
    private int roleId =1; //权限
    private String wallPaper = "wallpaper0";// 默认墙纸
    private List<MemberEntity> members; //用户列表

    public HomeEntity() {
    }

    public HomeEntity(Parcel in) {
        spaceId = in.readInt();
        spaceName = in.readString();
        lngLat = in.readString();
        address = in.readString();
        // createTypedArrayList needs the element type's CREATOR, and a null list written by
        // writeTypedList reads back as null.
        rooms = in.createTypedArrayList(RoomEntity.CREATOR);
        roleId = in.readInt();
        wallPaper = in.readString();
        members = in.createTypedArrayList(MemberEntity.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly, because a Parcel is read by
        // position; adding a field in only one place shifts every later value.
        dest.writeInt(spaceId);
        dest.writeString(spaceName);
        dest.writeString(lngLat);
        dest.writeString(address);
        dest.writeTypedList(rooms);
        dest.writeInt(roleId);
        dest.writeString(wallPaper);
        dest.writeTypedList(members);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild HomeEntity objects and arrays from a Parcel, delegating to the Parcel
     * constructor.
     */
    public static final Creator<HomeEntity> CREATOR = new Creator<HomeEntity>() {
        @Override
        public HomeEntity createFromParcel(Parcel in) {
            return new HomeEntity(in);
        }

        @Override
        public HomeEntity[] newArray(int size) {
            return new HomeEntity[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public String getLngLat() {
        return lngLat;
    }

    public List<MemberEntity> getMembers() {
        return members;
    }

    public int getRoleId() {
        return roleId;
    }

    public List<RoomEntity> getRooms() {
        return rooms;
    }

    public int getSpaceId() {
        return spaceId;
    }

    public String getSpaceName() {
        return spaceName;
    }

    public String getWallPaper() {
        return wallPaper;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLngLat(String lngLat) {
        this.lngLat = lngLat;
    }

    public void setMembers(List<MemberEntity> members) {
        this.members = members;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public void setRooms(List<RoomEntity> rooms) {
        this.rooms = rooms;
    }

    public void setSpaceId(int spaceId) {
        this.spaceId = spaceId;
    }

    public void setSpaceName(String spaceName) {
        this.spaceName = spaceName;
    }

    public void setWallPaper(String wallPaper) {
        this.wallPaper = wallPaper;
    }

}
