package com.ralrinia.mobilepay.activity.email;

import android.view.View;

final class ClearImagesClickListener implements View.OnClickListener {

	ClearImagesClickListener(TransferImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The path list is emptied before the photo popup opens, so picking starts afresh.
		activity.imagePaths.clear();
		TransferImageActivity.showPhotoPopup(activity);
	}

	final TransferImageActivity activity;

}
