/*
 * Checks the typed amount of RechargeInputMoneyActivity, saves it in amountText and, when it is
 * accepted, shows the loading dialog and starts encrypting the pay password;
 * PasswordEncryptCallback continues the flow from there.
 */
package com.ralrinia.mobilepay.activity.recharge;

import android.view.View;

import com.ralrinia.mobilepay.R;

final class SubmitRechargeClickListener implements View.OnClickListener{
	final RechargeInputMoneyActivity activity;

	SubmitRechargeClickListener(RechargeInputMoneyActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.amountText = activity.amountEdit.getText().toString();
		if (activity.amountText == null || activity.amountText.length() == 0) {
			activity.showToast(R.string.ERROR_RECHARGE_AMOUNT_NULL);
		} else if ("0".equals(activity.amountText) || "0.".equals(activity.amountText) || "0.0".equals(activity.amountText) || "0.00".equals(activity.amountText)) {
			activity.showToast(R.string.ERROR_AMOUNT_0);
		} else {
			//show loading dialog
			activity.loadingDialog.show();

			//encrypt pay password
			new PasswordEncryptCallback(this, activity).encrypt(activity.passwordEdit);
		}
	}
}
