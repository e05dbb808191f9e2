/*
 * When the SMS notice is dismissed, sets SEND_CODE_FLG to "2" in the phone-edit screen's payment
 * bundle and opens the authentication screen with it for request code 100.
 */
package com.ralrinia.mobilepay.activity.recharge;

import com.ralrinia.mobilepay.view.dialog.ToastCallback;

final class SmsTosAgreeListener implements ToastCallback {

	final PhoneEditSmsListener parent;

	SmsTosAgreeListener(PhoneEditSmsListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onDismiss() {
		parent.activity.paymentBundle.putString("SEND_CODE_FLG", "2");
		parent.activity.openActivityWithBundleForResult(ReChargePhoneAuthenticationActivity.class,
				parent.activity.paymentBundle, 100);
	}
}
