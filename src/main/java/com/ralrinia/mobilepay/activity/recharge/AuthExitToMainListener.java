/*
 * When the success dialog is dismissed, closes it, opens the main screen and finishes the
 * authentication activity so it leaves the back stack.
 */
package com.ralrinia.mobilepay.activity.recharge;

import com.ralrinia.mobilepay.fragment.MainActivity;
import com.ralrinia.mobilepay.view.dialog.DismissListener;

final class AuthExitToMainListener implements DismissListener {

	private final ReChargePhoneAuthenticationActivity activity;

	AuthExitToMainListener(final ReChargePhoneAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss() {
		activity.successDialog.dismiss();
		activity.openActivity(MainActivity.class);
		activity.finish();
	}
}
