package com.ralrinia.mobilepay.fragment;

import android.os.Handler;

/**
 * Posted with a 3000 ms delay. It sends message 0 to a banner's handler (HouseFragment's or
 * WalletFragment's), which shows the next banner page and schedules the next task.
 */
final class AutoScrollTask implements Runnable {

	final Handler handler;

	AutoScrollTask(Handler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public final void run() {
		this.handler.sendEmptyMessage(0);
	}
}
