/*
 * Handles messages for QuickPayActivity. Message 1 attaches the card adapter to the card list and
 * recomputes the list height; any other message does nothing.
 */
package com.ralrinia.mobilepay.activity.pay;

import android.os.Handler;
import android.os.Message;

import com.ralrinia.mobilepay.util.ViewUtils;

final class CardListHandler extends Handler {
	final QuickPayActivity activity;

	CardListHandler(QuickPayActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				activity.cardList.setAdapter(activity.cardAdapter);
				ViewUtils.setListViewHeight(activity.cardList);
			default:
		}
	}
}
