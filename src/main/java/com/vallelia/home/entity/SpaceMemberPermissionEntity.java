/*
 * Describes which rooms of a space one member may use, and passes that between Android components
 * through Parcel. The outer record holds the space and member ids, an isRangeRoom flag and a list
 * of per-room grants. Each grant is a RoomPermissionEntity whose own CREATOR the outer constructor
 * uses to rebuild the list. Booleans go into the parcel as a single byte, 1 for true and 0 for
 * false, and any nonzero byte reads back as true.
 */
package com.vallelia.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SpaceMemberPermissionEntity implements Parcelable {

    /**
     * Static nested class, so grants can be created and unparceled without an outer instance.
     */
    public static class RoomPermissionEntity implements Parcelable {

        public static final Creator<RoomPermissionEntity> CREATOR
                = new Creator<RoomPermissionEntity>() {

            @Override
            public RoomPermissionEntity createFromParcel(Parcel source) {
                return new RoomPermissionEntity(source);
            }

            @Override
            public RoomPermissionEntity[] newArray(int size) {
                return new RoomPermissionEntity[size];
            }
        };

        private boolean isGrant;
        private int roomId;
        private String roomName;

        /**
         * Reads roomId, roomName, then the grant byte, the same order writeToParcel uses; the
         * fields are declared with isGrant first, but the parcel order is what counts.
         */
        public RoomPermissionEntity(Parcel source) {
            roomId = source.readInt();
            roomName = source.readString();
            // Any nonzero byte reads as true, so the 1 or 0 written by writeToParcel round-trips
            // exactly.
            isGrant = source.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(roomId);
            dest.writeString(roomName);
            dest.writeByte((byte) (isGrant ? 1 : 0));
        }

        public int getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        /**
         * Follows the bean pattern for an is-prefixed boolean: the getter keeps the field name and
         * setGrant is its setter.
         */
        public boolean isGrant() {
            return isGrant;
        }

        public void setGrant(boolean grant) {
            isGrant = grant;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }
    }

    public static final Creator<SpaceMemberPermissionEntity> CREATOR =
            new Creator<SpaceMemberPermissionEntity>() {

                @Override
                public SpaceMemberPermissionEntity createFromParcel(Parcel source) {
                    return new SpaceMemberPermissionEntity(source);
                }

                @Override
                public SpaceMemberPermissionEntity[] newArray(int size) {
                    return new SpaceMemberPermissionEntity[size];
                }
            };

    private boolean isRangeRoom;
    private int memberId;
    private List<RoomPermissionEntity> roomGrants;
    private int spaceId;

    /**
     * Reads spaceId, memberId, the flag byte, then the grant list, matching writeToParcel; a null
     * list comes back as null rather than empty.
     */
    public SpaceMemberPermissionEntity(Parcel source) {
        spaceId = source.readInt();
        memberId = source.readInt();
        isRangeRoom = source.readByte() != 0;
        roomGrants = source.createTypedArrayList(RoomPermissionEntity.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(spaceId);
        dest.writeInt(memberId);
        dest.writeByte((byte) (isRangeRoom ? 1 : 0));
        // Writes a count, then each grant through RoomPermissionEntity.writeToParcel.
        dest.writeTypedList(roomGrants);
    }

    public int getMemberId() {
        return memberId;
    }

    public List<RoomPermissionEntity> getRoomGrants() {
        return roomGrants;
    }

    public int getSpaceId() {
        return spaceId;
    }

    public boolean isRangeRoom() {
        return isRangeRoom;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setRangeRoom(boolean rangeRoom) {
        isRangeRoom = rangeRoom;
    }

    /**
     * Stores the caller's list without copying it, so later changes to that list show through
     * getRoomGrants.
     */
    public void setRoomGrants(List<SpaceMemberPermissionEntity.RoomPermissionEntity> roomGrants) {
        this.roomGrants = roomGrants;
    }

    public void setSpaceId(int spaceId) {
        this.spaceId = spaceId;
    }
}
