/*
 * Handles the cancel button of the account-state popup that FinanceListAdapter.startInvest shows;
 * it closes that popup only if DialogManager reports it as showing.
 */
package com.ralrinia.mobilepay.adapter;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class AuthDialogCancelListener implements View.OnClickListener {
	private final FinanceListAdapter adapter;

	AuthDialogCancelListener(FinanceListAdapter financeListAdapter) {
		this.adapter = financeListAdapter;
	}

	@Override
	public void onClick(View view) {
		if(DialogManager.getInstance().isPopupShowing()){
			DialogManager.getInstance().dismissPopup();
		}
	}

}
