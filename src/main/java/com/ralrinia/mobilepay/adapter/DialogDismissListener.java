/*
 * Handles the dismiss button of the real-name confirm dialog that FinanceListAdapter.startInvest
 * shows; it calls DialogManager.dismissConfirm without first checking whether the dialog is
 * showing.
 */
package com.ralrinia.mobilepay.adapter;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class DialogDismissListener implements View.OnClickListener {
	private final FinanceListAdapter adapter;

	DialogDismissListener(FinanceListAdapter financeListAdapter) {
		this.adapter = financeListAdapter;
	}

	@Override
		public void onClick(View view) {
			      DialogManager.getInstance().dismissConfirm();
		}

	}
