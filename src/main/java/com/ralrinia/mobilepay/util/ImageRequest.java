/*
 * Carries one image download from the queue to its callback. The worker fills in bitmap, and
 * equality compares only URLs.
 */
package com.ralrinia.mobilepay.util;

import android.graphics.Bitmap;

/**
 * 图片加载请求
 *
 */
final class ImageRequest {
	String url;
	Bitmap bitmap;
	ImageLoadCallback callback;
	final ImageLoader loader;
	
	ImageRequest(ImageLoader loader){
		this.loader = loader;
	}
	
	@Override
	public final boolean equals(Object aThat) {
		return ((ImageRequest)aThat).url.equals(url);
	}
}
