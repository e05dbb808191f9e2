package com.ralrinia.mobilepay.fragment;

/**
 * Posted with a 3000 ms delay. It sends message 0, which shows the next banner page and schedules
 * the next task.
 */
final class AutoScrollTask implements Runnable {

	final HouseFragment houseFragment;

	AutoScrollTask(HouseFragment arg1) {
		super();
		this.houseFragment = arg1;
	}

	@Override
	public final void run() {
		this.houseFragment.messageHandler.sendEmptyMessage(0);
	}
}
