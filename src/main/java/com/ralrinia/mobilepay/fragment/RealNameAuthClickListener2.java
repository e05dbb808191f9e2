/*
 * Confirm handler of HouseFragment's real-name prompt. It adds COME "6" to the bundle it was given
 * (HouseFragment passes financeBundle), opens WeakRealNameAuthenticationActivity for request code
 * 23 and then closes the confirm dialog.
 */
package com.ralrinia.mobilepay.fragment;

import android.os.Bundle;
import android.view.View;

import com.ralrinia.mobilepay.activity.authentication.WeakRealNameAuthenticationActivity;
import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class RealNameAuthClickListener2 implements View.OnClickListener {

	final HouseFragment houseFragment;
	private final Bundle params;

	RealNameAuthClickListener2(HouseFragment arg1, Bundle bundle) {
		super();
		this.houseFragment = arg1;
		this.params = bundle;
	}

	@Override
	public final void onClick(final View v) {
		// The key stays in that bundle, so later screens opened with it also receive COME.
		this.params.putString("COME", "6");
		this.houseFragment.openActivityWithBundleForResult(WeakRealNameAuthenticationActivity.class, this.params, 23);
		DialogManager.getInstance().dismissConfirm();
	}
}
