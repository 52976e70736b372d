/*
 * Carries a user's profile between Android components through Parcel: email, phone number, member
 * name and nickname, two photo paths, and a flag telling whether a login password is set.
 * writeToParcel sits at the end of the class, but it writes the photo paths first, then the names,
 * phone, email and finally the flag. The Parcel constructor reads in that same order, so both must
 * change together.
 */
package com.vallelia.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoEntity implements Parcelable {

    public static final Creator<UserInfoEntity> CREATOR = new Creator<UserInfoEntity>() {

        @Override
        public UserInfoEntity createFromParcel(Parcel source) {
            return new UserInfoEntity(source);
        }

        @Override
        public UserInfoEntity[] newArray(int size) {
            return new UserInfoEntity[size];
        }
    };

    private String email;
    /**
     * Sent through the parcel as an int, 1 for true and 0 for false.
     */
    private boolean hasLoginPassword;
    private String memberName;
    private String memberNickName;
    private String phoneNumber;
    private String photoAccessPath;
    private String photoRelativePath;

    /**
     * Leaves every string null and the flag false, for callers that fill the fields with setters.
     */
    public UserInfoEntity() {
    }

    /**
     * Reads in the order writeToParcel writes, which is not the field declaration order; keep both
     * in step when adding a field.
     */
    public UserInfoEntity(Parcel source) {
        photoAccessPath = source.readString();
        photoRelativePath = source.readString();
        memberName = source.readString();
        memberNickName = source.readString();
        phoneNumber = source.readString();
        email = source.readString();
        // Only exactly 1 reads as true; any other int, including a value picked up from a
        // mismatched order, reads as false.
        hasLoginPassword = source.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getEmail() {
        return email;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberNickName() {
        return memberNickName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhotoAccessPath() {
        return photoAccessPath;
    }

    public String getPhotoRelativePath() {
        return photoRelativePath;
    }

    /**
     * The is prefix added to the field name hasLoginPassword gives the doubled isHas form of this
     * getter.
     */
    public boolean isHasLoginPassword() {
        return hasLoginPassword;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHasLoginPassword(boolean hasLoginPassword) {
        this.hasLoginPassword = hasLoginPassword;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberNickName(String memberNickName) {
        this.memberNickName = memberNickName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhotoAccessPath(String photoAccessPath) {
        this.photoAccessPath = photoAccessPath;
    }

    public void setPhotoRelativePath(String photoRelativePath) {
        this.photoRelativePath = photoRelativePath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(photoAccessPath);
        dest.writeString(photoRelativePath);
        dest.writeString(memberName);
        dest.writeString(memberNickName);
        dest.writeString(phoneNumber);
        dest.writeString(email);
        // The flag goes last as an int, and the constructor compares it to 1.
        dest.writeInt(hasLoginPassword ? 1 : 0);
    }
}
