/*
 * Turns an Html img source that holds a drawable resource id into that drawable, read through the
 * fragment's resources and bounded to its intrinsic size.
 */
package com.ralrinia.mobilepay.base;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * 加载html中本地资源图片.
 *
 */
final class FragmentResourceImageGetter implements Html.ImageGetter {
    final BaseFragment fragment;
    FragmentResourceImageGetter(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Drawable getDrawable(String name) {
        int id = Integer.parseInt(name);
        // Throws IllegalStateException when the fragment is detached.
        Drawable drawable = this.fragment.getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
};
