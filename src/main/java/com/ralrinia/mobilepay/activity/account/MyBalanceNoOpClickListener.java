/*
 * Click listener for MyBalanceActivity whose onClick is empty, so a click on its view does
 * nothing.
 */
package com.ralrinia.mobilepay.activity.account;

import android.view.View;

final class MyBalanceNoOpClickListener implements View.OnClickListener {

	final MyBalanceActivity	activity;

	MyBalanceNoOpClickListener(MyBalanceActivity myBalanceActivity) {
		this.activity = myBalanceActivity;
	}

	@Override
	public final void onClick(View v) {
	}

}
