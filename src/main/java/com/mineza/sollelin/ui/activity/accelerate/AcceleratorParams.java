/*
 * Immutable set of options for one acceleration request, passed between components as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same field order, because a
 * Parcel carries no field names. Each boolean travels as a single byte.
 */
package com.mineza.sollelin.ui.activity.accelerate;

import android.os.Parcel;
import android.os.Parcelable;

public class AcceleratorParams implements Parcelable {
    public final int gameId;
    public final String gamePackage;
    public final String gameName;
    public final int regionId;
    public final boolean isDualChannel;
    public final boolean isAdUnlock;
    public final boolean isDiamondUnlock;
    public final int reAccLineId;
    public final boolean isReAcceleration;
    public final boolean isCn;

    public AcceleratorParams(int gameId, String gamePackage, String gameName, int regionId,
                             boolean isDualChannel, boolean isAdUnlock, boolean isDiamondUnlock,
                             int reAccLineId, boolean isReAcceleration, boolean isCn) {
        this.gameId = gameId;
        this.gamePackage = gamePackage;
        this.gameName = gameName;
        this.regionId = regionId;
        this.isDualChannel = isDualChannel;
        this.isAdUnlock = isAdUnlock;
        this.isDiamondUnlock = isDiamondUnlock;
        this.reAccLineId = reAccLineId;
        this.isReAcceleration = isReAcceleration;
        this.isCn = isCn;
    }

    @Override
    public String toString() {
        // Lists every field for log output.
        return "AcceleratorParams(gameId=" + gameId + ", gamePackage=" + gamePackage  + ", gameName=" + gameName + ", regionId=" + regionId
                + ", isDualChannel=" + isDualChannel + ", isAdUnlock=" + isAdUnlock + ", isDiamondUnlock=" + isDiamondUnlock
                + ", reAccLineId=" + reAccLineId + ", isReAcceleration=" + isReAcceleration + ", isCn=" + isCn + ")";
    }

    @Override
    public int describeContents() {
        // Returns zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(gameId);
        dest.writeString(gamePackage);
        dest.writeString(gameName);
        dest.writeInt(regionId);
        // Each boolean is written as one byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte((byte) (isDualChannel ? 1 : 0));
        dest.writeByte((byte) (isAdUnlock ? 1 : 0));
        dest.writeByte((byte) (isDiamondUnlock ? 1 : 0));
        dest.writeInt(reAccLineId);
        dest.writeByte((byte) (isReAcceleration ? 1 : 0));
        dest.writeByte((byte) (isCn ? 1 : 0));
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Swapping two reads of the
     * same type, such as gamePackage and gameName, would not fail but would silently exchange
     * their values. A mismatch in type would shift every later field.
     */
    public AcceleratorParams(Parcel in) {
        gameId = in.readInt();
        gamePackage = in.readString();
        gameName = in.readString();
        regionId = in.readInt();
        isDualChannel = in.readByte() != 0;
        isAdUnlock = in.readByte() != 0;
        isDiamondUnlock = in.readByte() != 0;
        reAccLineId = in.readInt();
        isReAcceleration = in.readByte() != 0;
        isCn = in.readByte() != 0;
    }

    /**
     * Required by the Parcelable contract. The framework uses it to rebuild single instances and
     * arrays when reading them back from an Intent or Bundle.
     */
    public static final Creator<AcceleratorParams> CREATOR = new Creator<AcceleratorParams>() {
        @Override
        public AcceleratorParams createFromParcel(Parcel in) {
            return new AcceleratorParams(in);
        }

        @Override
        public AcceleratorParams[] newArray(int size) {
            return new AcceleratorParams[size];
        }
    };
}
