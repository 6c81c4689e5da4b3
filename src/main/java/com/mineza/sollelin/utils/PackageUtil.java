package com.mineza.sollelin.utils;

import android.content.Context;

import java.util.UUID;

import app.data.AppPref;

/**
 * The acceleration screen's sign of a game (the download sign AppPref keeps for its package) and
 * the id of each acceleration session.
 */
public class PackageUtil {
    public static String getSign(Context context, String packageName) {
        return AppPref.getDownloadSign(packageName);
    }

    public static String newSessionId() {
        return UUID.randomUUID().toString();
    }
}
