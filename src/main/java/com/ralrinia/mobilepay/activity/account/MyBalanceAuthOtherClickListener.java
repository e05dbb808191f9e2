/*
 * Confirm-dialog button for MyBalanceActivity that sets COME to "7" in the shared extras, opens
 * WeakRealNameAuthenticationActivity for result with code 23 and closes the dialog.
 */
package com.ralrinia.mobilepay.activity.account;

import android.view.View;

import com.ralrinia.mobilepay.activity.authentication.WeakRealNameAuthenticationActivity;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class MyBalanceAuthOtherClickListener implements View.OnClickListener {

	final MyBalanceActivity	activity;

	MyBalanceAuthOtherClickListener(MyBalanceActivity myBalanceActivity) {
		this.activity = myBalanceActivity;
	}

	@Override
	public final void onClick(View v) {
		// This value is the only thing that differs from the "6" button handler.
		activity.extras.putString("COME", "7");
		activity.openActivityWithBundleForResult(WeakRealNameAuthenticationActivity.class, activity.extras, 23);
		DialogManager.getInstance().dismissConfirm();
	}

}
