/*
 * Mutable, serializable bean holding one game's details: id, names, icon, style tags, region list,
 * country code and install and download fields. Plain getters and setters read and replace each
 * field. It declares no equals or hashCode, so instances compare by identity. `toString` prints
 * only part of the state.
 */
package com.mineza.sollelin.data;

import com.mineza.sollelin.data.gameDetails.GameRegionVo;

import java.io.Serializable;
import java.util.List;

/**
 * @struct GameEntityRespVo
 * @purpose 返回数据实体类
 */

public class GameEntityRespVo implements Serializable {

    /**
     * //游戏名称id
     */
    public int id;
    /**
     * //游戏名称
     */
    public String name;

    /**
     * //游戏包名
     */
    public String packageName;

    /**
     * //游戏图标
     */
    public String iconUrl;

    /**
     * //游戏类型
     */
    public List<String> style;
    /**
     * 游戏专区list
     */
    public List<GameRegionVo> regions;

    /**
     * Stored as an int code and only read or replaced here.
     */
    public int country;

    public String gamePackageName;

    public String gameManager;

    /**
     * Kept as a String rather than a boolean, so callers must compare the stored text themselves.
     */
    public String isInstall;

    public String gameDownloadUrl;

    /**
     * Omits `gamePackageName`, `gameManager`, `isInstall` and `gameDownloadUrl`, so two objects
     * that differ only there print identically. The style and regions lists print through their
     * own toString.
     */
    @Override
    public String toString() {
        return "GameEntityRespVo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", packageName='" + packageName + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", style=" + style +
                ", regions=" + regions +
                ", country=" + country +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public List<String> getStyle() {
        return style;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list show through this
     * object.
     */
    public void setStyle(List<String> style) {
        this.style = style;
    }

    public List<GameRegionVo> getRegions() {
        return regions;
    }

    public void setRegions(List<GameRegionVo> regions) {
        this.regions = regions;
    }

    public int getCountry() {
        return country;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public String getGamePackageName() {
        return gamePackageName;
    }

    public void setGamePackageName(String gamePackageName) {
        this.gamePackageName = gamePackageName;
    }

    public String getGameManager() {
        return gameManager;
    }

    public void setGameManager(String gameManager) {
        this.gameManager = gameManager;
    }

    public String getIsInstall() {
        return isInstall;
    }

    public void setIsInstall(String isInstall) {
        this.isInstall = isInstall;
    }

    public String getGameDownloadUrl() {
        return gameDownloadUrl;
    }

    public void setGameDownloadUrl(String gameDownloadUrl) {
        this.gameDownloadUrl = gameDownloadUrl;
    }

    /**
     * Returns this same instance, not a copy, so any setter called on the result changes this
     * object.
     */
    public GameEntityRespVo getReference() {
        return this;
    }
}
