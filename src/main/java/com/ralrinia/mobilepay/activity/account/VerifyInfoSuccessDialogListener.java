/*
 * Runs when the success toast from VerifyInfoResultCallback is dismissed. It clears the focus and
 * text of the owner activity's new-info field, then finishes that activity.
 */
package com.ralrinia.mobilepay.activity.account;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.view.dialog.ToastCallback;

final class VerifyInfoSuccessDialogListener implements ToastCallback {

	final VerifyInfoResultCallback owner;

	@Override
	public final void onDismiss() {
        owner.activity.newInfoEdit.clearFocus();
        owner.activity.newInfoEdit.setText(R.string.hz_null);
        owner.activity.finish();
	}

	VerifyInfoSuccessDialogListener(VerifyInfoResultCallback resultcallback) {
		super();
		owner = resultcallback;
	}
}
