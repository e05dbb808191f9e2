/*
 * Click handler that opens HtmlProtocolActivity through openActivityWithExtraAndFinish, passing
 * TO_HTML set to 1 and false as the final argument.
 */
package com.ralrinia.mobilepay.activity.cards;

import android.view.View;

import com.ralrinia.mobilepay.activity.html.HtmlProtocolActivity;

final class AddQuickCardProtocolListener implements View.OnClickListener {
	final AddQuickCardActivity activity;

	AddQuickCardProtocolListener(AddQuickCardActivity active) {
		activity = active;
	}

	@Override
	public final void onClick(View v) {

		activity.openActivityWithExtraAndFinish(HtmlProtocolActivity.class,
				"TO_HTML", 1, false);

	}

}
