/*
 * Closes the DialogManager popup if one is showing; nothing else changes, and the payment screen
 * stays as it was.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class PaymentHelpClickListener implements View.OnClickListener {
	
	final PreparePaymentAct activity;
	
	PaymentHelpClickListener(PreparePaymentAct act) {
		activity = act;
	}
	
	@Override
	public final void onClick(View v) {
		/*
		 * 关闭警示框
		 */
		if (DialogManager.getInstance().isPopupShowing()) {
			DialogManager.getInstance().dismissPopup();
		}
	}
}
