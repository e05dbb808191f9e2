/*
 * Handles a tap on the account pay screen by showing its loading dialog, then starting a
 * background thread that runs a DelayedPayRunnable.
 */
package com.ralrinia.mobilepay.activity.pay;

import android.view.View;

final class AccountPayClickListener implements View.OnClickListener {
	final AccountPayActivity activity;

	AccountPayClickListener(AccountPayActivity accountPayActivity) {
		activity = accountPayActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.loadingDialog.show();
		new Thread(new DelayedPayRunnable(this)).start();
	}
}
