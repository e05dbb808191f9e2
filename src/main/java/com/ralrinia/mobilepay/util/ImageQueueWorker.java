package com.ralrinia.mobilepay.util;

import android.graphics.Bitmap;
import android.os.Message;

import java.lang.ref.SoftReference;

final class ImageQueueWorker implements Runnable {
	
	final ImageLoader loader;
	
	ImageQueueWorker(ImageLoader loader){
		this.loader = loader;
	}
	
	@Override
	public final void run(){
		while(loader.running){
			// Drains the whole queue before sleeping, and caches the result even when the bitmap
			// is null.
			while(loader.requestQueue.size()>0){
				ImageRequest req = loader.requestQueue.remove(0);
				req.bitmap = ImageUtil.downloadBitmap(req.url);
				
				loader.imageCache.put(req.url, new SoftReference<Bitmap>(req.bitmap));
				
				if(loader.handler!=null){
					Message msg = loader.handler.obtainMessage();
					msg.obj = req;
					loader.handler.sendMessage(msg);
				}
			}
			// Waits on this worker's own monitor only while the queue is empty, checked under the
			// monitor displayImage notifies on, so no request is missed; running is then checked again.
			synchronized(this) {
				try{
				 if(loader.requestQueue.size()==0) this.wait();
				}catch(InterruptedException e){
					e.printStackTrace();
				}
			}
		}
	}
}
