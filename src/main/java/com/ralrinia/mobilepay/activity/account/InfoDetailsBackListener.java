/*
 * Back-button handler that finishes InfoDetailsActivity on any click of the view it is bound to.
 */
package com.ralrinia.mobilepay.activity.account;

import android.view.View;

final class InfoDetailsBackListener implements View.OnClickListener {
	
	final InfoDetailsActivity	activity;

	InfoDetailsBackListener(InfoDetailsActivity infoDetailsActivity) {
		this.activity = infoDetailsActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
	
}
