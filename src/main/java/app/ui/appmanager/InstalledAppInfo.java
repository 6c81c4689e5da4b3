/*
 * Captures one installed package for list display. The constructor reads the label, package name,
 * icon resource id and a timestamp from a PackageInfo through the app-wide PackageManager.
 * loadIcon later turns the stored id back into a Drawable. DIFF_CALLBACK lets a RecyclerView diff
 * these objects, matching rows by package name and comparing contents with the Lombok-generated
 * equals. The selected flag is the only mutable field.
 */
package app.ui.appmanager;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.mineza.sollelin.App;

import app.util.GameUtils;

import lombok.Data;

import com.blankj.utilcode.util.StringUtils;

/**
 * 已安装的appInfo
 */
@Data
public class InstalledAppInfo {
    public final String label;
    public final String packageName;
    @DrawableRes
    public final int iconRes;
    public boolean selected;
    public final long installTime;


    public static DiffUtil.ItemCallback<InstalledAppInfo> DIFF_CALLBACK = new DiffUtil.ItemCallback<InstalledAppInfo>() {
        @Override
        public boolean areItemsTheSame(@NonNull InstalledAppInfo oldItem, @NonNull InstalledAppInfo newItem) {
            return StringUtils.equals(oldItem.packageName, newItem.packageName);
        }

        @Override
        public boolean areContentsTheSame(@NonNull InstalledAppInfo oldItem, @NonNull InstalledAppInfo newItem) {
            // Lombok @Data builds equals from every non-static field, including selected and
            // installTime, so toggling selection counts as a content change for the same row.
            return oldItem.equals(newItem);
        }

    };

    public InstalledAppInfo(PackageInfo packageInfo) {
        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
        PackageManager pm = App.appContext.getPackageManager();
        this.label = applicationInfo.loadLabel(pm).toString();
        this.packageName = packageInfo.packageName;
        this.selected = false;
        // Only the resource id is kept, not the Drawable, so the image is resolved later and only
        // on demand.
        this.iconRes = applicationInfo.icon;
        // lastUpdateTime可能会为0
        this.installTime = packageInfo.lastUpdateTime > 0 ? packageInfo.lastUpdateTime : packageInfo.firstInstallTime;
    }

    /**
     * 加载应用图标，失败时返回 null
     */
    public Drawable loadIcon() {
        try {
            // The ApplicationInfo is looked up again from the package name because the object does
            // not keep the one it was built from; an uninstalled package yields null here.
            ApplicationInfo applicationInfo = GameUtils.getApplicationInfo(packageName);
            if (applicationInfo == null) {
                return null;
            }
            PackageManager pm = App.appContext.getPackageManager();
            return pm.getDrawable(packageName, iconRes, applicationInfo);
        } catch (Exception e) {
            return null;
        }
    }
}
