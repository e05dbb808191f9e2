/*
 * Delivers finished image requests on this Handler's thread: each message carries an ImageRequest,
 * whose URL and bitmap go to its callback.
 */
package com.ralrinia.mobilepay.util;

import android.os.Handler;
import android.os.Message;

/**
 * 图片加载消息
 *
 */
final class ImageHandler extends Handler {
	final ImageLoader loader;

	ImageHandler(ImageLoader loader){
		this.loader = loader;
	}
	
    @Override
    public final void handleMessage (Message msg) {
    	ImageRequest req = (ImageRequest)msg.obj;
    	req.callback.onImageLoaded(req.url,req.bitmap);
    }
}
