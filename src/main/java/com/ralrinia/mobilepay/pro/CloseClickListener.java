/*
 * Closes the ProhtmlActivity passed in when the view it is attached to, the header back button, is
 * clicked.
 */
package com.ralrinia.mobilepay.pro;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	
	final ProhtmlActivity activity;

	CloseClickListener(ProhtmlActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
