/*
 * Shows a loaded bitmap in its ImageView only while the view's tag still equals the request URL. A
 * null bitmap or a different tag shows the placeholder resource instead.
 */
package com.ralrinia.mobilepay.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ImageViewCallback implements ImageLoadCallback {
	private final ImageView imageView;
	private final int placeholderRes;
	final ImageLoader loader;
	
	ImageViewCallback(ImageLoader loader, ImageView iv, int res) {
		this.loader = loader;
		this.imageView = iv;
		this.placeholderRes = res;
	}

	@Override
	public final void onImageLoaded(String url,Bitmap bitmap) {
		if(bitmap!=null){
			// The view's tag must not be null here.
			if(url.equals(imageView.getTag().toString())){
				imageView.setImageBitmap(bitmap);
			}else{
				imageView.setImageResource(placeholderRes);
			}
		}else{
			imageView.setImageResource(placeholderRes);
		}
	}
}
