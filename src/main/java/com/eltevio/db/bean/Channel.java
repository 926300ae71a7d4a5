/*
 * Carries a channel id and its k_status as a Parcelable, written and read in the order id, then
 * k_status.
 */
package com.eltevio.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 频道
 */
public class Channel implements Parcelable {
    private String id;
    private int k_status;

    public Channel(String id, int k_status) {
        this.id = id;
        this.k_status = k_status;
    }

    /**
     * Must read in the same order writeToParcel writes: first the string, then the int.
     */
    protected Channel(Parcel in) {
        id = in.readString();
        k_status = in.readInt();
    }

    public String getId() {
        return id;
    }

    public int getK_status() {
        return k_status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(k_status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static CREATOR that Android uses to unparcel Channel objects and arrays.
     */
    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            return new Channel(in);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
}
