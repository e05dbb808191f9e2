/*
 * Single-field watcher for PreparePaymentAct. It limits decimal places after each edit and ties
 * the operation button to this field alone: non-empty text sets submitFlag and enables the button
 * with the active background, and empty text clears the flag and disables it.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

final class PaymentInputWatcher implements TextWatcher {
	final PreparePaymentAct activity;
	
	PaymentInputWatcher(PreparePaymentAct act) {
		activity = act;
	}

	@Override
	public void afterTextChanged(Editable s) {
		PayUiUtils.limitDecimalPlaces(s);
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Unlike the two-field watchers, this one does not consult loadingFlag.
		if (s.length() > 0) {
			activity.submitFlag = true;
			
			/*
			 * 输入框中有文字，换颜色
			 */
			activity.operButton.setEnabled(true);
			activity.operButton.setBackgroundResource(R.drawable.btn_636_96);
		} else {
			activity.submitFlag = false;
			
			/*
			 * 输入框中没有文字，不换颜色
			 */
			activity.operButton.setEnabled(false);
			activity.operButton.setBackgroundResource(R.drawable.btn_636_96_1);
		}
	}
}
