/*
 * Mirrors the column names of GameEntity except current_region and is not itself an @Entity, so it
 * describes a row of the game table without the chosen region. It is built either field by field,
 * or from an AllGame.GameEntityRespVoListBean plus a type and two flags supplied by the caller.
 * GameTypeConverters turn its lists and regions into column values, as they do for GameEntity.
 */
package com.mineza.sollelin.storage.entities;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.TypeConverters;

import com.mineza.sollelin.bean.AllGame;
import com.mineza.sollelin.data.regions.RegionsBean;

import java.util.List;

import app.game.converter.GameTypeConverters;

@Keep
@TypeConverters({GameTypeConverters.class})
public class ServerGameEntity {
    @ColumnInfo(name = "id")
    public final int id;
    // Unlike in GameEntity, type and show_accelerate_list declare no column default here; their
    // values always come from a constructor.
    @ColumnInfo(name = "type")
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
    @ColumnInfo(name = "connect_type")
    public final String connectType;
    @ColumnInfo(name = "apply_type")
    public final String applyType;
    @ColumnInfo(name = "game_extra")
    public final List<AllGame.GameExtraContentBean> gameExtra;
    @ColumnInfo(name = "is_installed")
    public boolean isInstalled;
    @ColumnInfo(name = "show_accelerate_list")
    public boolean showInAccelerateList;

    // Stores each argument as given; the lists are kept by reference, not copied.
    public ServerGameEntity(int id, int type, String name, String packageName, String iconUrl, List<String> style, List<RegionsBean> regions, String connectType, String applyType, List<AllGame.GameExtraContentBean> gameExtra, boolean isInstalled, boolean showInAccelerateList) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.packageName = packageName;
        this.iconUrl = iconUrl;
        this.style = style;
        this.regions = regions;
        this.connectType = connectType;
        this.applyType = applyType;
        this.gameExtra = gameExtra;
        this.isInstalled = isInstalled;
        this.showInAccelerateList = showInAccelerateList;
    }

    public String getApplyType() {
        return applyType;
    }

    public String getConnectType() {
        return connectType;
    }

    public List<AllGame.GameExtraContentBean> getGameExtra() {
        return gameExtra;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    // Copies id, name, package, icon, style, regions and the two type strings from the item, and
    // takes type and both flags from the caller. gameExtra is always null here, so a game built
    // this way carries no extra content.
    public ServerGameEntity(AllGame.GameEntityRespVoListBean item, int type, boolean isInstalled, boolean showInAccelerateList) {
        this.id = item.getId();
        this.type = type;
        this.name = item.getName();
        this.packageName = item.getPackageName();
        this.iconUrl = item.getIconUrl();
        this.style = item.getStyle();
        this.regions = item.getRegions();
        this.connectType = item.getConnectType();
        this.applyType = item.getApplyType();
        this.gameExtra = null;
        this.isInstalled = isInstalled;
        this.showInAccelerateList = showInAccelerateList;
    }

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

    public int getType() {
        return type;
    }

    public boolean isInstalled() {
        return isInstalled;
    }

    public boolean isShowInAccelerateList() {
        return showInAccelerateList;
    }

    // Only isInstalled and showInAccelerateList can change after construction; every other field
    // is final.
    public void setInstalled(boolean installed) {
        isInstalled = installed;
    }

    public void setShowInAccelerateList(boolean showInAccelerateList) {
        this.showInAccelerateList = showInAccelerateList;
    }


    // Prints gameExtra as null for objects built from a server item.
    @NonNull
    @Override
    public String toString() {
        return "ServerGameEntity(" +
                "id=" + getId() +
                ", type=" + getType() +
                ", name=" + getName() +
                ", packageName=" + getPackageName() +
                ", iconUrl=" + getIconUrl() +
                ", style=" + getStyle() +
                ", regions=" + getRegions() +
                ", connectType=" + getConnectType() +
                ", applyType=" + getApplyType() +
                ", gameExtra=" + getGameExtra() +
                ", isInstalled=" + isInstalled() +
                ", showInAccelerateList=" + isShowInAccelerateList() +
                ')';
    }
}
