/*
 * Receives the outcome of encrypting the pay password, which SubmitRechargeClickListener starts.
 * On success it stores the result in payPassword and submits the recharge through
 * RechargeInputMoneyActivity. On failure it hides the loading dialog and shows the third argument
 * as a toast.
 */
package com.ralrinia.mobilepay.activity.recharge;

import android.content.Context;

import com.ralrinia.mobilepay.security.PasswordEncryptor;

final class PasswordEncryptCallback extends PasswordEncryptor {
	final SubmitRechargeClickListener owner;

	PasswordEncryptCallback(SubmitRechargeClickListener owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public void onResult(Boolean success, String result, String base64EncryptStr){
    	// The order is requested only after encryption succeeds, so payPassword is set before
    	// submitRecharge runs.
    	if (success) {
    		owner.activity.payPassword = result;
    		RechargeInputMoneyActivity.submitRecharge(owner.activity);
    	} else {
    		if (owner.activity.loadingDialog.isShowing()) {
    			owner.activity.loadingDialog.hide();
    		}
    		owner.activity.showToast(base64EncryptStr);
    	}
	}
}
