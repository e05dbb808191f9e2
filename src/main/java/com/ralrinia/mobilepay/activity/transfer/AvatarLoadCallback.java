/*
 * Passes the result of an avatar download back to the input activity's handler. Both outcomes post
 * what 1, with the bitmap as obj on success and no obj on failure, so the handler chooses the
 * fallback image and moves on to confirmation.
 */
package com.ralrinia.mobilepay.activity.transfer;

import android.graphics.Bitmap;
import android.os.Message;

import com.ralrinia.mobilepay.net.BitmapCallback;
import com.ralrinia.mobilepay.util.ImageLoader;

final class AvatarLoadCallback implements BitmapCallback {
    final UserQueryCallback queryCallback;

    AvatarLoadCallback(UserQueryCallback callback) {
        queryCallback = callback;
    }

    @Override
    public final void onFailed() {
        // An empty obj makes the handler fall back to HeadImageUtil's image.
        Message msg = queryCallback.inputAct.handler.obtainMessage();
        msg.what = 1;
        queryCallback.inputAct.handler.sendMessage(msg);
    }

    @Override
    public final void onLoaded(Bitmap map) {
        Message msg = queryCallback.inputAct.handler.obtainMessage();
        msg.obj = map;
        msg.what = 1;
        queryCallback.inputAct.handler.sendMessage(msg);
        // Only successful downloads are cached, under the userNo key the lookup reads.
        ImageLoader.getInstance().putBitmap(map, queryCallback.inputAct.userNo);
    }
}
