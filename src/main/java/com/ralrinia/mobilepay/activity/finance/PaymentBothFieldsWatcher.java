/*
 * Watches one amount field on PreparePaymentAct. After each edit it limits decimal places through
 * PayUiUtils.limitDecimalPlaces and records in loadingFlag whether the field has text. The
 * operation button is enabled with the active background only when PayUiUtils.and2 accepts
 * loadingFlag with submitFlag, which PaymentSecondFieldWatcher keeps for the other field. An empty
 * field always disables the button.
 */
package com.ralrinia.mobilepay.activity.finance;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralrinia.mobilepay.R;
import com.ralrinia.mobilepay.util.PayUiUtils;

final class PaymentBothFieldsWatcher implements TextWatcher {
	final PreparePaymentAct activity;
	
	PaymentBothFieldsWatcher(PreparePaymentAct act) {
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
		// The flag is set before the check, so this edit is counted when the two flags are
		// combined.
		if (s.length() > 0) {
			/*
			 * 输入框不为空
			 */
			activity.loadingFlag = true;
			
			/*
			 * 两个输入框都不为空
			 */
			if (PayUiUtils.and2(activity.loadingFlag, activity.submitFlag)) {
				/*
				 * 所有输入框中都有文字，换颜色
				 */
				activity.operButton.setEnabled(true);
				activity.operButton.setBackgroundResource(R.drawable.btn_636_96);
			} else {
				/*
				 * 有一个输入框中没有文字，不换颜色
				 */
				activity.operButton.setEnabled(false);
				activity.operButton.setBackgroundResource(R.drawable.btn_636_96_1);
			}
		} else {
			/*
			 * 输入框为空
			 */
			activity.loadingFlag = false;
			
			/*
			 * 有一个输入框中没有文字，不换颜色
			 */
			activity.operButton.setEnabled(false);
			activity.operButton.setBackgroundResource(R.drawable.btn_636_96_1);
		}
	}
}
