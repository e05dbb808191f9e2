/*
 * Closes the owning TransferImageActivity when its view is tapped, by calling finish on the
 * activity given at construction.
 */
package com.ralrinia.mobilepay.activity.email;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

	final TransferImageActivity activity;

	FinishClickListener(TransferImageActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
