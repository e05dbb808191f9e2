package com.ralrinia.mobilepay.util;

import android.graphics.Bitmap;
import android.os.Message;

import java.lang.ref.SoftReference;

final class ImageQueueWorker implements Runnable {
	
	final ImageLoader cache;
	
	ImageQueueWorker(ImageLoader cache){
		this.cache = cache;
	}
	
	@Override
	public final void run(){
		while(cache.running){
			// Drains the whole queue before sleeping, and caches the result even when the bitmap
			// is null.
			while(cache.requestQueue.size()>0){
				ImageRequest req = cache.requestQueue.remove(0);
				req.bitmap = ImageUtil.downloadBitmap(req.url);
				
				cache.imageCache.put(req.url, new SoftReference<Bitmap>(req.bitmap));
				
				if(cache.handler!=null){
					Message msg = cache.handler.obtainMessage();
					msg.obj = req;
					cache.handler.sendMessage(msg);
				}
			}
			// Waits on this worker's own monitor only while the queue is empty, checked under the
			// monitor displayImage notifies on, so no request is missed; running is then checked again.
			synchronized(this) {
				try{
				 if(cache.requestQueue.size()==0) this.wait();
				}catch(InterruptedException e){
					e.printStackTrace();
				}
			}
		}
	}
}
