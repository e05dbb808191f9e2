/*
 * Answers a tap on the China Pay option with a fixed toast and starts nothing else.
 */
package com.ralrinia.mobilepay.activity.recharge;

import android.view.View;

import com.ralrinia.mobilepay.R;

final class ChinaPayClickListener implements View.OnClickListener {

	private final RechargeCardsActivity activity;

	ChinaPayClickListener(final RechargeCardsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.showToast(R.string.TOAST_CHINA_PAY);
	}
}
