/*
 * Main-looper Handler that updates FinanceSelectPopup's adapter: message 10 clears its records and
 * message 11 loads the popup's finances list, while other codes are ignored. Because it runs on
 * the main looper, adapter changes happen on the UI thread.
 */
package com.ralrinia.mobilepay.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class PopupHandler extends Handler {
	final FinanceSelectPopup popup;

	PopupHandler(final FinanceSelectPopup popup, final Looper mainLooper) {
		super(mainLooper);
		this.popup = popup;
	}

	@Override
	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 10:

			popup.adapter.clearRecords();
			break;
		case 11:
			popup.adapter.setItems(popup.finances);
			break;
		}
	}
}
