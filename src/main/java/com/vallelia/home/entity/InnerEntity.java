/*
 * A leaf node for a tree-style adapter, holding an inner position's id and name plus a chooseId.
 * getChildNode returns null, so the node has no children. Only innerId and innerName are written
 * to and read from a Parcel. A rebuilt instance therefore has chooseId 0.
 */
package com.vallelia.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseNode;

public class InnerEntity extends BaseNode implements Parcelable {
    public InnerEntity() {
    }

    private int innerId =0;
    /**
     * Starts as an empty string rather than null on a new instance.
     */
    private String innerName = "";
    private int chooseId =0;

    public InnerEntity(Parcel in) {
        innerId = in.readInt();
        innerName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order innerId then innerName must match the Parcel constructor's read order.
        dest.writeInt(innerId);
        dest.writeString(innerName);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator<InnerEntity> CREATOR = new Creator<InnerEntity>() {
        @Override
        public InnerEntity createFromParcel(Parcel in) {
            return new InnerEntity(in);
        }

        @Override
        public InnerEntity[] newArray(int size) {
            return new InnerEntity[size];
        }
    };


    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    public int getChooseId() {
        return chooseId;
    }

    public int getInnerId() {
        return innerId;
    }

    public String getInnerName() {
        return innerName;
    }

    public void setChooseId(int chooseId) {
        this.chooseId = chooseId;
    }

    public void setInnerId(int innerId) {
        this.innerId = innerId;
    }

    public void setInnerName(String innerName) {
        this.innerName = innerName;
    }
}
