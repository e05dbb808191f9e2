/*
 * Downloads one URL on its own thread and reports to the ImageCache callback as read when the
 * download ends. Callbacks run on this background thread. A null bitmap calls onFailed, and with
 * no callback set the result is dropped.
 */
package com.ralrinia.mobilepay.net;

import android.graphics.Bitmap;

import com.ralrinia.mobilepay.util.ImageUtil;

final class BitmapLoadThread extends Thread {

    private final String url;
    final ImageCache imageCache;

    BitmapLoadThread(ImageCache c, String url) {
        super();
        imageCache = c;
        this.url = url;
    }

    @Override
    public final void run() {
        Bitmap image = ImageUtil.downloadBitmap(url);
        if (imageCache.callback != null) {
            if (image == null) {
                imageCache.callback.onFailed();
            } else {
                imageCache.callback.onLoaded(image);
            }
        }
    }
}
