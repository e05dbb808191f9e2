package com.ralrinia.mobilepay.activity.email;

import android.view.View;

final class ClearImagesClickListener implements View.OnClickListener {

	ClearImagesClickListener(TransferImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The path list is emptied before the views are refreshed, so the refresh shows no images.
		activity.imagePaths.clear();
		activity.refreshImages();
	}

	final TransferImageActivity activity;

}
