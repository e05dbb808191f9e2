/*
 * Back-button handler that finishes NoDateActivity on any click of the view it is bound to.
 */
package com.ralrinia.mobilepay.activity.account;

import android.view.View;

final class NoDateBackListener implements View.OnClickListener {
	
	final NoDateActivity	activity;

	NoDateBackListener(NoDateActivity noDateActivity) {
		this.activity = noDateActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
	
}
