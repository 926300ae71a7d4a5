/*
 * Holds a file's name, path and byte size, and lets it cross Android component boundaries as a
 * Parcelable by writing and reading the three fields in one fixed order.
 */
package com.eltevio.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 附件文件记录
 */
public class AccessoryFile implements Parcelable {
    private String name;
    private String path;
    private long size;

    public AccessoryFile(String name, String path, long size) {
        this.name = name;
        this.path = path;
        this.size = size;
    }

    /**
     * Reads in exactly the order writeToParcel writes (name, path, size); changing one side
     * without the other mixes up the fields.
     */
    protected AccessoryFile(Parcel in) {
        name = in.readString();
        path = in.readString();
        size = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(size);
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    @Override
    public String toString() {
        return "AccessoryFile{name=" + name + ", path=" + path + ", size=" + size + "}";
    }

    /**
     * Android looks up this static CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<AccessoryFile> CREATOR = new Creator<AccessoryFile>() {
        @Override
        public AccessoryFile createFromParcel(Parcel in) {
            return new AccessoryFile(in);
        }

        @Override
        public AccessoryFile[] newArray(int size) {
            return new AccessoryFile[size];
        }
    };
}
