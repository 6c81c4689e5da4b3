/*
 * Mutable bean describing one downloadable package: its names, links, version, size, status code
 * and message, count and weight. Only plain getters and setters are provided.
 */
package com.mineza.sollelin.data;

/**
 * Declares no equals, hashCode or toString, so instances compare by identity and print as the
 * default object string.
 */
public class DownloadBean {
    public String getApkAccount() {
        return apkAccount;
    }

    public void setApkAccount(String apkAccount) {
        this.apkAccount = apkAccount;
    }

    /**
     * Size is kept as text and returned unparsed, so any unit or format is whatever was stored.
     */
    public String getApkSize() {
        return apkSize;
    }

    public void setApkSize(String apkSize) {
        this.apkSize = apkSize;
    }

    public String getApkVersion() {
        return apkVersion;
    }

    public void setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
    }

    /**
     * Primitive int, so an unset code reads as 0 and cannot be told apart from a code of 0.
     */
    public int getGameDownloadCode() {
        return gameDownloadCode;
    }

    public void setGameDownloadCode(int gameDownloadCode) {
        this.gameDownloadCode = gameDownloadCode;
    }

    public String getGameDownloadMessage() {
        return gameDownloadMessage;
    }

    public void setGameDownloadMessage(String gameDownloadMessage) {
        this.gameDownloadMessage = gameDownloadMessage;
    }

    public int getGameDownloadNum() {
        return gameDownloadNum;
    }

    public void setGameDownloadNum(int gameDownloadNum) {
        this.gameDownloadNum = gameDownloadNum;
    }

    public String getGameDownloadUrl() {
        return gameDownloadUrl;
    }

    public void setGameDownloadUrl(String gameDownloadUrl) {
        this.gameDownloadUrl = gameDownloadUrl;
    }

    /**
     * `gamePackageName` and `packageName` are separate fields with separate accessors, and nothing
     * here keeps them in sync.
     */
    public String getGamePackageName() {
        return gamePackageName;
    }

    public void setGamePackageName(String gamePackageName) {
        this.gamePackageName = gamePackageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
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

    /**
     * Plain stored int defaulting to 0; no ordering or bounds are applied here.
     */
    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }


    public String name;
    public String packageName;
    public String gameDownloadUrl;
    public String iconUrl;
    public String gamePackageName;
    /**
     * //下载包版本
     */
    public String apkVersion;

    /**
     * Only `apkAccount`, `gameDownloadNum` and `weight` among these fields carry no descriptive
     * comment of their own.
     */
    public String apkAccount;

    /**
     * //下载包大小
     */
    public String apkSize;

    /**
     * //下载状况
     */
    public int gameDownloadCode;

    /**
     * //下载说明
     */
    public String gameDownloadMessage;

    /**
     * Defaults to 0 and is only read or replaced wholesale; nothing here increments it.
     */
    public int gameDownloadNum;

    public int weight;







}
