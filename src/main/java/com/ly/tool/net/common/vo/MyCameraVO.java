/*
 * One entry of the camera list returned by getMyCameraList: an id, a name and an online flag. It
 * is Parcelable, so it can be passed between Android components. The Parcel constructor and
 * writeToParcel must handle the fields in the same order.
 */
package com.ly.tool.net.common.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class MyCameraVO implements Parcelable {

    /**
     * 摄像头标识
     */
    private String cid;
    /**
     * 摄像头名称
     */
    private String cname;
    /** 是否在线 */
    private boolean online;

    /**
     * Reads cid, then cname, then one byte, in the order writeToParcel writes them. Any non-zero
     * byte counts as online.
     */
    protected MyCameraVO(Parcel in) {
        cid = in.readString();
        cname = in.readString();
        online = in.readByte() != 0;
    }

    public String getCid() {
        return cid;
    }

    public String getCname() {
        return cname;
    }

    public boolean isOnline() {
        return online;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cid);
        dest.writeString(cname);
        // The flag travels as byte 1 or 0, which the constructor turns back into a boolean.
        dest.writeByte((byte) (online ? 1 : 0));
    }

    /**
     * Android looks up this static CREATOR to rebuild instances. newArray returns an array of the
     * given size filled with nulls.
     */
    public static final Creator<MyCameraVO> CREATOR = new Creator<MyCameraVO>() {
        @Override
        public MyCameraVO createFromParcel(Parcel in) {
            return new MyCameraVO(in);
        }

        @Override
        public MyCameraVO[] newArray(int size) {
            return new MyCameraVO[size];
        }
    };
}
