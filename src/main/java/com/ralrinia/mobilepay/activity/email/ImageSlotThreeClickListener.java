package com.ralrinia.mobilepay.activity.email;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class ImageSlotThreeClickListener implements View.OnClickListener {
	final TransferImageActivity activity;

	ImageSlotThreeClickListener(TransferImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (DialogManager.getInstance().isPopupShowing()) {
			DialogManager.getInstance().dismissPopup();
		}
		// The step is counted up before use, so takePhoto receives the new value as text, e.g. 0
		// becomes "1".
		activity.uploadStep++;
		TransferImageActivity.takePhoto(activity, 3, Integer.toString(activity.uploadStep));
	}
}
