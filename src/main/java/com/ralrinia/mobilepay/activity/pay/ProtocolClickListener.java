/*
 * Opens HtmlProtocolActivity with extra TO_HTML set to 1. This is the same call
 * QuickPayInputActivity makes in its own onClick case for the protocol view.
 */
package com.ralrinia.mobilepay.activity.pay;

import android.view.View;

import com.ralrinia.mobilepay.activity.html.HtmlProtocolActivity;

final class ProtocolClickListener implements View.OnClickListener {
	final QuickPayInputActivity activity;

	ProtocolClickListener(QuickPayInputActivity quickPayInputActivity) {
		activity = quickPayInputActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.openActivityWithExtraAndFinish(HtmlProtocolActivity.class, "TO_HTML", 1, false);
	}
}
