/*
 * Click handler for MyBalanceActivity that closes the DialogManager popup, calling dismissPopup
 * only when isPopupShowing reports an open popup.
 */
package com.ralrinia.mobilepay.activity.account;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class MyBalanceTipsClickListener implements View.OnClickListener {

	final MyBalanceActivity	activity;

	MyBalanceTipsClickListener(MyBalanceActivity myBalanceActivity) {
		this.activity = myBalanceActivity;
	}

	@Override
	public final void onClick(View v) {
		if (DialogManager.getInstance().isPopupShowing())
			DialogManager.getInstance().dismissPopup();
	}

}
