/*
 * Retry button of the popup that RechargeOrderCallback shows for URM20051: it closes the popup if
 * open and calls submitRecharge on RechargeHasCardActivity to place the order again.
 */
package com.ralrinia.mobilepay.activity.recharge;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class RetryPayClickListener implements View.OnClickListener {
	final RechargeOrderCallback owner;

	RetryPayClickListener(RechargeOrderCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (DialogManager.getInstance().isPopupShowing()) {
			DialogManager.getInstance().dismissPopup();
		}
		owner.activity.submitRecharge();
	}
}
