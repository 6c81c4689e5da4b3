/*
 * Holds the detail data for one game as plain mutable fields, with two nested static classes: one
 * for APK facts and one for an extra button entry. Every field is public and also has a getter and
 * setter, so callers may read or write it either way. Nothing here validates or copies values, so
 * any field or list may be null. The outer toString joins every field, including the nested
 * gameDetails object's own toString, so a whole record can be logged in one string.
 */
package com.mineza.sollelin.data.gameDetails;

import java.util.List;

/**
 * description：游戏详情
 */
public class GameDetailsBean {
    /**
     * 游戏图片
     */
    public String gameImage;
    /**
     * 游戏描述
     */
    public String gameTxt;
    /**
     * 游戏详情图列表
     */
    public List<String> gameDetailsImageList;
    /**
     * 游戏详情
     */
    public gameDetailsText gameDetails;
    /**
     * 相关游戏
     */
    public List<Integer> relatedGame;
    /**
     * 游戏名称
     */
    public String name;
    /**
     * 游戏图标
     */
    public String iconUrl;
    /**
     * 加速区域列表
     */
    public List<GameRegionVo> regions;
    /**
     * 风格标签
     */
    public List<String> style;
    /**
     * 额外的内容列表
     */
    public List<GameExtraContentBean> gameExtraContents;

    public String getGameImage() {
        return gameImage;
    }

    public void setGameImage(String gameImage) {
        this.gameImage = gameImage;
    }

    public String getGameTxt() {
        return gameTxt;
    }

    public void setGameTxt(String gameTxt) {
        this.gameTxt = gameTxt;
    }

    public List<String> getGameDetailsImageList() {
        return gameDetailsImageList;
    }

    public void setGameDetailsImageList(List<String> gameDetailsImageList) {
        this.gameDetailsImageList = gameDetailsImageList;
    }

    /**
     * Returns the nested object itself, not a copy, so changes made through the returned value
     * show up in this bean.
     */
    public gameDetailsText getGameDetails() {
        return gameDetails;
    }

    public void setGameDetails(gameDetailsText gameDetails) {
        this.gameDetails = gameDetails;
    }

    /**
     * The related games are kept as plain Integer values rather than nested beans.
     */
    public List<Integer> getRelatedGame() {
        return relatedGame;
    }

    public void setRelatedGame(List<Integer> relatedGame) {
        this.relatedGame = relatedGame;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Elements are GameRegionVo objects from the same package, which is why no import is needed.
     */
    public List<GameRegionVo> getRegions() {
        return regions;
    }

    public void setRegions(List<GameRegionVo> regions) {
        this.regions = regions;
    }

    public List<String> getStyle() {
        return style;
    }

    public void setStyle(List<String> style) {
        this.style = style;
    }

    public List<GameExtraContentBean> getGameExtraContents() {
        return gameExtraContents;
    }

    public void setGameExtraContents(List<GameExtraContentBean> gameExtraContents) {
        this.gameExtraContents = gameExtraContents;
    }

    /**
     * String fields are wrapped in single quotes, while lists and nested objects print through
     * their own toString.
     */
    @Override
    public String toString() {
        // A null string prints as gameImage='null', which looks the same as the literal text null.
        // A null list prints as gameDetailsImageList=null.
        return "GameDetailsBean{" +
                "gameImage='" + gameImage + '\'' +
                ", gameTxt='" + gameTxt + '\'' +
                ", gameDetailsImageList=" + gameDetailsImageList +
                ", gameDetails=" + gameDetails +
                ", relatedGame=" + relatedGame +
                ", name='" + name + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", regions=" + regions +
                ", style=" + style +
                ", gameExtraContents=" + gameExtraContents +
                '}';
    }

    /**
     * All five fields are Strings, including size and update time, so no parsing, units or date
     * handling happen here.
     */
    public static class gameDetailsText {
        /**
         * APK版本号
         */
        public String apkVersion;
        /**
         * APK大小
         */
        public String apkSize;
        /**
         * 开发商
         */
        public String developers;
        /**
         * 游戏系统说明
         */
        public String systemDescription;
        /**
         * APK更新时间
         */
        public String apkUpdateTime;

        public String getApkVersion() {
            return apkVersion;
        }

        public void setApkVersion(String apkVersion) {
            this.apkVersion = apkVersion;
        }

        public String getApkSize() {
            return apkSize;
        }

        public void setApkSize(String apkSize) {
            this.apkSize = apkSize;
        }

        public String getDevelopers() {
            return developers;
        }

        public void setDevelopers(String developers) {
            this.developers = developers;
        }

        public String getSystemDescription() {
            return systemDescription;
        }

        public void setSystemDescription(String systemDescription) {
            this.systemDescription = systemDescription;
        }

        public String getApkUpdateTime() {
            return apkUpdateTime;
        }

        public void setApkUpdateTime(String apkUpdateTime) {
            this.apkUpdateTime = apkUpdateTime;
        }

        /**
         * Uses the same quoting as the outer toString, so the nested text appears inside the outer
         * output after gameDetails=.
         */
        @Override
        public String toString() {
            return "gameDetailsText{" +
                    "apkVersion='" + apkVersion + '\'' +
                    ", apkSize='" + apkSize + '\'' +
                    ", developers='" + developers + '\'' +
                    ", systemDescription='" + systemDescription + '\'' +
                    ", apkUpdateTime='" + apkUpdateTime + '\'' +
                    '}';
        }
    }

    /**
     * This class has no toString override. The outer toString therefore prints each
     * gameExtraContents element in Object's default ClassName@hash form.
     */
    public static class GameExtraContentBean {
        /**
         * 按钮图标
         */
        public String buttonIcon;
        /**
         * 按钮名称
         */
        public String buttonName;
        /**
         * 按钮类型
         */
        public Integer buttonType;
        /**
         * 跳转路径
         */
        public String url;

        public String getButtonIcon() {
            return buttonIcon;
        }

        public void setButtonIcon(String buttonIcon) {
            this.buttonIcon = buttonIcon;
        }

        public String getButtonName() {
            return buttonName;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        /**
         * buttonType is a boxed Integer and may be null. Assigning it to an int unboxes it and
         * throws NullPointerException in that case.
         */
        public Integer getButtonType() {
            return buttonType;
        }

        public void setButtonType(Integer buttonType) {
            this.buttonType = buttonType;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
