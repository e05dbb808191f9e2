/*
 * Finish handler that sets result code 9 when reached from withDraw and 17 when reached from
 * Recharge. For any other origin it leaves the result unset, then finishes the activity.
 */
package com.ralrinia.mobilepay.activity.cards;

import android.view.View;

final class AddCardFinishListener implements View.OnClickListener {
	final AddCardActivity activity;

	AddCardFinishListener(AddCardActivity active) {
		activity = active;
	}

	@Override
	public final void onClick(View v) {

		if ("withDraw".equals(activity.comes)) {
			activity.setResult(9);
		} else if ("Recharge".equals(activity.comes)) {
			// Recharge
			activity.setResult(17);
		}

		activity.finish();
	}

}
