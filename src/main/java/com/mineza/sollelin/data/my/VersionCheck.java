/*
 * Holds an app upgrade check result and carries it between Android components as a Parcelable.
 * writeToParcel and readFromParcel move the eight fields in one fixed order, and the two boolean
 * helpers turn the raw flag fields into yes/no answers.
 */
package com.mineza.sollelin.data.my;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import com.blankj.utilcode.util.StringUtils;

/**
 * 应用升级
 */

@Data
public class VersionCheck implements Parcelable {
    /**
     * Set to 1 when a newer version exists; any other value reads as no update in hasNewVersion().
     */
    public int hasNewVersion;
    public String latestVersion;
    public String latestVersionDesc;
    /**
     * Kept as a string; only the exact text "1" counts as a forced update.
     */
    public String forceUpdating;
    public String downloadUrl;
    public String packageName;
    public String QQURL;
    public String QQNumber;

    public VersionCheck(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Lets Parcel rebuild instances through the Parcel constructor, which reads the fields back in
     * write order.
     */
    public static final Creator<VersionCheck> CREATOR = new Creator<VersionCheck>() {
        @Override
        public VersionCheck createFromParcel(Parcel in) {
            return new VersionCheck(in);
        }

        @Override
        public VersionCheck[] newArray(int size) {
            return new VersionCheck[size];
        }
    };

    public boolean canEqual(Object o) {
        return o instanceof VersionCheck;
    }

    public boolean hasNewVersion() {
        return hasNewVersion == 1;
    }

    public boolean isForceUpdate() {
        return StringUtils.equals("1", forceUpdating);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match readFromParcel exactly, or values end up in the wrong
        // fields.
        dest.writeInt(hasNewVersion);
        dest.writeString(latestVersion);
        dest.writeString(latestVersionDesc);
        dest.writeString(forceUpdating);
        dest.writeString(downloadUrl);
        dest.writeString(packageName);
        dest.writeString(QQURL);
        dest.writeString(QQNumber);
    }

    public void readFromParcel(Parcel dest) {
        hasNewVersion = dest.readInt();
        latestVersion = dest.readString();
        latestVersionDesc = dest.readString();
        forceUpdating = dest.readString();
        downloadUrl = dest.readString();
        packageName = dest.readString();
        QQURL = dest.readString();
        QQNumber = dest.readString();
    }
}
