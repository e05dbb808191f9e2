/*
 * Confirm handler for the popup that BillDetailsFragment shows for user state "8": it closes the
 * DialogManager popup if that popup is still showing.
 */
package com.ralrinia.mobilepay.fragment;

import android.view.View;

import com.ralrinia.mobilepay.view.dialog.DialogManager;

final class BillDialogConfirmListener implements View.OnClickListener
{

	BillDialogConfirmListener(BillDetailsFragment fragment)
	{
		owner = fragment;
	}

	public final void onClick(View v)
	{
		if (DialogManager.getInstance().isPopupShowing()) {
			DialogManager.getInstance().dismissPopup();
		}
	}
	final BillDetailsFragment owner;
}
