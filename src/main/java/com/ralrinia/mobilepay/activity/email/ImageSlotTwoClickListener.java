package com.ralrinia.mobilepay.activity.email;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class ImageSlotTwoClickListener implements View.OnClickListener {
	final TransferImageActivity activity;

	ImageSlotTwoClickListener(TransferImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Closes the popup first so it does not stay over the confirm dialog.
		if (DialogManager.getInstance().isPopupShowing()) {
			DialogManager.getInstance().dismissPopup();
		}
		// The step is counted up before use, so takePhoto receives the new value as text, e.g. 0
		// becomes "1".
		activity.uploadStep++;
		TransferImageActivity.takePhoto(activity, 2, Integer.toString(activity.uploadStep));
	}
}
