/*
 * Reports a downloaded Bitmap, or failure when the download yields null.
 */
package com.ralrinia.mobilepay.net;

import android.graphics.Bitmap;

public interface BitmapCallback {

    void onLoaded(Bitmap bitmap);

    void onFailed();
}
