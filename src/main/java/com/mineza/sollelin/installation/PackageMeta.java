/*
 * Describes an installed app (package name, label, split status, system flag, version, icon and
 * install times) and carries it between components as a Parcelable. fromInstalledPackage reads the
 * data from PackageManager and fills it in through Builder; writeToParcel and the Parcel
 * constructor must write and read the fields in exactly the same order.
 */
package com.mineza.sollelin.installation;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import android.os.Build;

public class PackageMeta implements Parcelable {
    public String packageName;

    public String label;

    public boolean hasSplits;
    public boolean systemApp;

    public long versionCode;
    public String versionName;

    public Uri iconUri;

    public long firstInstallTime;
    public long lastUpdateTime;

    public static class Builder {
        public PackageMeta meta;

        public Builder(String packageName) {
            // The label starts as "?" so an instance built without setLabel still has a non-null
            // label.
            this.meta = new PackageMeta(packageName, "?");
        }

        public PackageMeta build() {
            return meta;
        }

        public Builder setHasSplits(boolean hasSplits) {
            meta.hasSplits = hasSplits;
            return this;
        }

        /**
         * ApplicationInfo uses an icon id of 0 for no icon, so the Uri is cleared instead of
         * built.
         */
        public Builder setIconResId(int icon) {
            if (icon == 0) {
                meta.iconUri = null;
                return this;
            }

            // The Uri uses the android.resource scheme, the package name as authority and the
            // decimal resource id as path, e.g. icon 42 gives path 42; the package name is always
            // set first by the Builder constructor.
            meta.iconUri = new Uri.Builder()
                    .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                    .authority(meta.packageName)
                    .path(String.valueOf(icon))
                    .build();

            return this;
        }

        public Builder setFirstInstallTime(long firstInstallTime) {
            meta.firstInstallTime = firstInstallTime;
            return this;
        }

        public Builder setSystemApp(boolean systemApp) {
            meta.systemApp = systemApp;
            return this;
        }

        public Builder setLabel(String label) {
            meta.label = label;
            return this;
        }

        public Builder setLastUpdateTime(long lastUpdateTime) {
            meta.lastUpdateTime = lastUpdateTime;
            return this;
        }

        public Builder setVersionCode(long versionCode) {
            meta.versionCode = versionCode;
            return this;
        }

        public Builder setVersionName(String versionName) {
            meta.versionName = versionName;
            return this;
        }
    }

    public PackageMeta(String packageName, String label) {
        this.packageName = packageName;
        this.label = label;
    }

    @Nullable
    public static PackageMeta fromInstalledPackage(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);

            Builder builder = new Builder(info.packageName);
            builder.setLabel(info.loadLabel(packageManager).toString());
            // An app counts as having splits only when at least one split source dir exists; a
            // null or empty array both give false.
            builder.setHasSplits(info.splitPublicSourceDirs != null && info.splitPublicSourceDirs.length > 0);
            builder.setSystemApp((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
            // From Android P the long version code, which includes the major part, is used; older
            // releases only offer the int versionCode.
            builder.setVersionCode(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : packageInfo.versionCode);
            builder.setVersionName(packageInfo.versionName);
            builder.setIconResId(info.icon);
            builder.setFirstInstallTime(packageInfo.firstInstallTime);
            builder.setLastUpdateTime(packageInfo.lastUpdateTime);

            return builder.build();
        } catch (PackageManager.NameNotFoundException e) {

        }

        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as ints 1 or 0, and this order must match the Parcel constructor
        // field by field; adding a field means changing both.
        dest.writeString(this.packageName);
        dest.writeString(this.label);
        dest.writeInt(this.hasSplits ? 1 : 0);
        dest.writeInt(this.systemApp ? 1 : 0);
        dest.writeLong(this.versionCode);
        dest.writeString(this.versionName);
        dest.writeParcelable(this.iconUri, 0);
        dest.writeLong(this.firstInstallTime);
        dest.writeLong(this.lastUpdateTime);
    }

    public PackageMeta(Parcel in) {
        this.packageName = in.readString();
        this.label = in.readString();
        this.hasSplits = in.readInt() == 1;
        this.systemApp = in.readInt() == 1;
        this.versionCode = in.readLong();
        this.versionName = in.readString();
        // Uri's class loader is passed so the nested Parcelable can be recreated on read.
        this.iconUri = in.readParcelable(Uri.class.getClassLoader());
        this.firstInstallTime = in.readLong();
        this.lastUpdateTime = in.readLong();
    }

    public static final Creator<PackageMeta> CREATOR = new Creator<PackageMeta>() {
        @Override
        public PackageMeta createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads the fields in write order.
            return new PackageMeta(source);
        }

        @Override
        public PackageMeta[] newArray(int size) {
            return new PackageMeta[size];
        }
    };
}
