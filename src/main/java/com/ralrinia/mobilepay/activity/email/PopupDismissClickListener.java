/*
 * Only closes the activity's image picker popup; the isShowing check means a tap on an already
 * closed picker does nothing.
 */
package com.ralrinia.mobilepay.activity.email;

import android.view.View;

final class PopupDismissClickListener implements View.OnClickListener {

	final TransferImageActivity activity;

	PopupDismissClickListener(TransferImageActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(View v) {
		if (activity.imagePicker.isShowing()) {
			activity.imagePicker.dismiss();
		}
	}
}
