/*
 * Turns an Html img source that holds a drawable resource id into that drawable from the
 * activity's resources, bounded to its intrinsic size so Html can lay it out.
 */
package com.ralrinia.mobilepay.base;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * 加载html中本地资源图片.
 *
 */
final class ActivityResourceImageGetter implements Html.ImageGetter {
    final BaseActivity activity;
    ActivityResourceImageGetter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Drawable getDrawable(String name) {
        // Non-numeric sources throw NumberFormatException.
        int id = Integer.parseInt(name);
        Drawable drawable = this.activity.getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
};
