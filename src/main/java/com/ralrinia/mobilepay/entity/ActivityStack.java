/*
 * Process-wide static lists of activities shared across screens; RegisterResultDialog adds itself
 * to activities when created.
 */
package com.ralrinia.mobilepay.entity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 列表
 */

public final class ActivityStack {

    public static List<Activity> activities = new ArrayList<>();
    public static List<Activity> closedActivities = new ArrayList<>();

}
