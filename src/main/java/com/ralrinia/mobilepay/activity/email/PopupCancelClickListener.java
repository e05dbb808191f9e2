/*
 * Closes the activity's image picker popup if it is open, then calls
 * TransferImageActivity.confirmFirstImagePick whether or not the picker was open.
 */
package com.ralrinia.mobilepay.activity.email;

import android.view.View;

final class PopupCancelClickListener implements View.OnClickListener {

	final TransferImageActivity activity;

	PopupCancelClickListener(TransferImageActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(View v) {
		if (activity.imagePicker.isShowing()) {
			activity.imagePicker.dismiss();
		}
		TransferImageActivity.confirmFirstImagePick(activity);
	}
}
