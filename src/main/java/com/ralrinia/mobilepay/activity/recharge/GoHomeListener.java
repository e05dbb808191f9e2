/*
 * Runs when the success dialog of RechargeHasCardActivity is dismissed: it closes that dialog,
 * opens MainActivity and finishes the recharge activity so it is not returned to.
 */
package com.ralrinia.mobilepay.activity.recharge;

import com.ralrinia.mobilepay.fragment.MainActivity;
import com.ralrinia.mobilepay.view.dialog.DismissListener;

final class GoHomeListener implements DismissListener {
	final RechargeHasCardActivity activity;

	GoHomeListener(RechargeHasCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.successDialog.dismiss();
		activity.openActivity(MainActivity.class);
		activity.finish();
	}
}
