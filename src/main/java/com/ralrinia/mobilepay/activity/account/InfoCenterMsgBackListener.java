/*
 * Back-button handler that finishes InfoCenterMsgActivity on any click of the view it is bound to.
 */
package com.ralrinia.mobilepay.activity.account;

import android.view.View;

final class InfoCenterMsgBackListener implements View.OnClickListener {
	
	final InfoCenterMsgActivity	activity;

	InfoCenterMsgBackListener(InfoCenterMsgActivity infoCenterMsgActivity) {
		this.activity = infoCenterMsgActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
	
}
