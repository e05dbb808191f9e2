/*
 * Toggles the activity's progressDialog popup: a click dismisses it while it is showing and
 * otherwise shows it anchored at the clicked view.
 */
package com.ralrinia.mobilepay.activity.details;

import android.view.View;

final class InOutDetailFilterClickListener implements View.OnClickListener {
	
	final InOutDetailActivity activity;
	
	InOutDetailFilterClickListener(InOutDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if (this.activity.progressDialog.isPopupShowing()) {
			this.activity.progressDialog.dismiss();
		} else {
			this.activity.progressDialog.showAtAnchor(v);
		}
	}

}
