/*
 * Runs two UI steps for the card screen by message code: 0 binds the adapter to the list and
 * resizes it, 1 opens the amount screen with the shared extras for request 17; other codes are
 * ignored.
 */
package com.ralrinia.mobilepay.activity.recharge;

import android.os.Handler;
import android.os.Message;

import com.ralrinia.mobilepay.util.ViewUtils;

final class CardsHandler extends Handler {

	private final RechargeCardsActivity activity;

	CardsHandler(final RechargeCardsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		switch (msg.what) {
			case 0:
				activity.cardList.setAdapter(activity.cardAdapter);
				ViewUtils.setListViewHeight(activity.cardList);
				break;

			case 1:
				activity.openActivityForResultWithExtra(RechargeInputMoneyActivity.class,
						null, activity.extras, 17);
				break;

			default:
				break;
		}
	}
}
