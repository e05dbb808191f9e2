/*
 * Click handler for TransferImageActivity that dismisses the DialogManager popup if it is showing,
 * then clears the activity's image paths and calls enableConfirmButton.
 */
package com.ralrinia.mobilepay.activity.email;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class ImageActionClickListener implements View.OnClickListener {
	final TransferImageActivity activity;

	ImageActionClickListener(TransferImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (DialogManager.getInstance().isPopupShowing()) {
			DialogManager.getInstance().dismissPopup();
		}
		activity.clearImagePaths();
		activity.enableConfirmButton();
	}
}
