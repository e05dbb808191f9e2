/*
 * Confirm-dialog button for MyBalanceActivity that launches WeakRealNameAuthenticationActivity for
 * result with request code 23, then closes the dialog.
 */
package com.ralrinia.mobilepay.activity.account;

import android.view.View;

import com.ralrinia.mobilepay.activity.authentication.WeakRealNameAuthenticationActivity;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class MyBalanceAuthClickListener implements View.OnClickListener {

	final MyBalanceActivity	activity;

	MyBalanceAuthClickListener(MyBalanceActivity myBalanceActivity) {
		this.activity = myBalanceActivity;
	}

	@Override
	public final void onClick(View v) {
		// extras is the activity's shared bundle, so this overwrites any COME value set by an
		// earlier click.
		activity.extras.putString("COME", "6");
		activity.openActivityWithBundleForResult(WeakRealNameAuthenticationActivity.class, activity.extras, 23);
		DialogManager.getInstance().dismissConfirm();
	}

}
