/*
 * Click handler that closes the DialogManager confirm dialog; HouseFragment uses it for the second
 * button of the real-name prompt.
 */
package com.ralrinia.mobilepay.fragment;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class DialogCloseListener implements View.OnClickListener {

	final HouseFragment houseFragment;

	DialogCloseListener(HouseFragment arg1) {
		super();
		this.houseFragment = arg1;
	}

	@Override
	public final void onClick(View arg0) {
		DialogManager.getInstance().dismissConfirm();
	}
}
