/*
 * Item-action callback for InfoCentreActivity's adapter; each action only shows the toast "删除" and
 * does no other work.
 */
package com.ralrinia.mobilepay.activity.account;

import com.ralrinia.mobilepay.adapter.ClickCallback;

final class InfoCentreDeleteCallback implements ClickCallback {
	
	final InfoCentreActivity	activity;

	InfoCentreDeleteCallback(InfoCentreActivity infoCentreActivity) {
		this.activity = infoCentreActivity;
	}

	@Override
	public final void onItemAction() {
		activity.showToast("删除");
	}
	
}
