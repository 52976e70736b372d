/*
 * Carries an account's membership record across Android components through Parcel: the account and
 * member ids and names, plus a list of roles that each belong to one space. Each of the two
 * Parcelable types writes its fields in a fixed order and reads them back in that same order in
 * its Parcel constructor. The outer record nests the role list with writeTypedList, so every role
 * is rebuilt through Roles.CREATOR. A field added on one side must be added at the same position
 * on the other, or every later read picks up the wrong value.
 */
package com.vallelia.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MemberEntity implements Parcelable {

    /**
     * One role held in one space; static, so it can be created and unparceled without an enclosing
     * MemberEntity.
     */
    public static class Roles implements Parcelable {

        private int roleId;
        private String roleName;
        private int spaceId;

        /**
         * The outer Parcel constructor passes this to createTypedArrayList to rebuild each role in
         * the list.
         */
        public static final Creator<MemberEntity.Roles> CREATOR = new Creator<MemberEntity.Roles>() {

            @Override
            public MemberEntity.Roles createFromParcel(Parcel source) {
                return new MemberEntity.Roles(source);
            }

            @Override
            public MemberEntity.Roles[] newArray(int size) {
                return new MemberEntity.Roles[size];
            }
        };

        /**
         * Reads roleId, spaceId, then roleName, matching writeToParcel; this is not the field
         * declaration order, and the parcel order is the one that counts.
         */
        public Roles(Parcel source) {
            roleId = source.readInt();
            spaceId = source.readInt();
            roleName = source.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Keep this order of roleId, spaceId, roleName in step with the Parcel constructor.
            dest.writeInt(roleId);
            dest.writeInt(spaceId);
            dest.writeString(roleName);
        }

        public int getRoleId() {
            return roleId;
        }

        public String getRoleName() {
            return roleName;
        }

        public int getSpaceId() {
            return spaceId;
        }

        public void setRoleId(int roleId) {
            this.roleId = roleId;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public void setSpaceId(int spaceId) {
            this.spaceId = spaceId;
        }
    }

    private int accountId;
    private String accountName;
    private int memberId;
    private String memberNickName;
    private List<MemberEntity.Roles> roles;

    public static final Creator<MemberEntity> CREATOR = new Creator<MemberEntity>() {

        @Override
        public MemberEntity createFromParcel(Parcel source) {
            return new MemberEntity(source);
        }

        @Override
        public MemberEntity[] newArray(int size) {
            return new MemberEntity[size];
        }
    };

    /**
     * Reads the account and member fields in the order writeToParcel writes them; the role list
     * comes last and reads back as null when a null list was written.
     */
    public MemberEntity(Parcel source) {
        accountId = source.readInt();
        accountName = source.readString();
        memberId = source.readInt();
        memberNickName = source.readString();
        roles = source.createTypedArrayList(MemberEntity.Roles.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(accountId);
        dest.writeString(accountName);
        dest.writeInt(memberId);
        dest.writeString(memberNickName);
        // Writes the role count, then each role through Roles.writeToParcel; a null list is
        // written as a marker that reads back as null, not as an empty list.
        dest.writeTypedList(roles);
    }

    public int getAccountId() {
        return accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getMemberNickName() {
        return memberNickName;
    }

    /**
     * Returns the held list itself, so changes made through it change this entity.
     */
    public List<MemberEntity.Roles> getRoles() {
        return roles;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setMemberNickName(String memberNickName) {
        this.memberNickName = memberNickName;
    }

    public void setRoles(List<MemberEntity.Roles> roles) {
        this.roles = roles;
    }
}
