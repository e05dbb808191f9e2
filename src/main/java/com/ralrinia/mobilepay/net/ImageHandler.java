/*
 * On its looper thread, takes the ImageRequest sent by ImageLoadRunnable and reads its callback
 * and key-to-path results.
 */
package com.ralrinia.mobilepay.net;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

final class ImageHandler extends Handler {

    final ImageCache imageCache;

    ImageHandler(ImageCache c) {
        imageCache = c;
    }

    @Override
    public final void handleMessage(Message msg) {
        ImageRequest req = (ImageRequest) msg.obj;

        ImageLoadCallback cb = req.callback;
        Map<String, String> results = req.results;
    }

}
