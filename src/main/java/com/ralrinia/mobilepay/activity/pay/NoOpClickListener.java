/*
 * A click listener for QuickPayActivity whose onClick does nothing. It only holds a reference to
 * the activity.
 */
package com.ralrinia.mobilepay.activity.pay;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
	final QuickPayActivity activity;

	NoOpClickListener(QuickPayActivity quickPayActivity) {
		activity = quickPayActivity;
	}

	@Override
	public final void onClick(View view) {
	}
}
