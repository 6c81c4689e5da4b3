/*
 * Describes one row of the game table, which also travels between Android components as a
 * Parcelable and through list adapters via DIFF_CALLBACK. Lists, regions and extra content are
 * stored as columns through GameTypeConverters. The same fields are written to a Parcel in a fixed
 * order that the Parcel constructor reads back. Only currentRegion, isInstalled and
 * showInAccelerateList can change after construction. getCurrentRegion repairs currentRegion when
 * it is read, so the value it returns has the id of one of regions whenever regions is non-empty.
 */
package com.mineza.sollelin.storage.entities;

import com.mineza.sollelin.storage.GameDb;
import app.data.AppPref;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.mineza.sollelin.bean.AllGame;
import com.mineza.sollelin.data.regions.RegionsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.game.converter.GameTypeConverters;
import app.util.GameUtils;
import com.blankj.utilcode.util.StringUtils;

/**
 * The composite index covers id, package_name and type in that order, so lookups by id, or by id
 * and package_name, can use its leftmost columns.
 */
@TypeConverters({GameTypeConverters.class})
@Entity(tableName = "game"
        , indices = {@Index({
    "id",
    "package_name",
    "type"
})}
)
public class GameEntity implements Parcelable {
    // With autoGenerate, an id of 0 is treated as unset on insert, and SQLite assigns the next
    // rowid.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public final int id;
    // defaultValue is the SQL column default, used only when a row is inserted without this
    // column. Objects built in Java always carry the constructor's value.
    @ColumnInfo(name = "type", defaultValue = "1")
    public final int type;
    @ColumnInfo(name = "name")
    public final String name;
    @ColumnInfo(name = "package_name")
    public final String packageName;
    @ColumnInfo(name = "icon_url")
    public final String iconUrl;
    @ColumnInfo(name = "style")
    public final List<String> style;
    @ColumnInfo(name = "regions")
    public final List<RegionsBean> regions;
    // Null means no region has been picked yet; getCurrentRegion then fills it in from regions.
    @Nullable
    @ColumnInfo(name = "current_region")
    public RegionsBean currentRegion;
    @ColumnInfo(name = "connect_type")
    public final String connectType;
    @ColumnInfo(name = "apply_type")
    public final String applyType;
    @ColumnInfo(name = "game_extra")
    public final List<AllGame.GameExtraContentBean> gameExtra;
    // Stored as INTEGER 0 or 1. setInstalled and setShowInAccelerateList change only this object
    // until it is saved again.
    @ColumnInfo(name = "is_installed")
    public boolean isInstalled;
    @ColumnInfo(name = "show_accelerate_list", defaultValue = "1")
    public boolean showInAccelerateList;

    // Stores each argument as given. The lists and the region are kept by reference, not copied.
    public GameEntity(
            int id,
            int type,
            String name,
            String packageName,
            String iconUrl,
            List<String> style,
            List<RegionsBean> regions,
            @Nullable RegionsBean currentRegion,
            String connectType,
            String applyType,
            List<AllGame.GameExtraContentBean> gameExtra,
            boolean isInstalled,
            boolean showInAccelerateList
    ) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.packageName = packageName;
        this.iconUrl = iconUrl;
        this.style = style;
        this.regions = regions;
        this.currentRegion = currentRegion;
        this.connectType = connectType;
        this.applyType = applyType;
        this.gameExtra = gameExtra;
        this.isInstalled = isInstalled;
        this.showInAccelerateList = showInAccelerateList;
    }

    // Reads the fields in exactly the order writeToParcel writes them. Adding or reordering a
    // field in one method without the other shifts every later read. regions and gameExtra are
    // read into new ArrayLists.
    public GameEntity(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        name = in.readString();
        packageName = in.readString();
        iconUrl = in.readString();
        style = in.createStringArrayList();
        regions = new ArrayList<>();
        in.readList(regions, RegionsBean.class.getClassLoader());
        currentRegion = in.readParcelable(RegionsBean.class.getClassLoader());
        connectType = in.readString();
        applyType = in.readString();
        gameExtra = new ArrayList<>();
        in.readList(gameExtra, AllGame.GameExtraContentBean.class.getClassLoader());
        // Each boolean travels as one byte, and any non-zero byte reads as true.
        isInstalled = in.readByte() != 0;
        showInAccelerateList = in.readByte() != 0;
    }

    // Required by Parcelable; createFromParcel delegates to the Parcel constructor.
    public static final Creator<GameEntity> CREATOR = new Creator<GameEntity>() {
        @Override
        public GameEntity createFromParcel(Parcel in) {
            return new GameEntity(in);
        }

        @Override
        public GameEntity[] newArray(int size) {
            return new GameEntity[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<RegionsBean> getRegions() {
        return regions;
    }

    public List<String> getStyle() {
        return style;
    }

    public boolean isInstalled() {
        return isInstalled;
    }

    // Putting the constant first keeps this false, rather than throwing, when applyType is null.
    // isApplyTypeTwo gets the same null handling from StringUtils.equals.
    public boolean isApplyTypeThree() {
        return "3".equals(applyType);
    }

    public boolean isShowInAccelerateList() {
        return showInAccelerateList;
    }

    /** A game played in the browser: the server keeps it out of the accelerate list. */
    public boolean isWebGame() {
        return !showInAccelerateList;
    }

    /** What launching opens: the package of an app, or the page of a web game. */
    public String getLaunchTarget() {
        return packageName;
    }

    /** Installed here and listed for acceleration. */
    public boolean isAccelerable() {
        return isInstalled && showInAccelerateList;
    }

    /** Marks this game as the one accelerated last, which orders the accelerate list. */
    public void updateAccelerateState() {
        AppPref.saveAccTime(packageName);
    }

    /** Writes the game again, so that lists observing the games table redraw it. */
    public void updateDisplayState() {
        // Goes through the GameDb.instance singleton and saves this whole object, including its
        // mutable fields.
        GameDb.instance.gameDao().saveGame(this);
    }

    public boolean isApplyTypeTwo() {
        return StringUtils.equals("2", applyType);
    }

    public void setCurrentRegion(@Nullable RegionsBean currentRegion) {
        this.currentRegion = currentRegion;
    }

    public void setInstalled(boolean installed) {
        isInstalled = installed;
    }

    public void setShowInAccelerateList(boolean showInAccelerateList) {
        this.showInAccelerateList = showInAccelerateList;
    }

    public String getApplyType() {
        return applyType;
    }

    public String getConnectType() {
        return connectType;
    }

    // Repairs currentRegion on read and keeps the repair in the field. With no choice yet it takes
    // the first region, and if the chosen region's id is not among regions it also falls back to
    // the first. For example, regions with ids 5 and 7 and a currentRegion with id 9 give the
    // region with id 5. When regions is empty, the stored value is returned unchanged, possibly
    // null.
    public RegionsBean getCurrentRegion() {
        if (currentRegion == null && !GameUtils.isEmptyCollection(regions)) {
            currentRegion = regions.get(0);
        }
        if (currentRegion != null && !GameUtils.isEmptyCollection(regions)) {
            if (!GameUtils.anyMatch(regions, it -> it.getRegionId() == currentRegion.getRegionId())) {
                currentRegion = regions.get(0);
            }
        }
        return currentRegion;
    }

    public int getType() {
        return type;
    }

    // -1 stands for no region, for example when currentRegion is null and regions is empty.
    public int getRegionId() {
        RegionsBean currentRegion = getCurrentRegion();
        return currentRegion == null ? -1 : currentRegion.getRegionId();
    }

    // This is a shallow copy. The lists and currentRegion are the same objects as in this
    // instance, so a change to a list through one is seen by the other. The three mutable fields
    // can still be changed independently.
    public GameEntity copy() {
        return new GameEntity(id, type, name, packageName, iconUrl, style, regions, currentRegion, connectType, applyType, gameExtra, isInstalled, showInAccelerateList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(packageName);
        dest.writeString(iconUrl);
        dest.writeStringList(style);
        dest.writeList(regions);
        dest.writeParcelable(currentRegion, flags);
        dest.writeString(connectType);
        dest.writeString(applyType);
        dest.writeList(gameExtra);
        dest.writeByte((byte) (isInstalled ? 1 : 0));
        dest.writeByte((byte) (showInAccelerateList ? 1 : 0));
    }

    // Compares every field except type. It reads currentRegion directly rather than through
    // getCurrentRegion, so a region that has not been repaired yet can make two otherwise equal
    // games differ. hashCode also leaves out type, which keeps the two consistent.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || GameEntity.class != o.getClass()) return false;
        GameEntity that = (GameEntity) o;
        return id == that.id && isInstalled == that.isInstalled && showInAccelerateList == that.showInAccelerateList && Objects.equals(name, that.name) && Objects.equals(packageName, that.packageName) && Objects.equals(iconUrl, that.iconUrl) && Objects.equals(style, that.style) && Objects.equals(regions, that.regions) && Objects.equals(currentRegion, that.currentRegion) && Objects.equals(connectType, that.connectType) && Objects.equals(applyType, that.applyType) && Objects.equals(gameExtra, that.gameExtra);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, packageName, iconUrl, style, regions, currentRegion, connectType, applyType, gameExtra, isInstalled, showInAccelerateList);
    }

    public static int idOf(GameEntity game) {
        return game.id;
    }

    // Lets a list adapter match rows by id and redraw a row only when equals reports a change.
    // Because equals skips type, a change of type alone causes no redraw.
    public static final DiffUtil.ItemCallback<GameEntity> DIFF_CALLBACK = new DiffUtil.ItemCallback<GameEntity>() {
        @Override
        public boolean areItemsTheSame(@NonNull GameEntity oldItem, @NonNull GameEntity newItem) {
            return idOf(oldItem) == idOf(newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull GameEntity oldItem,
                                          @NonNull GameEntity newItem) {
            return oldItem.equals(newItem);
        }
    };

    public List<AllGame.GameExtraContentBean> getGameExtra() {
        return gameExtra;
    }

    // Appends the region name only when there is exactly one region. For example, name Foo with a
    // single region named Asia gives Foo-Asia. With null regions, no regions or several, the plain
    // name is returned.
    public String getDisplayName() {
        if (regions != null && regions.size() == 1) return name + "-" + regions.get(0).getRegionName();
        else return name;

    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    // Returns the same value as getId: the row id.
    public int getGameId() {
        return id;
    }

    public String getGameName() {
        return name;
    }

    // Calls getCurrentRegion, so printing the object can also reassign currentRegion.
    @NonNull
    @Override
    public String toString() {
        return "GameEntity(" +
                "id=" + getId() +
                ", type=" + getType() +
                ", name=" + getName() +
                ", packageName=" + getPackageName() +
                ", iconUrl=" + getIconUrl() +
                ", style=" + getStyle() +
                ", regions=" + getRegions() +
                ", currentRegion=" + getCurrentRegion() +
                ", connectType=" + getConnectType() +
                ", applyType=" + getApplyType() +
                ", gameExtra=" + getGameExtra() +
                ", isInstalled=" + isInstalled() +
                ", showInAccelerateList=" + isShowInAccelerateList() +
                ')';
    }
}
