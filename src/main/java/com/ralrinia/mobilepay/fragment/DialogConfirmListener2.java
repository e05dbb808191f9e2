/*
 * Click handler for the first button of HouseFragment's user-state popup; it dismisses the
 * DialogManager popup only while one is showing.
 */
package com.ralrinia.mobilepay.fragment;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class DialogConfirmListener2 implements View.OnClickListener {

	final HouseFragment houseFragment;

	DialogConfirmListener2(final HouseFragment arg1) {
		super();
		this.houseFragment = arg1;
	}

	@Override
	public final void onClick(final View v) {
			if (DialogManager.getInstance().isPopupShowing()) {
				DialogManager.getInstance().dismissPopup();
			}
	}
}
