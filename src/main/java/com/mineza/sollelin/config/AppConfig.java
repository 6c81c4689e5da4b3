package com.mineza.sollelin.config;

import android.content.pm.ApplicationInfo;

import com.mineza.sollelin.App;
import com.mineza.sollelin.data.ConfigsBean;
import com.mineza.sollelin.data.SupportDownloadBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.ChannelConfig;

/**
 * Settings and server lists the older screens share: the games that can be downloaded and their
 * latest version codes (by game id and by package name), the download switch and limit, the
 * channel, and values the config request returns.
 */
public class AppConfig {
    public static final List<SupportDownloadBean.UpdateBean> supportDownloadList = new ArrayList<>();
    public static final Map<Integer, Integer> gameVersionCodes = new HashMap<>();
    public static final Map<String, Integer> packageVersionCodes = new HashMap<>();
    /** Row holders of the game lists by package name, so a banner can act on its game's row. */
    public static final Map<String, Object> holderMap = new HashMap<>();
    public static boolean downloadEnabled = ChannelConfig.isOfficial;
    public static int maxDownloadCount = 2;
    public static String channel = ChannelConfig.channelCode;
    public static boolean isDebug = (App.appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    public static boolean loggedIn, isRequesting;
    public static ConfigsBean.InitSdkRespVoBean initSdkConfig = new ConfigsBean.InitSdkRespVoBean();
    public static List<Integer> gameVpn;
    public static String link, agencyUrl;
    public static int testLink;
    public static int gameDownloadNum;
}
