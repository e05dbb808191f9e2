/*
 * Receives an image URL with its downloaded bitmap, which can be null.
 */
package com.ralrinia.mobilepay.util;

import android.graphics.Bitmap;

public interface ImageLoadCallback{
	void onImageLoaded(String url,Bitmap bitmap);
}
