/*
 * Click listener that dismisses the FinanceSelectPopup it was built with; FinanceSelectPopup
 * attaches one to its close button.
 */
package com.ralrinia.mobilepay.view;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final FinanceSelectPopup popup;

	DismissClickListener(final FinanceSelectPopup popup) {
		this.popup = popup;
	}

	@Override
	public final void onClick(final View v) {
		popup.dismiss();
	}
}
