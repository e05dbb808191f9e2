/*
 * Toggles the activity's popup on click: it is dismissed when showing and otherwise shown anchored
 * to the clicked view.
 */
package com.ralrinia.mobilepay.activity.details;

import android.view.View;

final class PopupToggleListener implements View.OnClickListener {
	final InOutDetailActivity activity;

	PopupToggleListener(InOutDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.progressDialog.isPopupShowing()) {
			activity.progressDialog.dismiss();
		} else {
			activity.progressDialog.showAtAnchor(view);
		}
	}
}
