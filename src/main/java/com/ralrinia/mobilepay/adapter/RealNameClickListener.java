/*
 * Handles the confirm button of the real-name prompt from startInvest. It adds COME "6" to the
 * row's bundle, opens WeakRealNameAuthenticationActivity for a result with request code 23, then
 * dismisses the confirm dialog.
 */
package com.ralrinia.mobilepay.adapter;

import android.os.Bundle;
import android.view.View;

import com.ralrinia.mobilepay.activity.authentication.WeakRealNameAuthenticationActivity;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class RealNameClickListener implements View.OnClickListener {
	private final FinanceListAdapter adapter;
	private final Bundle bundle;
	RealNameClickListener(FinanceListAdapter financeListAdapter, Bundle bundle){
	 
	    this.adapter = financeListAdapter;
	 	this.bundle=bundle;
	}
	@Override
	public void onClick(View view) {
			bundle.putString("COME", "6");
			this.adapter.activity.openActivityWithBundleForResult(WeakRealNameAuthenticationActivity.class, bundle, 23);
	       DialogManager.getInstance().dismissConfirm();
	}
}
