package com.ralrinia.mobilepay.entity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 列表
 */

public final class ActivityStack {

    /**
     * Plain ArrayLists with no locking. Read and change them from one thread.
     */
    public static List<Activity> activityList = new ArrayList<>();
    public static List<Activity> closedList = new ArrayList<>();

}
