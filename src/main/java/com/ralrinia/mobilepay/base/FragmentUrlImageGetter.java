/*
 * Fetches each Html img source as a URL on the calling thread and decodes the stream into a
 * drawable bounded to its intrinsic size. A malformed URL, a failed connection or undecodable data
 * gives null, so Html renders no image.
 */
package com.ralrinia.mobilepay.base;

import android.graphics.drawable.Drawable;
import android.text.Html;

import java.io.InputStream;
import java.net.URL;

/**
 * 加载html中的url资源图片.
 *
 */
final class FragmentUrlImageGetter implements Html.ImageGetter {
    final BaseFragment fragment;
    FragmentUrlImageGetter(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Drawable getDrawable(String source) {
        Drawable drawable = null;
        try {

            URL url = new URL(source);
            InputStream is = url.openStream();
            try {
                drawable = Drawable.createFromStream(is, "");
            } finally {
                // Closing in finally releases the stream even when decoding throws.
                is.close();
            }
        } catch (Exception e) {
            return drawable;
        }
        if (drawable == null) {
            return null;
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
};
