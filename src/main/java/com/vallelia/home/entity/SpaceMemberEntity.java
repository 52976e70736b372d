/*
 * Carries one member of a space between Android components through Parcel: names, photo path, join
 * time, account name and role. writeToParcel and the Parcel constructor handle the eight fields in
 * the same order, memberId first and roleName last. The no-argument constructor lets callers build
 * an empty instance and fill it with setters.
 */
package com.vallelia.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SpaceMemberEntity implements Parcelable {

    /**
     * Lets Parcel, Bundle and Intent extras rebuild single instances and typed arrays of them.
     */
    public static final Creator<SpaceMemberEntity> CREATOR
            = new Creator<SpaceMemberEntity>() {

        @Override
        public SpaceMemberEntity createFromParcel(Parcel source) {
            return new SpaceMemberEntity(source);
        }

        @Override
        public SpaceMemberEntity[] newArray(int size) {
            return new SpaceMemberEntity[size];
        }
    };

    private int memberId;
    private String memberName;
    private String memberNickName;
    private String photoAccessPath;
    /**
     * Kept as a String exactly as set; no date handling happens here.
     */
    private String joinTime;
    private String accountName;
    private int roleId;
    private String roleName;

    /**
     * All fields start at 0 or null.
     */
    public SpaceMemberEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order (memberId, memberName, memberNickName, photoAccessPath, joinTime,
        // accountName, roleId, roleName) must match the Parcel constructor field for field; an
        // insert on one side only would make every later read pick up the wrong value.
        dest.writeInt(memberId);
        dest.writeString(memberName);
        dest.writeString(memberNickName);
        dest.writeString(photoAccessPath);
        dest.writeString(joinTime);
        dest.writeString(accountName);
        dest.writeInt(roleId);
        dest.writeString(roleName);
    }

    /**
     * Mirror of writeToParcel; each string reads back as null where null was written.
     */
    public SpaceMemberEntity(Parcel source) {
        memberId = source.readInt();
        memberName = source.readString();
        memberNickName = source.readString();
        photoAccessPath = source.readString();
        joinTime = source.readString();
        accountName = source.readString();
        roleId = source.readInt();
        roleName = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberNickName() {
        return memberNickName;
    }

    public String getPhotoAccessPath() {
        return photoAccessPath;
    }

    public int getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberNickName(String memberNickName) {
        this.memberNickName = memberNickName;
    }

    public void setPhotoAccessPath(String photoAccessPath) {
        this.photoAccessPath = photoAccessPath;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
