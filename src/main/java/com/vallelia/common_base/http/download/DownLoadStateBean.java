/*
 * Holds the progress of one file download: total size, bytes received so far and a tag string. It
 * can be passed between Android components as a Parcelable. The Parcel constructor reads total,
 * bytesLoaded and tag in the same order writeToParcel writes them. The class is also marked
 * Serializable.
 */
package com.vallelia.common_base.http.download;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 文件下载的bean
 */

public class DownLoadStateBean implements Serializable, Parcelable {
    public long total;//总大小

    public long getBytesLoaded() {
        return bytesLoaded;
    }

    public void setBytesLoaded(long bytesLoaded) {
        this.bytesLoaded = bytesLoaded;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long bytesLoaded;//下载的长度
    public String tag;//tag

    /**
     * Leaves tag null; use the three-argument constructor or setTag to label the download.
     */
    public DownLoadStateBean(long total, long bytesLoaded) {
        this.total = total;
        this.bytesLoaded = bytesLoaded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order total, bytesLoaded, tag must match the Parcel constructor's read order,
        // or values land in the wrong fields.
        dest.writeLong(this.total);
        dest.writeLong(this.bytesLoaded);
        dest.writeString(this.tag);
    }

    public DownLoadStateBean(long total, long bytesLoaded, String tag) {
        this.total = total;
        this.bytesLoaded = bytesLoaded;
        this.tag = tag;
    }

    public DownLoadStateBean(Parcel in) {
        this.total = in.readLong();
        this.bytesLoaded = in.readLong();
        this.tag = in.readString();
    }

    /**
     * Used by Android to rebuild instances and arrays from a Parcel, delegating to the Parcel
     * constructor.
     */
    public static final Creator<DownLoadStateBean> CREATOR = new Creator<DownLoadStateBean>() {
        @Override
        public DownLoadStateBean createFromParcel(Parcel source) {
            return new DownLoadStateBean(source);
        }

        @Override
        public DownLoadStateBean[] newArray(int size) {
            return new DownLoadStateBean[size];
        }
    };

    /**
     * 获取下载总数
     *
     * @return
     */
    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    /**
     * 获取下载的tag信息
     *
     * @return
     */
    public String getTag() {
        return tag;
    }
}
