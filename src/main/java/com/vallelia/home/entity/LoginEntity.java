/*
 * Result of a login: a token string and the member's info. It is Parcelable: writeToParcel writes
 * the token and then the member as a nested Parcelable, and the Parcel constructor reads them back
 * in that order.
 */
package com.vallelia.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginEntity implements Parcelable {
    private String token;
    private MemberEntity memberInfo;

    public LoginEntity(Parcel in) {
        token = in.readString();
        // Reading the nested member needs MemberEntity's class loader so its CREATOR can be found;
        // a null member written earlier reads back as null.
        memberInfo = in.readParcelable(MemberEntity.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeParcelable(memberInfo, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LoginEntity> CREATOR = new Creator<LoginEntity>() {
        @Override
        public LoginEntity createFromParcel(Parcel in) {
            return new LoginEntity(in);
        }

        @Override
        public LoginEntity[] newArray(int size) {
            return new LoginEntity[size];
        }
    };

    public MemberEntity getMemberInfo() {
        return memberInfo;
    }

    public String getToken() {
        return token;
    }

    public void setMemberInfo(MemberEntity memberInfo) {
        this.memberInfo = memberInfo;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
