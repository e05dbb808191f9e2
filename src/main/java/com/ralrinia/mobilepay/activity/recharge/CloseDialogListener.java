/*
 * Closes the SMS dialog of RechargeHasCardActivity if it is still showing once the code is
 * verified, and only then sends the recharge request.
 */
package com.ralrinia.mobilepay.activity.recharge;

import com.ralrinia.mobilepay.view.dialog.SmsVerifiedListener;

final class CloseDialogListener implements SmsVerifiedListener {
	final RechargeHasCardActivity activity;

	CloseDialogListener(RechargeHasCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onVerified() {
		if (activity.smsDialog.isShowing()) {
			activity.smsDialog.dismiss();
		}
		activity.sendRechargeRequest();
    }
}
