/*
 * Finishes RechargeInputMoneyActivity when the view it is set on is clicked, returning to the
 * screen below it.
 */
package com.ralrinia.mobilepay.activity.recharge;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final RechargeInputMoneyActivity activity;

	FinishClickListener(RechargeInputMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
