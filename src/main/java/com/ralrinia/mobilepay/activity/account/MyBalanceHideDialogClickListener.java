/*
 * Click handler for MyBalanceActivity that closes the confirm dialog held by the DialogManager
 * singleton; the stored activity is not used.
 */
package com.ralrinia.mobilepay.activity.account;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class MyBalanceHideDialogClickListener implements View.OnClickListener {

	final MyBalanceActivity	activity;

	MyBalanceHideDialogClickListener(MyBalanceActivity myBalanceActivity) {
		this.activity = myBalanceActivity;
	}

	@Override
	public final void onClick(View v) {
		DialogManager.getInstance().dismissConfirm();
	}

}
