/*
 * Dismisses any popup showing in DialogManager, then calls checkAccountAndPay on
 * PreparePaymentAct, so the prompt is gone before the payment flow goes on.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class PaymentSubmitClickListener implements View.OnClickListener {
	
	final PreparePaymentAct activity;
	
	PaymentSubmitClickListener(PreparePaymentAct act) {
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
		activity.checkAccountAndPay();
	}
}
