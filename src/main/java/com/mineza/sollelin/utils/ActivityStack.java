package com.mineza.sollelin.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The older screens that are open; each adds itself when created and removes itself when
 * destroyed.
 */
public class ActivityStack {
    public static final List<Activity> activities = new ArrayList<>();
}
