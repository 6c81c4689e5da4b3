package com.mineza.sollelin.utils;

import android.content.Context;

import app.util.QqShareHelper;

/**
 * The players' QQ group the older screens link to. The version check stores the group's link and
 * number; without a link the default group opens.
 */
public class ContactUtil {
    public static String qqUrl, qqNumber;

    public static void openLink(Context context, String url) {
        QqShareHelper.openQqLinkOrDefault(context, url);
    }

    public static void joinOrganization(Context context) {
        openLink(context, qqUrl);
    }
}
