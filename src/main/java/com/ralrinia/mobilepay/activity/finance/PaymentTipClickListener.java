/*
 * Closes the DialogManager popup if one is showing and does nothing else, so the payment screen is
 * left as it was.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class PaymentTipClickListener implements View.OnClickListener {
	
	final PreparePaymentAct activity;
	
	PaymentTipClickListener(PreparePaymentAct act) {
		activity = act;
	}
	
	@Override
	public final void onClick(View v) {
		/*
		 * 取消警示框
		 */
		if (DialogManager.getInstance().isPopupShowing()) {
			DialogManager.getInstance().dismissPopup();
		}
	}
}
