/*
 * Region record with an integer id and a name that can travel through an Android Parcel.
 * writeToParcel, the Parcel constructor and readFromParcel all use the same int-then-string order,
 * and CREATOR lets the platform rebuild instances and arrays.
 */
package com.mineza.sollelin.data.regions;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 大区bean对象
 */
@EqualsAndHashCode
@Data
public class RegionsBean implements Parcelable {

    // 区id
    public int regionId;
    // 区名称
    public String regionName;


    /**
     * Writes the id before the name, so every reader must consume an int and then a string in that
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.regionId);
        dest.writeString(this.regionName);
    }

    public void readFromParcel(Parcel source) {
        this.regionId = source.readInt();
        this.regionName = source.readString();
    }

    @Override
    public String toString() {
        return "RegionsBean{regionId=" + regionId + ", regionName='" + regionName + "'}";
    }

    public RegionsBean() {
    }

    /**
     * Restores the fields in writeToParcel's order; CREATOR calls this when a parcel is unpacked.
     */
    public RegionsBean(Parcel in) {
        this.regionId = in.readInt();
        this.regionName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RegionsBean> CREATOR = new Parcelable.Creator<RegionsBean>() {
        @Override
        public RegionsBean createFromParcel(Parcel source) {
            return new RegionsBean(source);
        }

        @Override
        public RegionsBean[] newArray(int size) {
            return new RegionsBean[size];
        }
    };
}
