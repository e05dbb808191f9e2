/*
 * Handles the forget-password button of the popup that RechargeOrderCallback shows for URM20051:
 * it closes that popup if open and opens ResetPwdWayChoseActivity for a result.
 */
package com.ralrinia.mobilepay.activity.recharge;

import android.os.Bundle;
import android.view.View;

import com.ralrinia.mobilepay.activity.pwd.ResetPwdWayChoseActivity;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class ForgetPayPwdClickListener implements View.OnClickListener {
	final RechargeOrderCallback owner;

	ForgetPayPwdClickListener(RechargeOrderCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (DialogManager.getInstance().isPopupShowing()) {
			DialogManager.getInstance().dismissPopup();
		}

		Bundle bundle = new Bundle();
		// OPER_PW_TYPE set to PAY_PASSWORD selects the payment password for the reset screen; its
		// result returns to the activity under request code 16.
		bundle.putString("OPER_PW_TYPE", "PAY_PASSWORD");
		owner.activity.openActivityForResultWithExtra(ResetPwdWayChoseActivity.class, null, bundle, 16);
	}
}
