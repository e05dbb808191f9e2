/*
 * Back-button handler that finishes InfoCentreActivity on any click of the view it is bound to.
 */
package com.ralrinia.mobilepay.activity.account;

import android.view.View;

final class InfoCentreBackListener implements View.OnClickListener {
	
	final InfoCentreActivity	activity;

	InfoCentreBackListener(InfoCentreActivity infoCentreActivity) {
		this.activity = infoCentreActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
	
}
