/*
 * Closes the image picker if it is open, then runs TransferImageActivity.checkCameraAndConfirm on
 * the activity, whether or not the picker was open.
 */
package com.ralrinia.mobilepay.activity.email;

import android.view.View;

final class PopupOkClickListener implements View.OnClickListener {

	final TransferImageActivity activity;

	PopupOkClickListener(TransferImageActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(View v) {
		if (activity.imagePicker.isShowing()) {
			activity.imagePicker.dismiss();
		}
		TransferImageActivity.checkCameraAndConfirm(activity);
	}
}
