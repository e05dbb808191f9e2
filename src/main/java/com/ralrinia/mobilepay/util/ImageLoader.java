package com.ralrinia.mobilepay.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads images by URL on one worker thread (ImageQueueWorker) and hands them to the views on the
 * main thread (ImageHandler), keeping them in a soft cache.
 */
public final class ImageLoader {

	private static ImageLoader instance;

	boolean running;
	final List<ImageRequest> requestQueue = Collections.synchronizedList(new ArrayList<ImageRequest>());
	final Map<String, SoftReference<Bitmap>> imageCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
	Handler handler;
	private final ImageQueueWorker worker;

	private ImageLoader() {
		handler = new ImageHandler(this);
		worker = new ImageQueueWorker(this);
		running = true;
		new Thread(worker).start();
	}

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	/**
	 * Shows the image of url in the view, the placeholder until it arrives or when it fails.
	 * reload fetches it again even when cached.
	 */
	public void displayImage(ImageView view, String url, int placeholderRes, boolean reload) {
		view.setTag(url);
		Bitmap cached = reload ? null : getBitmap(url);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		view.setImageResource(placeholderRes);
		ImageRequest request = new ImageRequest(this);
		request.url = url;
		request.callback = new ImageViewCallback(this, view, placeholderRes);
		requestQueue.add(request);
		synchronized (worker) {
			worker.notify();
		}
	}

	/** The cached bitmap under key, or null. */
	public Bitmap getBitmap(String key) {
		SoftReference<Bitmap> ref = imageCache.get(key);
		return ref == null ? null : ref.get();
	}

	/** The user's picture as cached under the user number (putBitmap) or its picture URL (displayImage), or null. */
	public Bitmap loadBitmap(String userNo) {
		Bitmap cached = getBitmap(userNo);
		return cached != null ? cached : getBitmap(PayUiUtils.getImageUrl(userNo));
	}

	public void putBitmap(Bitmap bitmap, String key) {
		imageCache.put(key, new SoftReference<Bitmap>(bitmap));
	}
}
